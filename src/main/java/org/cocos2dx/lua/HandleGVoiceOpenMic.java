/*
 * Handler that opens the microphone only when both MODIFY_AUDIO_SETTINGS and RECORD_AUDIO are
 * granted; otherwise it asks the user for both and returns without opening. The returned string is
 * the engine's code, or "-1" when the mic was not opened on this call.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

class HandleGVoiceOpenMic implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {
		// The value -1 remains whenever a permission is missing or the check throws. Nothing in
		// this handler opens the mic once the user answers the request.
		int ret  = -1;
		try {
			if ((ActivityCompat.checkSelfPermission(appInterface._activity, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED) &&
					(ActivityCompat.checkSelfPermission(appInterface._activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)){
				ret = GCloudVoiceEngine.getInstance().OpenMic();
			} else {
				// Request code 8888 is delivered back to the activity's permission result callback
				// and differs from the speaker handler's 8887.
				ActivityCompat.requestPermissions(appInterface._activity, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,  Manifest.permission.RECORD_AUDIO},8888);
			}
		}catch (Exception ex){
			// Any exception from the check or the OpenMic call leads to the same permission
			// request, and ret stays -1.
			ActivityCompat.requestPermissions(appInterface._activity, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,  Manifest.permission.RECORD_AUDIO},8888);
		}
		
		Log.d("bg_gvoice", "OpenMic   :" + ret);	
    	return String.valueOf(ret);
	}
}
