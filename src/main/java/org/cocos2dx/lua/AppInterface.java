package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The one door between the Lua script and Java: the script calls call() with a handler's name, and
 * jsonCallback hands JSON back to one of the script's global functions.
 */
public class AppInterface {
	private static final String TAG = "AppInterface";
	private static final Map<String, IHandler> handlers = new HashMap<>();
	private static AppInterface current;

	static {
		handlers.put("GVoiceSetAppInfo", new HandleGVoiceSetAppInfo());
		handlers.put("GVoiceJoinRoom", new HandleGVoiceJoinRoom());
		handlers.put("GVoiceQuitRoom", new HandleGVoiceQuitRoom());
		handlers.put("GVoiceOpenMic", new HandleGVoiceOpenMic());
		handlers.put("GVoiceCloseMic", new HandleGVoiceCloseMic());
		handlers.put("GVoiceOpenSpeaker", new HandleGVoiceOpenSpeaker());
		handlers.put("GVoiceCloseSpeaker", new HandleGVoiceCloseSpeaker());
		handlers.put("AgentGetNotch", new HandleAgentGetNotch());
		handlers.put("SendUserInfo", new SendUserInfo());
	}

	public AppActivity _activity;

	public AppInterface(AppActivity activity) {
		_activity = activity;
		current = this;
	}

	public static Cocos2dxActivity getActivity() {
		return current._activity;
	}

	/** Called by the engine's Lua bridge. An unknown name or a handler that throws gives "". */
	public static String call(String funName, String params, String callback) {
		IHandler handler = handlers.get(funName);
		if (handler == null) {
			Log.e(TAG, "no handler for " + funName);
			return "";
		}
		try {
			return handler.handle(current, funName, params, callback);
		} catch (Exception e) {
			Log.e(TAG, funName + " failed", e);
			return "";
		}
	}

	public static void jsonCallback(String funName, String callback, String json) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funName, json);
	}
}
