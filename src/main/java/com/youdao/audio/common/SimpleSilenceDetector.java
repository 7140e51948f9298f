package com.youdao.audio.common;

import android.os.SystemClock;

/**
 * Tells voiced from silent chunks by their peak amplitude and times the silence from the end of
 * the last voiced chunk. checkSilence answers, for each chunk:
 * VOICE (-3) pass the chunk on; -2 silent, under the threshold, withheld (strict mode);
 * the silence time (>= 0) once the threshold is reached, reported once and withheld;
 * -1 silence already reported, withheld. Without a mode, silent chunks under the threshold pass.
 */
public class SimpleSilenceDetector {
	/** Peak amplitude (16-bit) at or under which a chunk counts as silent. */
	public static final int SILENCE_AMPLITUDE = 500;
	public static final long VOICE = -3L;

	private final long mSilenceTimeThreshold;
	private final SilenceMode mSilenceMode;
	/**
	 * Set at construction, so silence in the very first chunk is timed from when the detector was
	 * made.
	 */
	private long mLastChunkEnd = SystemClock.elapsedRealtime();
	private long mChunkStart;
	private long mSilenceStart = -1L;
	private boolean mReported;

	public SimpleSilenceDetector(long silenceTimeThreshold, SilenceMode silenceMode) {
		mSilenceTimeThreshold = silenceTimeThreshold;
		mSilenceMode = silenceMode;
	}

	public long checkSilence(AudioChunkWrapper chunk) {
		if (chunk.maxAmplitude() > SILENCE_AMPLITUDE) {
			mSilenceStart = -1L;
			mReported = false;
			return VOICE;
		}
		if (mSilenceStart < 0) {
			// Silence is timed from the end of the last handled chunk, not from the start of this
			// silent chunk.
			mSilenceStart = mLastChunkEnd;
		}
		long silenceTime = SystemClock.elapsedRealtime() - mSilenceStart;
		if (silenceTime < mSilenceTimeThreshold) {
			// With a 2000 ms threshold, 800 ms of silence gives -2 in strict mode and VOICE
			// otherwise.
			return mSilenceMode == SilenceMode.SILENCE_MODE_WITCHOUT_SILENCE_FRAME_STRICTLY ? -2L : VOICE;
		}
		// Reported once per run of silence; a voiced chunk clears the flag.
		if (mReported) {
			return -1L;
		}
		mReported = true;
		return silenceTime;
	}

	/** Marks the start of a chunk's handling. */
	public void audioChunkStart() {
		mChunkStart = SystemClock.elapsedRealtime();
	}

	/** Marks the end of a chunk's handling: silence that follows is timed from here. */
	public void audioChunkEnd() {
		mLastChunkEnd = Math.max(mChunkStart, SystemClock.elapsedRealtime());
	}
}
