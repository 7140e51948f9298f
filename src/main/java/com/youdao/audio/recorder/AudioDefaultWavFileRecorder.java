/*
 * Wraps the PCM stream recorder. start opens the target file, and each frame the inner recorder
 * delivers is appended to it before this recorder's listener sees the frame. stop closes the file
 * only once the inner recorder reports that it has stopped. File access is synchronized, so a
 * write on the capture thread and a close cannot interleave.
 */
package com.youdao.audio.recorder;

import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.IAudioer;
import com.youdao.audio.common.SilenceMode;
import com.youdao.audio.wav.WavStreamHeader;
import com.youdao.ydasr.consts.AudioRecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records through the PCM stream recorder into a WAV file: the stream header first, then every
 * recorded frame, which is also handed on to the listener. The frames go straight into
 * audioFileToWrite, so cacheDir is not used by this recorder.
 */
public class AudioDefaultWavFileRecorder extends AudioRecorder {
	private final AudioRecordConfig mConfig;
	private final File mFile;
	private final AudioDefaultPcmStreamRecorder mPcmRecorder;
	private OutputStream mOutput;

	public AudioDefaultWavFileRecorder(AudioRecordConfig config, File audioFileToWrite, long silenceTimeThreshold,
									   SilenceMode silenceMode, File cacheDir, OnAudioRecordListener listener) {
		// A null config falls back to AudioRecordConfig.DEFAULT, and the header written at start
		// uses the same config.
		mConfig = config != null ? config : AudioRecordConfig.DEFAULT;
		mFile = audioFileToWrite;
		setOnAudioRecordListener(listener);
		SilenceDetectorConfig silenceConfig = null;
		// Only a threshold above 0 builds a silence config; otherwise the inner recorder gets
		// null.
		if (silenceTimeThreshold > SilenceDetectorConfig.NO_SILENCE_CONFIG) {
			silenceConfig = new SilenceDetectorConfig(silenceTimeThreshold, silenceMode,
					new SilenceDetectorConfig.OnSilenceListener() {
						@Override
						public void onSilence(long silenceTime) {
							AudioDefaultWavFileRecorder.this.onSilence(silenceTime);
						}
					});
		}
		mPcmRecorder = new AudioDefaultPcmStreamRecorder(mConfig, new OnAudioFrameRecordListener() {
			@Override
			public void onAudioFrameRecorded(AudioChunkWrapper audioChunk) {
				write(audioChunk.toBytes());
				AudioDefaultWavFileRecorder.this.onAudioFrameRecorded(audioChunk);
			}
		}, silenceConfig);
		init();
	}

	private synchronized void write(byte[] bytes) {
		// Frames that arrive before start has opened the file, or after it was closed, are
		// dropped.
		if (mOutput == null) {
			return;
		}
		try {
			mOutput.write(bytes);
		} catch (IOException e) {
			// A failed write reports error 6 but leaves the stream open, so later frames are still
			// attempted.
			onError(6);
		}
	}

	private synchronized void closeFile() {
		if (mOutput != null) {
			try {
				mOutput.close();
			} catch (IOException ignored) {
			}
			mOutput = null;
		}
	}

	@Override
	public void init() {
		onInit();
	}

	@Override
	public synchronized void start() {
		if (isReleased) {
			return;
		}
		try {
			mOutput = new FileOutputStream(mFile);
			mOutput.write(WavStreamHeader.getHeaderBytes(mConfig));
		} catch (IOException e) {
			// If opening the file or writing the header fails, the stream is closed and the inner
			// recorder is never started.
			closeFile();
			onError(6);
			return;
		}
		mPcmRecorder.start();
		onStart();
	}

	@Override
	public void stop() {
		stop(null);
	}

	@Override
	public void stop(final IAudioer.OnStopListener listener) {
		if (isReleased) {
			return;
		}
		mPcmRecorder.stop(new IAudioer.OnStopListener() {
			@Override
			public void onStop() {
				// The file closes only inside the inner recorder's stop callback. After that, this
				// recorder's onStop runs before the caller's listener.
				closeFile();
				AudioDefaultWavFileRecorder.this.onStop();
				if (listener != null) {
					listener.onStop();
				}
			}
		});
	}

	@Override
	public void release() {
		if (isReleased) {
			return;
		}
		// The flag is set first, so a second release returns at once. The inner recorder is
		// released before the file is closed and the work looper quits.
		isReleased = true;
		mPcmRecorder.release();
		closeFile();
		workHandler.getLooper().quit();
		onRelease();
	}

	@Override
	public boolean isStarted() {
		return mPcmRecorder.isStarted();
	}
}
