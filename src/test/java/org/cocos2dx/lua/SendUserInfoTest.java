/*
 * Checks that SendUserInfo turns the script's role JSON into the channel SDK's role info, sends it
 * with isCreate true only when data_type is "0", returns "", and sends nothing when a key is
 * missing.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wangchongxiaomi.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendUserInfoTest {
	/**
	 * The expected text is the GameRoleInfo stub's field map in the order the handler sets the
	 * fields; partyRoleId and partyRoleName repeat the role id and name, and friendlist is not
	 * taken from the JSON.
	 */
	private static final String ROLE_INFO = "{serverID=11, serverName=North, gameRoleName=Hero, gameRoleID=42,"
			+ " gameUserLevel=30, vipLevel=2, gameBalance=500, partyName=Guild, roleCreateTime=1700000000,"
			+ " partyId=7, gameRoleGender=1, gameRolePower=9000, partyRoleId=42, partyRoleName=Hero,"
			+ " professionId=3, profession=Mage, friendlist=无}";

	@Before
	public void startActivity() {
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Every value is a string, including the numbers, as the script would send them.
	 */
	private static JSONObject role(String dataType) throws Exception {
		return new JSONObject().put("zone_id", "11").put("server_name", "North").put("role_name", "Hero")
				.put("role_id", "42").put("role_level", "30").put("vip_level", "2").put("money_yb", "500")
				.put("party_name", "Guild").put("role_createtime", "1700000000").put("party_id", "7")
				.put("gender", "1").put("prof", "3").put("professional", "Mage").put("battle_power", "9000")
				.put("data_type", dataType);
	}

	private static List<String> sdkLogs() {
		List<String> logs = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(User.TAG)) {
			logs.add(item.msg);
		}
		return logs;
	}

	@Test
	public void roleInfoReachesChannelSdkCreatedOnlyForDataTypeZero() throws Exception {
		assertEquals("", AppInterface.call("SendUserInfo", role("0").toString(), ""));
		// A data_type other than "0" still sends the role, only with isCreate false.
		assertEquals("", AppInterface.call("SendUserInfo", role("1").toString(), ""));

		List<String> logs = sdkLogs();
		// One log line per call shows that each call reached the SDK exactly once.
		assertEquals(2, logs.size());
		assertEquals("setGameRoleInfo " + ROLE_INFO + " isCreate=true", logs.get(0));
		assertEquals("setGameRoleInfo " + ROLE_INFO + " isCreate=false", logs.get(1));
	}

	@Test
	public void missingKeySendsNothing() throws Exception {
		JSONObject withoutProf = role("0");
		// Dropping this one key is enough for the handler to send nothing while still answering
		// "".
		withoutProf.remove("prof");

		assertEquals("", AppInterface.call("SendUserInfo", withoutProf.toString(), ""));
		assertTrue(sdkLogs().isEmpty());
	}
}
