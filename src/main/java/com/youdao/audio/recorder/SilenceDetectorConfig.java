package com.youdao.audio.recorder;

import com.youdao.audio.common.SilenceMode;

/**
 * Silence detection settings of a recorder: the silence time (ms) that is reported, how silent
 * chunks are treated before it, and who hears of it.
 */
public class SilenceDetectorConfig {
	/** A threshold at or under this value turns silence detection off. */
	public static final long NO_SILENCE_CONFIG = 0L;

	private final long silenceTimeThreshold;
	private final SilenceMode silenceMode;
	private final OnSilenceListener listener;

	/**
	 * Without a mode, silent chunks under the threshold are passed on, as SimpleSilenceDetector
	 * does.
	 */
	public SilenceDetectorConfig(long silenceTimeThreshold, OnSilenceListener listener) {
		this(silenceTimeThreshold, null, listener);
	}

	/**
	 * silenceMode may be null. listener gets the silence time once, when the threshold is reached.
	 */
	public SilenceDetectorConfig(long silenceTimeThreshold, SilenceMode silenceMode, OnSilenceListener listener) {
		this.silenceTimeThreshold = silenceTimeThreshold;
		this.silenceMode = silenceMode;
		this.listener = listener;
	}

	public long getSilenceTimeThreshold() {
		return silenceTimeThreshold;
	}

	public SilenceMode getSilenceMode() {
		return silenceMode;
	}

	public OnSilenceListener getListener() {
		return listener;
	}

	public interface OnSilenceListener {
		void onSilence(long silenceTime);
	}
}
