/*
 * Receives every audio chunk a recorder delivers, one call per chunk.
 */
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;

public interface OnAudioFrameRecordListener {
	void onAudioFrameRecorded(AudioChunkWrapper audioChunk);
}
