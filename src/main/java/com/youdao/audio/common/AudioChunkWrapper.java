package com.youdao.audio.common;

/**
 * One chunk of recorded audio as read from the captor. The wrapped buffer is the captor's own and
 * is reused for the next read, so holders copy what they keep past the callback.
 */
public abstract class AudioChunkWrapper {
	/**
	 * Bytes the last read filled. This can be less than the buffer length, and toBytes trims to
	 * it.
	 */
	protected int readResult;

	public void setReadResult(int readResult) {
		this.readResult = readResult;
	}

	/**
	 * The bytes that the last read filled: the wrapped buffer itself when it was filled whole.
	 */
	public abstract byte[] toBytes();

	/**
	 * Largest absolute sample value in the chunk, used to tell voice from silence.
	 */
	public abstract int maxAmplitude();
}
