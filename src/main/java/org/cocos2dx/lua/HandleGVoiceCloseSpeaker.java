package org.cocos2dx.lua;

import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

class HandleGVoiceCloseSpeaker implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {
		GCloudVoiceEngine sVoiceEngine = GCloudVoiceEngine.getInstance();
		// The engine's int result goes back to the script unchanged, as a decimal string.
		int ret = sVoiceEngine.CloseSpeaker();
	
		Log.d("bg_gvoice", "CloseSpeaker   :" + ret);	
    	String retStr = String.valueOf(ret);

    	return retStr;
	}
}
