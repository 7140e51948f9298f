/*
 * Plays raw audio bytes through an Android AudioTrack. startPlayer builds a track sized to the
 * platform's minimum buffer for the config and marks the player started. play writes each chunk to
 * that track and starts playback. stopPlayer stops and releases the track. The started flag gates
 * play, so a chunk sent before a successful start or after a stop is refused with false.
 */
package com.youdao.audio.player;

import android.media.AudioTrack;

public class AudioPlayer {
	private static final String TAG = "AudioPlayer";
	private AudioTrack mAudioTrack;
	private volatile boolean mIsPlayStarted = false;

	public synchronized boolean play(byte[] audioData, int offset, int length) {
		if (!mIsPlayStarted) {
			return false;
		}

		mAudioTrack.write(audioData, offset, length);
		mAudioTrack.play();
		return true;
	}

	public boolean initPlayer(AudioPlayerConfig config) {
		return true;
	}

	public boolean startPlayer() {
		return startPlayer(AudioPlayerConfig.DEFAULT);
	}

	public synchronized void stopPlayer() {
		if (!mIsPlayStarted)
			return;

		if (mAudioTrack != null) {
			if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				mAudioTrack.stop();
			}
			mAudioTrack.release();
			mIsPlayStarted = false;
		}
	}

	public void release() {
	}

	public boolean startPlayer(AudioPlayerConfig config) {
		if (mIsPlayStarted) {
			return false;
		}

		int bufferSize = AudioTrack.getMinBufferSize(config.sampleRateInHz(), config.channelConfig(),
				config.encodingFormat());
		// An unsupported rate, channel or encoding makes no track and leaves the player stopped.
		if (bufferSize == AudioTrack.ERROR_BAD_VALUE) {
			return false;
		}

		mAudioTrack = new AudioTrack(config.streamType(), config.sampleRateInHz(), config.channelConfig(),
				config.encodingFormat(), bufferSize, config.mode());

		// A track that failed to initialize is released and mIsPlayStarted stays false, so play()
		// refuses data until a later start succeeds.
		if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
			mAudioTrack.release();
			return false;
		}
		mIsPlayStarted = true;
		return true;
	}
}
