package com.wangchongxiaomi;

import android.app.Activity;
import android.util.Log;

import com.wangchongxiaomi.entity.GameRoleInfo;

/**
 * Stand-in for the channel's sign-in SDK (it can't be had here and is not rebuilt): it logs the role
 * info it receives, each field by name with its value, and whether the role was just created.
 */
public class User {
	public static final String TAG = "User";

	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
		Log.d(TAG, "setGameRoleInfo " + gameRoleInfo + " isCreate=" + isCreate);
	}
}
