package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua here, so calling a global Lua
 * function logs its name and the string it would get.
 */
public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d(TAG, luaFunctionName + " " + value);
	}
}
