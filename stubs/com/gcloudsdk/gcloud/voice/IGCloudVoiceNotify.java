package com.gcloudsdk.gcloud.voice;

/**
 * Stand-in for the voice SDK's callback interface (the real SDK can't be had here): the callbacks that
 * org.cocos2dx.gvoice.GVoiceNotify implements. GCloudVoiceEngine calls OnJoinRoom and OnQuitRoom from Poll().
 */
public interface IGCloudVoiceNotify {
	void OnJoinRoom(int completeCode, String roomName, int memberID);

	void OnQuitRoom(int completeCode, String roomName);

	void OnMemberVoice(int[] members, int count);

	void OnMemberVoice(String roomName, int memberId, int status);

	void OnStatusUpdate(int completeCode, String roomName, int memberId);

	void OnRoleChanged(int completeCode, String roomName, int memberId, int role);

	void OnApplyMessageKey(int completeCode);

	void OnEnableRecvMagicVoice(int completeCode, boolean enable);

	void OnSpeechToText(int completeCode, String fileID, String result);

	void OnStreamSpeechToText(int completeCode, int errorno, String text, String streamSpeechInfo);

	void OnRecording(char[] pAudioData, int nDataLength);

	void OnUploadFile(int completeCode, String filePath, String fileID);

	void OnDownloadFile(int completeCode, String filePath, String fileID);

	void OnPlayRecordedFile(int completeCode, String filePath);

	void OnEnableMagicVoice(int completeCode, String roomName, boolean enable);

	void OnMagicVoiceMsg(int completeCode, String message);

	void OnSpeechFileToText(int completeCode, String msg, String msgkey, int fromLangID);

	void OnSTTReport(int completeCode, String msgkey, String stat, String code);

	void OnReportPlayer(int completeCode, String msgkey);

	void OnEnableTranslate(int completeCode, String roomName, int enable);

	void OnRealTimeTranslateText(String roomName, int errorno, String srctext, int zone, String destText);

	void OnEvent(int eventId, String eventInfo);

	void OnSpeechTranslate(int completeCode, String fileID, String result, String translateText, int langCode);

	void OnTextToSpeech(int completeCode, String text, int msDelay, String savePath);

	void OnRSTS(int completeCode, int errorno, int text_len, String result, String filePath, String text, int status);

	void OnRSTSSpeechToSpeech(int completeCode, int errno, int text_len, String result, String filePath, String text, int srvStatus);

	void OnRSTSSpeechToText(int completeCode, int errno, int text_len, String result, String text, int srvStatus);

	void OnTextToStreamSpeech(int completeCode, String textID, int errorno);

	void OnTextTranslate(int completeCode, int errorno, String srctext, int srcLanguage, String destText);

	void OnTextToSpeechFile(int completeCode, String arg1, int arg2, String arg3);

	void OnSpeechFileTranslate(int completeCode, String msg, String msgkey, String text, int fromLangID);
}
