/*
 * Drives the voice handlers through AppInterface.call on a freshly started AppActivity, with the
 * engine stub giving the codes, and reads what reaches the script from the log lines the bridge
 * stub writes. Room joins and quits only queue their completion, so their events appear only once
 * GVoicePoll's handler has run Poll() on the main looper, which poll() brings about. The engine is
 * a single shared instance, so its rooms and init state carry from one test to the next.
 */
package org.cocos2dx.lua;

import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

import org.cocos2dx.gvoice.GVoiceNotify;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The voice engine is one per process: each test leaves no room joined.
@RunWith(RobolectricTestRunner.class)
public class GVoiceTest {
	/**
	 * The bridge stub logs the Lua function name, a space, then the value, so this prefix picks
	 * out calls to this one global function and cutting it off leaves the JSON.
	 */
	private static final String SCRIPT_CALL = "call_gvoice_call_back ";
	/**
	 * Handlers hand engine codes back to the script as decimal strings, so the expected code is
	 * compared as text.
	 */
	private static final String NOT_IN_ROOM = String.valueOf(GCloudVoiceEngine.ERROR_NOT_IN_ROOM);

	private AppActivity activity;

	@Before
	public void startActivity() {
		// Each test gets a new activity, whose onCreate makes a new GVoicePoll and points
		// AppInterface's current at the new instance.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static String call(String funName, String params) {
		return AppInterface.call(funName, params, "");
	}

	// Lets the poll thread post once, then runs the main looper, where Poll() runs.
	private static void poll() throws InterruptedException {
		// The poll thread runs in real time, so only a real sleep lets it post, and the posted
		// Poll() waits on the main looper until idle() runs it.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> scriptEvents() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			if (item.msg.startsWith(SCRIPT_CALL)) {
				events.add(item.msg.substring(SCRIPT_CALL.length()));
			}
		}
		return events;
	}

	@Test
	public void setUpTakesManifestKeysAndStartsPollingOnce() {
		// The stub's SetAppInfo gives 0 only when the app id, key and open id are all non-empty,
		// so the "SetAppInfo = 0" line checked below shows that keys were found.
		assertEquals("0", call("GVoiceSetAppInfo", "player1"));

		boolean appInfoTaken = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("bg_gvoice")) {
			appInfoTaken |= item.msg.equals("SetAppInfo = 0");
		}
		assertTrue(appInfoTaken);
		assertTrue(activity.isGVoiceInited);
		// isAlive() shows that the poll thread was started by the first set-up call.
		assertTrue(activity.m_gVoicePoll.isAlive());
		// A second start of the same thread would throw, and the entry would give "".
		assertEquals("0", call("GVoiceSetAppInfo", "player1"));
	}

	@Test
	public void roomEventsReachScriptOnlyAfterPoll() throws Exception {
		call("GVoiceSetAppInfo", "player1");

		assertEquals("0", call("GVoiceJoinRoom", "room-join"));
		// JoinTeamRoom only queued its completion, so nothing has reached the script before the
		// poll.
		assertTrue(scriptEvents().isEmpty());
		poll();
		assertEquals(Arrays.asList("{\"fun\":\"OnJoinRoom\",\"code\":0,\"roomName\":\"room-join\",\"memberID\":0}"),
				scriptEvents());

		assertEquals("0", call("GVoiceQuitRoom", "room-join"));
		// Still one event: the quit's completion waits for the next Poll().
		assertEquals(1, scriptEvents().size());
		poll();
		assertEquals("{\"fun\":\"OnQuitRoom\",\"completeCode\":0,\"roomName\":\"room-join\"}", scriptEvents().get(1));
		// The completion run by Poll() took the room out, so a second quit is refused by the
		// engine.
		assertEquals(NOT_IN_ROOM, call("GVoiceQuitRoom", "room-join"));
	}

	@Test
	public void openMicAndSpeakerAskForBothPermissions() {
		call("GVoiceSetAppInfo", "player1");
		ShadowActivity shadowActivity = shadowOf(activity);
		String[] both = {MODIFY_AUDIO_SETTINGS, RECORD_AUDIO};

		// Without the audio permissions the handler answers "-1" and asks for both, with 8888 as
		// the expected request code for the mic and 8887 for the speaker.
		assertEquals("-1", call("GVoiceOpenMic", ""));
		assertEquals(8888, shadowActivity.getLastRequestedPermission().requestCode);
		assertArrayEquals(both, shadowActivity.getLastRequestedPermission().requestedPermissions);

		assertEquals("-1", call("GVoiceOpenSpeaker", ""));
		assertEquals(8887, shadowActivity.getLastRequestedPermission().requestCode);
		assertArrayEquals(both, shadowActivity.getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void micAndSpeakerReturnEngineCodes() throws Exception {
		call("GVoiceSetAppInfo", "player1");
		shadowOf(activity.getApplication()).grantPermissions(MODIFY_AUDIO_SETTINGS, RECORD_AUDIO);

		// The stub's mic and speaker calls check for a joined room, so granting permissions alone
		// gives the not-in-room code until the join has been polled.
		assertEquals(NOT_IN_ROOM, call("GVoiceOpenMic", ""));
		call("GVoiceJoinRoom", "room-mic");
		poll();
		assertEquals("0", call("GVoiceOpenMic", ""));
		assertEquals("0", call("GVoiceOpenSpeaker", ""));
		assertEquals("0", call("GVoiceCloseMic", ""));
		assertEquals("0", call("GVoiceCloseSpeaker", ""));
		call("GVoiceQuitRoom", "room-mic");
		poll();
		// After the quit is polled no room is left, so even closing the speaker is refused.
		assertEquals(NOT_IN_ROOM, call("GVoiceCloseSpeaker", ""));
	}

	@Test
	public void memberAndStatusEventsReachScriptAsJson() {
		// The callbacks are called directly, with no engine or poll, so each JSON event reaches
		// the script as soon as it is called; the room-and-member overload of OnMemberVoice
		// reports itself as OnMemberVoice2.
		GVoiceNotify notify = new GVoiceNotify();
		notify.OnMemberVoice(new int[] {3, 7}, 2);
		notify.OnMemberVoice("room-e", 5, 1);
		notify.OnStatusUpdate(0, "room-e", 5);
		notify.OnRoleChanged(0, "room-e", 5, 2);

		assertEquals(Arrays.asList(
				"{\"fun\":\"OnMemberVoice\",\"members\":[3,7],\"count\":2}",
				"{\"fun\":\"OnMemberVoice2\",\"roomName\":\"room-e\",\"memberId\":5,\"status\":1}",
				"{\"fun\":\"OnStatusUpdate\",\"completeCode\":0,\"roomName\":\"room-e\",\"memberId\":5}",
				"{\"fun\":\"OnRoleChanged\",\"completeCode\":0,\"roomName\":\"room-e\",\"memberId\":5,\"role\":2}"),
				scriptEvents());
	}
}
