/*
 * Captures PCM with AudioRecord and passes each read to a listener from a loop on the audio
 * thread. initCapture must run first: it sizes the buffer and creates the record. startCapture
 * then starts recording and queues a new AudioCaptureRunnable. stopCapture or releaseCapture sets
 * the exit flag so the loop ends at its next check.
 */
package com.youdao.audio.recorder;

import android.media.AudioRecord;

import com.youdao.audio.common.AudioExecutor;
import com.youdao.ydasr.consts.AudioRecordConfig;
import com.youdao.audio.util.AudioUtil;

public class AudioCaptor {
	private static final String TAG = "AudioCaptor";
	private static final int SAMPLES_PER_FRAME = 1024;
	private AudioRecord mAudioRecord;
	private volatile OnAudioFrameCapturedListener mAudioFrameCapturedListener;
	private int mMinBufferSize;
	private int mBufferSize;
	private volatile boolean mIsCaptureStarted = false;
	private volatile boolean mIsLoopExit = false;

	public int getCaptorBufferSize() {
		return mBufferSize;
	}

	public int getCaptorMinBufferSize() {
		return mMinBufferSize;
	}

	public boolean initCapture(AudioRecordConfig config) {
		mMinBufferSize = AudioUtil.getMinBufferSize(config);
		// Takes the larger size: with a config size of 4096 and a minimum of 3584 the buffer is
		// 4096, and any config size below 3584 gives 3584.
		mBufferSize = config.getBufferSize() > mMinBufferSize ? config.getBufferSize() : mMinBufferSize;

		if (mMinBufferSize == AudioRecord.ERROR_BAD_VALUE) {
			return false;
		}

		mAudioRecord = new AudioRecord(config.source(),
				config.sampleRateInHz(),
				config.channelConfig(),
				config.encodingFormat(),
				mBufferSize);

		// A record that could not be set up stays in the field; startCapture checks its state and
		// refuses it.
		if (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
			return false;
		}
		return true;
	}

	public boolean isCaptureStarted() {
		return mIsCaptureStarted;
	}

	public void releaseCapture() {
		if (mIsCaptureStarted) {
			stopCapture();
		}
		if (mAudioRecord != null) {
			mAudioRecord.release();
		}
		mAudioFrameCapturedListener = null;
	}

	public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
		mAudioFrameCapturedListener = listener;
	}

	public boolean startCapture() {
		// A record that initCapture could not make ready (or that was released) refuses to start.
		if (mIsCaptureStarted || mAudioRecord == null
				|| mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			return false;
		}
		mAudioRecord.startRecording();
		// Cleared before the loop is queued, so the new runnable does not see the flag left by the
		// last stop.
		mIsLoopExit = false;
		AudioExecutor.executeInAudioThread(new AudioCaptureRunnable());
		mIsCaptureStarted = true;
		return true;
	}

	public boolean stopCapture() {
		if (!mIsCaptureStarted) {
			return false;
		}
		mIsLoopExit = true;
		// The record is stopped but not released, so a later startCapture can start it again.
		if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			mAudioRecord.stop();
		}
		mIsCaptureStarted = false;
		return true;
	}

	/**
	 * to loop and read the audio data .
	 */
	public class AudioCaptureRunnable implements Runnable {
		/**
		 * Counts consecutive empty reads; any positive read sets it back to zero.
		 */
		private int occupyPossible = 0;

		private AudioCaptureRunnable() {
		}

		public void run() {
			// Each pass asks for the whole capture buffer and reuses the same array, so a listener
			// that keeps the data must copy it before returning.
			int len = getCaptorBufferSize();
			byte[] byteBuffer = new byte[len];
			int ret = 0;
			while (!mIsLoopExit) {
				ret = mAudioRecord.read(byteBuffer, 0, len);
				// Read once per pass: releaseCapture may clear the field between a check and a call.
				OnAudioFrameCapturedListener listener = mAudioFrameCapturedListener;

				if (ret > 0) {
					occupyPossible = 0;

					if (listener != null) {
						listener.onAudioFrameCaptured(byteBuffer, ret);
					}
				} else if (ret == 0) {
					occupyPossible++;
					// more than 10 empty reads in a row are reported as a capture error
					if (occupyPossible > 10) {
						if (listener != null) {
							listener.onAudioFrameCaptureError(8);
						}

						// On the eleventh empty read in a row the loop reports error 8, pauses one
						// second, then ends at the next check.
						mIsLoopExit = true;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						occupyPossible = 0;
					}
				} else {
					if (listener != null) {
						listener.onAudioFrameCaptureError(9);
					}

					// A negative read reports error 9 and ends the loop with no pause.
					mIsLoopExit = true;
				}
			}
		}
	}

	public interface OnAudioFrameCapturedListener {
		/**
		 * length is the byte count of this read; bytes past it in audioData are stale.
		 */
		public void onAudioFrameCaptured(byte[] audioData, int length);

		public void onAudioFrameCaptureError(int type);

		public void onAudioFrameCaptureStopped();
	}
}
