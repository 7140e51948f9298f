package com.youdao.voicerecognize.online;

/**
 * Outcome of one online recognition; requestId is the one given to recognize.
 */
public interface ASRListener {
	/**
	 * requestId lets the caller match each result to its recognize call.
	 */
	void onResult(ASRResult result, String query, String requestId);

	void onError(ASRErrorCode errorCode, String requestId);
}
