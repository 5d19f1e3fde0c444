/*
 * Handler that closes the speaker through the voice engine singleton, logs the engine's result
 * code and returns it as a string.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

class HandleGVoiceCloseSpeaker implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {
		int ret = GCloudVoiceEngine.getInstance().CloseSpeaker();
	
		Log.d("bg_gvoice", "CloseSpeaker   :" + ret);	
    	return String.valueOf(ret);
	}
}
