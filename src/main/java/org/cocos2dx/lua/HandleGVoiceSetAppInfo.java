/*
 * Handler that sets up the voice engine for the user whose open ID arrives as params. It reads the
 * game ID and key from the app's manifest meta-data, then calls init, SetAppInfo, Init, SetMode(0)
 * and SetNotify in that order. The activity's poll thread is started only when SetNotify returns
 * 0. The returned string is SetNotify's code; the earlier codes are only logged.
 */
package org.cocos2dx.lua;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

import org.cocos2dx.gvoice.GVoiceNotify;

class HandleGVoiceSetAppInfo  implements IHandler {
	@Override
	public String handle(final AppInterface appInterface, String funName, String params, String callback) throws Exception {
			int ret = -1;
	        GCloudVoiceEngine sVoiceEngine = GCloudVoiceEngine.getInstance();
	        String openId = params;

	        //从meta-data中读取APPID和APPKEY
	        PackageManager pkgMgr = appInterface._activity.getPackageManager();
	        String pkgName = appInterface._activity.getPackageName();
	        String appId = "";
	        String appKey ="";

	        try {
	        	// The result of getPackageInfo is ignored; the call only makes an unknown package
	        	// fail early with NameNotFoundException. In that case appId and appKey stay empty
	        	// strings and setup still proceeds. A manifest without meta-data leaves metaData
	        	// null, which throws NullPointerException, and that is not caught here.
	        	pkgMgr.getPackageInfo(pkgName, 0);
	        	ApplicationInfo appInfo = pkgMgr.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
	        	appId = appInfo.metaData.getString("GCloud.GCloud.GameId");
	        	appKey = appInfo.metaData.getString("GCloud.GCloud.GameKey");
	        } catch (PackageManager.NameNotFoundException e) {
	        	e.printStackTrace();
	        }
	        
	        sVoiceEngine.init(appInterface._activity,appInterface._activity);

	        ret = sVoiceEngine.SetAppInfo(appId, appKey, openId);	//初始化APPID，APPKEY，OpenId
	        Log.d("bg_gvoice", appId + "  " + openId  );
	        Log.d("bg_gvoice", "SetAppInfo = " + ret);	//SetAppInfo = 0:成功	else：失败

	        // The flag is set before Init and regardless of SetAppInfo's result.
	        appInterface._activity.isGVoiceInited = true;

	        ret = sVoiceEngine.Init();
	        Log.d("bg_gvoice", "Init = " + ret);

	        sVoiceEngine.SetMode(0);

	        // GVoiceNotify is what relays room events back to the script. A second run of this
	        // handler calls Start again, and the guard in Start ignores that call.
	        ret = sVoiceEngine.SetNotify(new GVoiceNotify(appInterface));
	        if (ret == 0){
	        		appInterface._activity.m_gVoicePoll.Start();
	        }

			String retStr = String.valueOf(ret);
			Log.d("bg_gvoice", retStr);
	    	return retStr;
	}
}
