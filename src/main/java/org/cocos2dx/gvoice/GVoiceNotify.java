/*
 * Receives the voice SDK's callbacks and relays the room-related ones to the script layer. Each
 * relaying method captures its arguments in a Runnable and posts it to the GL thread through
 * AppInterface.getActivity().runOnGLThread. On that thread it builds a JSONObject whose "fun" key
 * names the event and passes its text to AppInterface.jsonCallback under "call_gvoice_call_back".
 * The remaining callbacks only write a line to the "bg_gvoice" log or have empty bodies, so none
 * of their data reaches the script. The callbacks share no state; each event is serialised on its
 * own.
 */
package org.cocos2dx.gvoice;

import android.util.Log;

import com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify;

import org.cocos2dx.lua.AppInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GVoiceNotify implements IGCloudVoiceNotify{
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private AppInterface _appInterface;
	public GVoiceNotify() {
    }
	
	//构造函数用于获取Appinterface
	public GVoiceNotify(AppInterface appInterface) {		
		_appInterface = appInterface;
	}	
	
	@Override
	public void OnJoinRoom(final int completeCode, final String roomName,final int memberID) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				try {
					// The script side tells events apart by "fun". Here the result goes under
					// "code" and the member under "memberID", while the later callbacks use
					// "completeCode" and "memberId", and the receiver gets these exact keys.
					json_obj.put("fun", "OnJoinRoom");
					json_obj.put("code", completeCode);
					json_obj.put("roomName",roomName);
					json_obj.put("memberID", memberID);
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	public void OnQuitRoom(final int completeCode, final String roomName) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				try {
					// This follows the same pattern as OnJoinRoom but carries no member, and the
					// result goes under "completeCode".
					json_obj.put("fun", "OnQuitRoom");
					json_obj.put("completeCode", completeCode);
					json_obj.put("roomName", roomName);
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());					
				} catch (JSONException e) {
					e.printStackTrace();
				}		
			}
		});		
		
	}

	@Override
	public void OnMemberVoice(final int members[], final int count) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				JSONArray json_arr = new JSONArray();
				try {
					json_obj.put("fun", "OnMemberVoice");			
					// All members.length entries are copied regardless of count, which is sent
					// separately: a 4-element array with count 2 yields "members":[a,b,c,d] and
					// "count":2. A null array throws NullPointerException here, which the
					// JSONException catch does not handle.
					for(int i=0; i < members.length; i++){
						json_arr.put(members[i]);
					}
					json_obj.put("members",json_arr);
					json_obj.put("count", count);
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());				
				} catch (JSONException e) {
					e.printStackTrace();
				}
							
				
			}
		});		
				
		
	}
	
	
	@Override
	public void OnMemberVoice(final String roomName, final int memberId, final int status) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				try {
					json_obj.put("fun", "OnMemberVoice2");			
					json_obj.put("roomName", roomName);
					json_obj.put("memberId", memberId);
					json_obj.put("status", status);			
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());				
				} catch (JSONException e) {
					e.printStackTrace();
				}
							
				
			}
		});			
	}		

	@Override
	public void OnStatusUpdate(final int completeCode, final String roomName, final int memberId) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				try {
					// The payload has the same shape as OnJoinRoom's, but with the "completeCode"
					// and "memberId" keys.
					json_obj.put("fun", "OnStatusUpdate");			
					json_obj.put("completeCode", completeCode);
					json_obj.put("roomName", roomName);
					json_obj.put("memberId", memberId);		
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());				
				} catch (JSONException e) {
					e.printStackTrace();
				}
							
				
			}
		});			
	}

	@Override
	public void OnRoleChanged(final int completeCode, final String roomName, final int memberId,	final int role) {
		AppInterface.getActivity().runOnGLThread(new Runnable () {			
			@Override
			public void run() {
				JSONObject json_obj = new JSONObject();
				try {
					// Adds the role on top of the OnStatusUpdate fields.
					json_obj.put("fun", "OnRoleChanged");			
					json_obj.put("completeCode", completeCode);
					json_obj.put("roomName", roomName);
					json_obj.put("memberId", memberId);
					json_obj.put("role", role);			
					AppInterface.jsonCallback("call_gvoice_call_back", "", json_obj.toString());
					Log.d("bg_gvoice",  json_obj.toString());				
				} catch (JSONException e) {
					e.printStackTrace();
				}
							
				
			}
		});			
	
	}

	@Override
	public void OnApplyMessageKey(int completeCode){
		String msg;
		//12289: 消息key申请成功
		if( completeCode == 12289){
			msg = "OnApplyMessageKey 成功";		                            
		} else {
			msg = "OnApplyMessageKey 遇到错误"+"\tCode: " + completeCode + "\t";
		}
		
		Log.d("bg_gvoice", "OnApplyMessageKey " + msg);
	}
	
	/**
	 * Empty overrides like this one satisfy the interface, and the event is dropped.
	 */
	@Override
	public void OnEnableRecvMagicVoice(final int completeCode, final boolean enable) {
	}

	/**
	 * Logs the event name only; the code, file ID and result are discarded, as in the other
	 * logging-only callbacks below.
	 */
	@Override
	public void OnSpeechToText(int completeCode, final String fileID, final String result ) {
		Log.d("bg_gvoice", "OnSpeechToText");
	}

	@Override
	public void OnStreamSpeechToText(final int completeCode, final int errorno,	final String text, final String streamSpeechInfo) {
		Log.d("bg_gvoice", "OnStreamSpeechToText");
	}

	@Override
	public void OnRecording(final char[] pAudioData, final int nDataLength) {
		Log.d("bg_gvoice", "OnRecording");
	}

	@Override
	public void OnUploadFile(final int completeCode, final String filePath,	final String fileID) {
		Log.d("bg_gvoice", "OnUploadFile");
	}
	
	@Override
	public void OnDownloadFile(int completeCode, String filePath, String fileID) {
		Log.d("bg_gvoice", "OnDownloadFile");
	}
	
	@Override
	public void OnPlayRecordedFile(int completeCode, String filePath) {
		Log.d("bg_gvoice", "OnPlayRecordedFile");
	}
	
	@Override
	public void OnEnableMagicVoice(int completeCode, String roomName, boolean enable){
	}
	
	/**
	 * Logs only. This method takes the member ID as a String, unlike the int member IDs elsewhere.
	 */
	public void OnEnableMagicVoice(final int completeCode, final String roomName, final String memberId, final boolean enable) {
		Log.d("bg_gvoice", "OnEnableMagicVoice");
	}
	
	@Override
	public void OnMagicVoiceMsg(final int completeCode, final String message){
	}

	@Override
	public void OnSpeechFileToText(int completeCode, String msg, String msgkey, int fromLangID) {
	}
	@Override
	public void OnSTTReport(int completeCode, String msgkey, String stat, String code) {
	}

	@Override
	public void OnReportPlayer(int completeCode, String msgkey){
	}
	
	@Override
	public void OnEnableTranslate(final int completeCode, final String roomName, final int enable){
		Log.d("bg_gvoice", "OnEnableTranslate");
	}	
	@Override
	public void OnRealTimeTranslateText(String roomName, int errorno, String srctext, int zone, String destText){
		Log.d("bg_gvoice", "OnRealTimeTranslateText");
	}
	
	/**
	 * Like OnApplyMessageKey, this stays on the calling thread. With eventId 3 and info "x", the
	 * log reads "OnEvent OnEvent: \tEventId: 3\tEventInfo: x\t".
	 */
	@Override
	public void OnEvent(final int eventId, final String eventInfo){
		String msg = "OnEvent: ";
		msg += "\tEventId: " + eventId + "\tEventInfo: " + eventInfo +"\t";
		
		Log.d("bg_gvoice", "OnEvent " + msg);
	}
	
	
	@Override
	public void OnSpeechTranslate(int completeCode, final String fileID,	final String result, final String translateText, final int langCode) {
		Log.d("bg_gvoice", "OnSpeechTranslate");
	}
	@Override
	public void OnTextToSpeech(int completeCode, String text, int msDelay, String savePath) {
		Log.d("bg_gvoice", "OnTextToSpeech");
	}
	@Override
	public void OnRSTS(int completeCode, int errorno, int text_len, String result, String filePath, String text, int status) {
		Log.d("bg_gvoice", "OnRSTS");
	}
	
	
	@Override
	public void OnRSTSSpeechToSpeech(int completeCode, int errno, int text_len, String result, String filePath, String text, int srvStatus) {
	}

	@Override
	public void OnRSTSSpeechToText(int completeCode, int errno, int text_len, String result, String text, int srvStatus) {
	}
	@Override
	public void OnTextToStreamSpeech(int completeCode, String textID, int errorno) {
	}
	@Override
	public void OnTextTranslate(int completeCode, int errorno, String srctext, int srcLanguage, String destText) {
	}
	@Override
	public void OnTextToSpeechFile(int completeCode, String arg1, int arg2, String arg3) {
	}
    @Override
	public void OnSpeechFileTranslate(int completeCode, String msg, String msgkey, String text, int fromLangID){
	}
	
}
