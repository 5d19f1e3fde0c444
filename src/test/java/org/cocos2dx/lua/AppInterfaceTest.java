/*
 * Checks that AppInterface.call answers with an empty string both for the notch query on a started
 * activity and for a name with no handler.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInterfaceTest {
	@Test
	public void notchQueryOnStartedActivityAndUnknownNameGiveEmpty() {
		// setup() runs onCreate, which makes the AppInterface that call() hands to handlers as
		// current.
		Robolectric.buildActivity(AppActivity.class).setup();

		assertEquals("", AppInterface.call("AgentGetNotch", "", ""));
		assertEquals("", AppInterface.call("NoSuchFunction", "x", ""));
	}
}
