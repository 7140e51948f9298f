package com.youdao.audio.common;

import java.util.Arrays;

/**
 * A chunk of 16-bit PCM samples (little-endian, as AudioRecord delivers them).
 */
public abstract class AudioChunkWrapper16bit extends AudioChunkWrapper {

	/** Samples held as the raw byte buffer of the read. */
	public static class Bytes extends AudioChunkWrapper16bit {
		private final byte[] data;

		public Bytes(byte[] data) {
			this.data = data;
			this.readResult = data.length;
		}

		@Override
		public byte[] toBytes() {
			// A full buffer is returned without copying, so callers that keep it must copy it.
			return readResult == data.length ? data : Arrays.copyOf(data, readResult);
		}

		@Override
		public int maxAmplitude() {
			int max = 0;
			// i + 1 < readResult skips a trailing odd byte.
			for (int i = 0; i + 1 < readResult; i += 2) {
				// Low byte unsigned, high byte signed: bytes 0x34, 0x12 give sample 0x1234 = 4660.
				int sample = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
				if (sample > max) {
					max = sample;
				}
			}
			return max;
		}
	}
}
