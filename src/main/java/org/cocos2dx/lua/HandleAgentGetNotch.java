/*
 * Handler that casts the current activity to AppActivity and always returns an empty string.
 */
package org.cocos2dx.lua;

class HandleAgentGetNotch implements IHandler {
	@Override
	public String handle(AppInterface appInterface, String funName, String params, String callback) throws Exception {

		AppActivity activity = (AppActivity)AppInterface.getActivity();
		return "";
	}
}
