/*
 * All state lives in one DataInputStream. openFile replaces any earlier stream, stores the fmt
 * fields for the getters, and leaves the stream at the first sample byte. The getters return 0
 * until a fmt chunk has been read.
 */
package com.youdao.audio.wav;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a PCM WAV file: openFile parses the RIFF header up to the data chunk, readData then gives
 * the samples until the end of the file (a stream header's data size is not trusted).
 */
public class WavFileReader {
	private DataInputStream mInput;
	private int mSampleRate;
	private int mNumChannels;
	private int mBitsPerSample;

	public void openFile(String path) throws IOException {
		closeFile();
		mInput = new DataInputStream(new FileInputStream(path));
		byte[] id = new byte[4];
		mInput.readFully(id);
		if (!"RIFF".equals(new String(id, "US-ASCII"))) {
			closeFile();
			throw new IOException("not a RIFF file: " + path);
		}
		// The RIFF size field is read and discarded; the file length is never checked against it.
		readIntLE();
		mInput.readFully(id);
		if (!"WAVE".equals(new String(id, "US-ASCII"))) {
			closeFile();
			throw new IOException("not a WAVE file: " + path);
		}
		// Chunks other than fmt and data are skipped by their declared size. A file that ends
		// before its data chunk fails with an EOFException from readFully.
		while (true) {
			mInput.readFully(id);
			int size = readIntLE();
			String chunk = new String(id, "US-ASCII");
			if ("data".equals(chunk)) {
				return;
			}
			if ("fmt ".equals(chunk)) {
				readShortLE();
				mNumChannels = readShortLE();
				mSampleRate = readIntLE();
				readIntLE();
				readShortLE();
				mBitsPerSample = readShortLE();
				// The six reads above consumed the 16 standard fmt bytes, so only extension bytes
				// remain; an 18-byte fmt chunk, for example, skips 2.
				size -= 16;
			}
			mInput.skipBytes(size);
		}
	}

	public synchronized int readData(byte[] buffer, int offset, int count) {
		if (mInput == null) {
			return -1;
		}
		try {
			return mInput.read(buffer, offset, count);
		} catch (IOException e) {
			return -1;
		}
	}

	public synchronized void closeFile() throws IOException {
		if (mInput != null) {
			mInput.close();
			mInput = null;
		}
	}

	public int getSampleRate() {
		return mSampleRate;
	}

	public int getNumChannels() {
		return mNumChannels;
	}

	public int getBitsPerSample() {
		return mBitsPerSample;
	}

	private int readIntLE() throws IOException {
		return Integer.reverseBytes(mInput.readInt());
	}

	private int readShortLE() throws IOException {
		// The mask keeps the value within 0 to 65535, so channel and bit counts read as unsigned.
		return Short.reverseBytes(mInput.readShort()) & 0xffff;
	}
}
