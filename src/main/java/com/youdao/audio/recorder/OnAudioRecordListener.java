package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;

/**
 * Recorder events. onAudioFrameRecorded comes on the capture thread; the others on the main thread.
 */
public interface OnAudioRecordListener {
	void onReady();

	void onStart();

	void onAudioFrameRecorded(AudioChunkWrapper audioChunk);

	void onSilence(long silenceTime);

	void onStop();

	void onRelease();

	/**
	 * errorType 6 is what the WAV file recorder sends when opening or writing its file fails.
	 */
	void onError(int errorType);
}
