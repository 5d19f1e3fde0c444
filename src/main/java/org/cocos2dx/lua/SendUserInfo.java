/*
 * Handler that passes the player's role details to the SDK's User singleton. It parses the params
 * JSON on the UI thread inside a posted Runnable, copies it field by field into a GameRoleInfo,
 * and hands that to setGameRoleInfo. The handler itself returns an empty string at once, before
 * that work runs, so the caller learns nothing of the outcome.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.wangchongxiaomi.User;
import com.wangchongxiaomi.entity.GameRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo  implements IHandler {
	@Override
	public String handle(final AppInterface appInterface, String funName, final String params, String callback) throws Exception {
		
		appInterface._activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final AppActivity appActivity = (AppActivity) AppInterface.getActivity();
				JSONObject json_obj;
				try {
					// getString throws JSONException for any missing key, which abandons the whole
					// update with only a stack trace. Only battle_power is read with optString, so
					// it alone may be absent.
					json_obj = new JSONObject(params);
					Log.e("json_obj_SendUserInfo=", json_obj.toString());
					GameRoleInfo gameRoleInfo=new GameRoleInfo();
					gameRoleInfo.setServerID(json_obj.getString("zone_id"));
					gameRoleInfo.setServerName(json_obj.getString("server_name"));
					gameRoleInfo.setGameRoleName(json_obj.getString("role_name"));
					gameRoleInfo.setGameRoleID(json_obj.getString("role_id"));
					gameRoleInfo.setGameUserLevel(json_obj.getString("role_level"));
					gameRoleInfo.setVipLevel(json_obj.getString("vip_level"));
					gameRoleInfo.setGameBalance(json_obj.getString("money_yb"));

					gameRoleInfo.setPartyName(json_obj.getString("party_name"));
					gameRoleInfo.setRoleCreateTime(json_obj.getString("role_createtime"));
					gameRoleInfo.setPartyId(json_obj.getString("party_id"));
					gameRoleInfo.setGameRoleGender(json_obj.getString("gender"));

					// The power set here is overwritten by battle_power below, and optString
					// yields an empty string when that key is absent.
					gameRoleInfo.setGameRolePower("");
					// The party role ID and name reuse the role's own role_id and role_name.
					gameRoleInfo.setPartyRoleId(json_obj.getString("role_id"));
					gameRoleInfo.setPartyRoleName(json_obj.getString("role_name"));
					gameRoleInfo.setProfessionId(json_obj.getString("prof"));
					gameRoleInfo.setProfession(json_obj.getString("professional"));

					gameRoleInfo.setFriendlist("无");
					gameRoleInfo.setGameRolePower(json_obj.optString("battle_power"));
					// A data_type of "0" passes true and every other value passes false. getString
					// also turns a numeric 0 into "0", so either form matches.
					if(json_obj.getString("data_type").equals("0")){
						User.getInstance().setGameRoleInfo(appActivity, gameRoleInfo, true);
					}else{
						User.getInstance().setGameRoleInfo(appActivity, gameRoleInfo, false);					
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});

    	// This returns before the Runnable runs, so parse errors never reach the caller.
    	return "";
	}
}
