package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: runs AppActivity under Robolectric (here Android) and plays the Lua script's part with a
 * script file of one call a line, "name params". Run it with
 * mvn -q test -Dtest=ScriptRunner -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptRunner {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		ShadowActivity shadowActivity = shadowOf(activity);
		ShadowActivity.PermissionsRequest granted = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] call = line.split(" ", 2);
			String params = call.length > 1 ? call[1] : "";
			System.out.println(call[0] + " -> " + AppInterface.call(call[0], params, ""));
			// A little over one poll period, so that Poll() runs and voice events reach the script.
			Thread.sleep(400);
			shadowOf(Looper.getMainLooper()).idle();
			// The user at Android's permission dialog grants what was asked.
			ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
			if (request != null && request != granted) {
				shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
				granted = request;
				System.out.println("granted " + Arrays.toString(request.requestedPermissions));
			}
		}
	}
}
