/*
 * Handler that opens the speaker, but only when the same two permissions as the mic handler,
 * MODIFY_AUDIO_SETTINGS and RECORD_AUDIO, are both granted. Otherwise it requests them and returns
 * "-1". On success it returns the engine's code as a string.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

class HandleGVoiceOpenSpeaker  implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {
		// The value -1 remains when the speaker was not opened on this call, whether a permission
		// was missing or the check threw.
		int ret  = -1;
		try {
			if ((ActivityCompat.checkSelfPermission(appInterface._activity, Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED) &&
					(ActivityCompat.checkSelfPermission(appInterface._activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)){
				 ret = GCloudVoiceEngine.getInstance().OpenSpeaker();
			} else {
				// Request code 8887 is delivered back to the activity's permission result callback
				// and differs from the mic handler's 8888.
				ActivityCompat.requestPermissions(appInterface._activity, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,  Manifest.permission.RECORD_AUDIO},8887);
			}
		}catch (Exception ex){
			// An exception from the check or the OpenSpeaker call also falls back to requesting
			// the permissions.
			ActivityCompat.requestPermissions(appInterface._activity, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS,  Manifest.permission.RECORD_AUDIO},8887);
		}
		
		Log.d("bg_gvoice", "OpenSpeaker   :" + ret);	
    	return String.valueOf(ret);
	}
}
