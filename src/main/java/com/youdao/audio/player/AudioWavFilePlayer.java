package com.youdao.audio.player;

import android.os.Environment;

import com.youdao.audio.common.AudioExecutor;
import com.youdao.audio.common.IAudioer;
import com.youdao.audio.wav.WavFileReader;

import java.io.File;
import java.io.IOException;

public class AudioWavFilePlayer extends IAudioer {
	private static final String DEFAULT_TEST_FILE = Environment.getExternalStorageDirectory() + "/test.wav";
	private static final int SAMPLES_PER_FRAME = 1024;
	private final File mFile;
	private final AudioPlayerConfig mConfig;
	private AudioPlayer mAudioPlayer;
	private WavFileReader mWavFileReader;
	private volatile boolean mIsTestingExit = false;

	private Runnable audioPlayRunnable = new Runnable() {
		@Override
		public void run() {
			byte[] buffer = new byte[SAMPLES_PER_FRAME * 2];
			int ret = 0;
			// Reads at most 2048 bytes per pass (1024 samples of two bytes each) and ends on the
			// exit flag or when readData returns zero or less. The loop keeps the reader its start
			// opened, so a later start's reader is never read here; once stop has closed it,
			// readData returns -1.
			WavFileReader reader = mWavFileReader;
			while (!mIsTestingExit && (ret = reader.readData(buffer, 0, buffer.length)) > 0) {
				mAudioPlayer.play(buffer, 0, ret);
			}
		}
	};

	public AudioWavFilePlayer(AudioPlayerConfig config, File file) {
		mConfig = config;
		// A null file falls back to test.wav in the external storage root.
		if (file == null) {
			mFile = new File(DEFAULT_TEST_FILE);
		} else {
			mFile = file;
		}
		init();
	}

	@Override
	public void init() {
		mAudioPlayer = new AudioPlayer();
		mAudioPlayer.initPlayer(mConfig);
	}

	@Override
	public void release() {
		mAudioPlayer.release();
		workHandler.getLooper().quit();
	}

	@Override
	public void start() {
		// A start while playing first ends that run and closes its file.
		stop();
		mWavFileReader = new WavFileReader();
		try {
			mWavFileReader.openFile(mFile.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Reached only when the file opened; the play loop is queued whatever startPlayer returns,
		// and play() then drops frames if the player did not start.
		mAudioPlayer.startPlayer(mConfig);
		mIsTestingExit = false;
		AudioExecutor.executeInAudioThread(audioPlayRunnable);
	}

	@Override
	public void stop(IAudioer.OnStopListener listener) {
	}

	@Override
	public void stop() {
		// The flag is set before the track is stopped, and stopPlayer waits for the frame being
		// played, so the play loop leaves at its next check instead of writing to a released track.
		mIsTestingExit = true;
		mAudioPlayer.stopPlayer();
		// Before any start there is no reader; closeFile waits for a readData in progress, and a
		// later readData returns -1.
		if (mWavFileReader == null) {
			return;
		}
		try {
			mWavFileReader.closeFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isReleased() {
		return false;
	}

	@Override
	public boolean isStarted() {
		return false;
	}
}
