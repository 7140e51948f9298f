/*
 * Calls go openFile, then writeData any number of times, then closeFile. mDataSize counts the
 * sample bytes so closeFile can seek back and patch the two size fields that openFile left as
 * zero.
 */
package com.youdao.ydasr.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a PCM WAV file: a 44-byte header, then the samples; closeFile fills in the sizes.
 */
public class WavFileWriter {
	private RandomAccessFile mFile;
	private int mDataSize;

	public void openFile(String path, int sampleRate, int channels, int bitsPerSample) throws IOException {
		// Reopening first finishes and closes any file still open.
		closeFile();
		mFile = new RandomAccessFile(path, "rw");
		mFile.setLength(0);
		mDataSize = 0;
		mFile.writeBytes("RIFF");
		mFile.writeInt(0);
		mFile.writeBytes("WAVEfmt ");
		// RandomAccessFile writes big-endian, and reverseBytes turns each number into WAV's
		// little-endian order. Here 16 is the fmt chunk size and 1 marks PCM.
		mFile.writeInt(Integer.reverseBytes(16));
		mFile.writeShort(Short.reverseBytes((short) 1));
		mFile.writeShort(Short.reverseBytes((short) channels));
		mFile.writeInt(Integer.reverseBytes(sampleRate));
		// Byte rate: 16000 Hz, mono, 16-bit gives 16000*1*16/8 = 32000 bytes per second; the next
		// line's block align is 2.
		mFile.writeInt(Integer.reverseBytes(sampleRate * channels * bitsPerSample / 8));
		mFile.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8)));
		mFile.writeShort(Short.reverseBytes((short) bitsPerSample));
		mFile.writeBytes("data");
		mFile.writeInt(0);
	}

	public void writeData(byte[] buffer, int offset, int count) throws IOException {
		mFile.write(buffer, offset, count);
		mDataSize += count;
	}

	public void closeFile() throws IOException {
		if (mFile == null) {
			return;
		}
		// The RIFF size at offset 4 is 36 + data; 32000 data bytes give 32036. The data size sits
		// at offset 40.
		mFile.seek(4);
		mFile.writeInt(Integer.reverseBytes(36 + mDataSize));
		mFile.seek(40);
		mFile.writeInt(Integer.reverseBytes(mDataSize));
		mFile.close();
		mFile = null;
	}
}
