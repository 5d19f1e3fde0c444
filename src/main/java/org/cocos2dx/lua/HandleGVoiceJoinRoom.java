/*
 * Handler that joins the team room named by the raw params string, passing 5000 as the engine's
 * second argument. It returns the engine's result code as text.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

class HandleGVoiceJoinRoom implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {
		String roomName = params;
		int ret = GCloudVoiceEngine.getInstance().JoinTeamRoom(roomName, 5000);
		Log.d("bg_gvoice", "JoinTeamRoom  " + roomName + " :" + ret);

		return String.valueOf(ret);
	}
}
