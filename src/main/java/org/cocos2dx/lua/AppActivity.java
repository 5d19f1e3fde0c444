package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.gvoice.GVoicePoll;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	public boolean isGVoiceInited = false;
	// Built on the main thread, so its Handler runs Poll() there.
	public GVoicePoll m_gVoicePoll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_gVoicePoll = new GVoicePoll();
		new AppInterface(this);
	}
}
