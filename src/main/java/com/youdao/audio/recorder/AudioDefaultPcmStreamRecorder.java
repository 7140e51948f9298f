/*
 * Streams PCM from an AudioCaptor to listeners, optionally holding back frames a silence detector
 * flags. init, start, stop and release are posted to workHandler, so they run in call order on
 * that thread. Frames arrive on the captor's audio thread in onAudioFrameCaptured.
 * mFrameCaptureStart, opened by start and closed by stop, gates delivery, and only 16-bit configs
 * are delivered. A frame goes to onAudioFrameRecorded and the record listener unless the detector
 * reports silence and a silence listener is set.
 */
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.AudioChunkWrapper16bit;
import com.youdao.audio.common.AudioExecutor;
import com.youdao.audio.common.IAudioer;
import com.youdao.audio.common.SimpleSilenceDetector;
import com.youdao.ydasr.consts.AudioRecordConfig;

import java.io.File;

public class AudioDefaultPcmStreamRecorder extends AudioRecorder implements
		AudioCaptor.OnAudioFrameCapturedListener {
	private static final String TAG = "PcmStreamRecorder";
	private final AudioRecordConfig mConfig;
	private OnAudioFrameRecordListener mListener;

	private AudioCaptor mAudioCaptor;
	private volatile boolean mFrameCaptureStart;
	private SimpleSilenceDetector mSimpleSilenceDetector;
	private SilenceDetectorConfig mSilenceDetectorConfig;
	private SilenceDetectorConfig.OnSilenceListener mSilenceListener;

	public AudioDefaultPcmStreamRecorder(AudioRecordConfig config, OnAudioFrameRecordListener listener,
										 SilenceDetectorConfig silenceDetectorConfig) {
		mConfig = initConfig(config);
		mListener = listener;
		initSilenceConfig(silenceDetectorConfig);
		init();
	}

	private AudioRecordConfig initConfig(AudioRecordConfig config) {
		// A null config falls back to AudioRecordConfig.DEFAULT.
		return config != null ? config : AudioRecordConfig.DEFAULT;
	}

	private void initSilenceConfig(SilenceDetectorConfig silenceDetectorConfig) {
		mSilenceDetectorConfig = silenceDetectorConfig;
		// Without a detector config no detector is made, and every gated 16-bit frame is
		// delivered.
		if (mSilenceDetectorConfig != null) {
			mSimpleSilenceDetector = new SimpleSilenceDetector(mSilenceDetectorConfig.getSilenceTimeThreshold(),
					mSilenceDetectorConfig.getSilenceMode());
			mSilenceListener = mSilenceDetectorConfig.getListener();
		}
	}

	@Override
	public void init() {
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				mAudioCaptor = new AudioCaptor();
				mAudioCaptor.setOnAudioFrameCapturedListener(AudioDefaultPcmStreamRecorder.this);
				// Failure is reported as error 5; later starts then fail inside startCapture, so
				// onStart is not called.
				boolean ret = mAudioCaptor.initCapture(mConfig);
				if (ret) {
					onInit();
				} else {
					onError(5);
				}
			}
		});
	}

	@Override
	public boolean isStarted() {
		// isReleased is set on the worker thread, so this can stay true briefly after release is
		// called.
		return !isReleased && mAudioCaptor != null && mAudioCaptor.isCaptureStarted();
	}

	@Override
	public void onAudioFrameCaptured(byte[] audioData, int readResult) {
		if (mFrameCaptureStart && mConfig.bitsPerSample() == 16) {
			AudioChunkWrapper audioChunkWrapper = new AudioChunkWrapper16bit.Bytes(audioData);
			audioChunkWrapper.setReadResult(readResult);
			if (mSimpleSilenceDetector != null) {
				final long silenceTime = mSimpleSilenceDetector.checkSilence(audioChunkWrapper);
				// Each chunk that reaches this point gets one audioChunkEnd, either on the early
				// return below or at the end of the method.
				mSimpleSilenceDetector.audioChunkStart();
				// A silent chunk is held back only when a silence listener exists; without one it
				// is delivered like voice.
				if (silenceTime > SimpleSilenceDetector.VOICE &&
						mSilenceListener != null) {
					if (silenceTime > -1L) {
						mSilenceListener.onSilence(silenceTime);
					}
					mSimpleSilenceDetector.audioChunkEnd();
					return;
				}
			}

			onAudioFrameRecorded(audioChunkWrapper);
			if (mListener != null) {
				mListener.onAudioFrameRecorded(audioChunkWrapper);
			}
		}
		// Also runs for frames the gate dropped, where no audioChunkStart came first.
		if (mSimpleSilenceDetector != null) {
			mSimpleSilenceDetector.audioChunkEnd();
		}
	}

	@Override
	public void onAudioFrameCaptureError(int type) {
	}

	@Override
	public void onAudioFrameCaptureStopped() {
	}

	@Override
	public void release() {
		if (isReleased) {
			return;
		}

		workHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs after any start or stop queued before it; quitting the looper drops work
				// posted later.
				mAudioCaptor.releaseCapture();
				workHandler.getLooper().quit();
				isReleased = true;
				onRelease();
			}
		});
	}

	@Override
	public void start() {
		if (isReleased) {
			return;
		}

		workHandler.post(new Runnable() {
			@Override
			public void run() {
				// The gate opens before capture starts, so the first frames are not dropped.
				mFrameCaptureStart = true;
				if (mAudioCaptor.startCapture()) {
					onStart();
				}
			}
		});
	}

	@Override
	public void stop() {
		if (isReleased) {
			return;
		}

		workHandler.post(new Runnable() {
			@Override
			public void run() {
				// Closed before capture stops, so frames read meanwhile are discarded.
				mFrameCaptureStart = false;
				if (mAudioCaptor.stopCapture()) {
					onStop();
				}
			}
		});
	}

	@Override
	public void stop(final IAudioer.OnStopListener listener) {
		if (isReleased) {
			return;
		}

		workHandler.post(new Runnable() {
			@Override
			public void run() {
				mFrameCaptureStart = false;

				if (mAudioCaptor.stopCapture()) {
					// The listener is called on the UI thread, and only when capture was running.
					AudioExecutor.executeInUIThread(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onStop();
							}
						}
					});
				}
			}
		});
	}

	// audioFileToWrite is not used by this recorder.
	public AudioDefaultPcmStreamRecorder(AudioRecordConfig config, File audioFileToWrite,
										 long silenceTimeThreshold, OnAudioRecordListener listener) {
		mConfig = initConfig(config);
		setOnAudioRecordListener(listener);
		// Silence here goes to the recorder's own onSilence, and no frame listener is set. A
		// threshold at or below NO_SILENCE_CONFIG leaves detection off.
		if (silenceTimeThreshold > SilenceDetectorConfig.NO_SILENCE_CONFIG) {
			initSilenceConfig(new SilenceDetectorConfig(
					silenceTimeThreshold, new SilenceDetectorConfig.OnSilenceListener() {
				@Override
				public void onSilence(long silenceTime) {
					AudioDefaultPcmStreamRecorder.this.onSilence(silenceTime);
				}
			}));
		}
		init();
	}
}
