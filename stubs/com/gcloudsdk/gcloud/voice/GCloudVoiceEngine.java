package com.gcloudsdk.gcloud.voice;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the voice SDK's engine: the real SDK and its servers can't be had here, so no voice is
 * sent or played. Every answer comes from the engine's state:
 * 0 the call is valid where the engine stands; ERROR_PARAM an empty argument; ERROR_NOT_INIT a call
 * before init, a good SetAppInfo or Init; ERROR_NOT_IN_ROOM mic, speaker or quit outside the room.
 * JoinTeamRoom and QuitRoom only queue their completion; the next Poll() hands each to the notify
 * with completion code 0.
 */
public class GCloudVoiceEngine {
	public static final int ERROR_PARAM = 4097;
	public static final int ERROR_NOT_INIT = 4098;
	public static final int ERROR_NOT_IN_ROOM = 4099;

	private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

	private Context context;
	private boolean hasAppInfo;
	private boolean inited;
	private IGCloudVoiceNotify notify;
	private final Set<String> rooms = new HashSet<>();
	private final List<Runnable> completions = new ArrayList<>();

	public static GCloudVoiceEngine getInstance() {
		return instance;
	}

	public void init(Context context, Activity activity) {
		this.context = context;
	}

	public int SetAppInfo(String appId, String appKey, String openId) {
		if (context == null) {
			return ERROR_NOT_INIT;
		}
		hasAppInfo = !isEmpty(appId) && !isEmpty(appKey) && !isEmpty(openId);
		return hasAppInfo ? 0 : ERROR_PARAM;
	}

	public int Init() {
		if (!hasAppInfo) {
			return ERROR_NOT_INIT;
		}
		inited = true;
		return 0;
	}

	public int SetMode(int mode) {
		return inited ? 0 : ERROR_NOT_INIT;
	}

	public int SetNotify(IGCloudVoiceNotify notify) {
		if (!inited) {
			return ERROR_NOT_INIT;
		}
		if (notify == null) {
			return ERROR_PARAM;
		}
		this.notify = notify;
		return 0;
	}

	public int Poll() {
		if (!inited) {
			return ERROR_NOT_INIT;
		}
		List<Runnable> done = new ArrayList<>(completions);
		completions.clear();
		for (Runnable completion : done) {
			completion.run();
		}
		return 0;
	}

	public int JoinTeamRoom(final String roomName, int msTimeout) {
		if (!inited) {
			return ERROR_NOT_INIT;
		}
		if (isEmpty(roomName)) {
			return ERROR_PARAM;
		}
		completions.add(() -> {
			rooms.add(roomName);
			// With no server, this engine's user is the room's only member, so its member id is 0.
			if (notify != null) {
				notify.OnJoinRoom(0, roomName, 0);
			}
		});
		return 0;
	}

	public int QuitRoom(final String roomName, int msTimeout) {
		if (!inited) {
			return ERROR_NOT_INIT;
		}
		if (!rooms.contains(roomName)) {
			return ERROR_NOT_IN_ROOM;
		}
		completions.add(() -> {
			rooms.remove(roomName);
			if (notify != null) {
				notify.OnQuitRoom(0, roomName);
			}
		});
		return 0;
	}

	public int OpenMic() {
		return roomCode();
	}

	public int CloseMic() {
		return roomCode();
	}

	public int OpenSpeaker() {
		return roomCode();
	}

	public int CloseSpeaker() {
		return roomCode();
	}

	private int roomCode() {
		if (!inited) {
			return ERROR_NOT_INIT;
		}
		return rooms.isEmpty() ? ERROR_NOT_IN_ROOM : 0;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
