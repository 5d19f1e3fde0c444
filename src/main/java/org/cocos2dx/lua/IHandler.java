package org.cocos2dx.lua;

/** One function that the Lua script can call through AppInterface; the result goes back to the script. */
interface IHandler {
	String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception;
}
