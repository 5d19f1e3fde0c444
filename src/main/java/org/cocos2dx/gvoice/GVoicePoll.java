/*
 * Keeps calling the voice engine's Poll. A worker thread wakes every 300 ms and posts a message to
 * a Handler, and the Handler calls Poll on the thread its looper belongs to. Start guards against
 * starting the thread twice.
 */
package org.cocos2dx.gvoice;

import android.os.Handler;
import android.os.Message;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;

public class GVoicePoll extends Thread{
	
	private boolean isStarted = false;
	private static final int GVOICE_MSG_POLL = 1;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * Poll runs there, not on the sleeping worker.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
	        GCloudVoiceEngine sVoiceEngine = GCloudVoiceEngine.getInstance();
	        
			switch(msg.what){
			case GVOICE_MSG_POLL:
				// A poll that arrives before the engine instance exists is skipped.
				if(sVoiceEngine != null) {
					sVoiceEngine.Poll();
				}
				break;
				default:
					break;
			}
		}
	};
	
	
	@Override
	public void run() {
		// Loops for the thread's whole lifetime. An interrupt during sleep is only logged and the
		// loop carries on, so interrupt does not stop it.
		while(true)
		{
			try {
				Thread.sleep(300);
				Message msg = new Message();
				msg.what = GVOICE_MSG_POLL;		//需要传递的消息即poll
				handler.sendMessage(msg);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	   
	}


    //外部调用Start()启动线程，重复调用无效
	public void Start(){
		// Thread.start throws IllegalThreadStateException on a second call; this flag is what
		// keeps repeat calls harmless.
		if(!isStarted){
			isStarted = true;
	        super.start();
		}
    }

}
