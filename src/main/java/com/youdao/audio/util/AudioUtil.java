package com.youdao.audio.util;

import android.media.AudioRecord;

import com.youdao.ydasr.consts.AudioRecordConfig;

public final class AudioUtil {
	private AudioUtil() {
	}

	/** The platform's minimum AudioRecord buffer for the config, or AudioRecord.ERROR_BAD_VALUE. */
	public static int getMinBufferSize(AudioRecordConfig config) {
		// AudioRecord error codes are negative; check the result before sizing a buffer with it.
		return AudioRecord.getMinBufferSize(config.sampleRateInHz(), config.channelConfig(), config.encodingFormat());
	}
}
