/*
 * Builds the 44-byte PCM WAV header for an audio stream from the sample rate, channel count and
 * bit depth in an AudioRecordConfig. Because a stream's length is not known when the header is
 * written, the RIFF and data size fields hold fixed constants. toBytes derives the byte rate and
 * hands all values to buildHeader, which lays them out in order.
 */
package com.youdao.audio.wav;

import com.youdao.ydasr.consts.AudioRecordConfig;

public final class WavStreamHeader {
    // 头部中写入的固定块长度
    private static final long chunkDataSize = 2147483639 - 36;
    private static final long chunkSize = 2147483639;

    private final AudioRecordConfig mConfig;

    public static byte[] getHeaderBytes(final AudioRecordConfig config) {
        return new WavStreamHeader(config).toBytes();
    }

    public WavStreamHeader(AudioRecordConfig config) {
        mConfig = config;
    }

    private byte[] buildHeader(long chunkData, long chunkSize, long samplingRate, int channelNum, long byteRate, byte sampleNumBit) {
        // Multi-byte fields are little-endian, lowest byte first: 16000 Hz is 0x3E80, written as
        // 0x80, 0x3E, 0, 0.
        return new byte[]{'R', 'I', 'F', 'F',               //0-3
                (byte) (chunkSize & 255), (byte) (chunkSize >> 8 & 255), (byte) (chunkSize >> 16 & 255), (byte) (chunkSize >> 24 & 255),           //4-7
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                (byte) 16, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0, (byte) channelNum, (byte) 0,           //20-23
                (byte) (samplingRate & 255), (byte) (samplingRate >> 8 & 255), (byte) (samplingRate >> 16 & 255), (byte) (samplingRate >> 24 & 255),           //24-27
                (byte) (byteRate & 255), (byte) (byteRate >> 8 & 255), (byte) (byteRate >> 16 & 255), (byte) (byteRate >> 24 & 255),           //28-31
                (byte) (channelNum * (sampleNumBit / 8)), (byte) 0, (byte) sampleNumBit, (byte) 0,           //32-35
                'd', 'a', 't', 'a',           //36-39
                (byte) (chunkData & 255), (byte) (chunkData >> 8 & 255), (byte) (chunkData >> 16 & 255), (byte) (chunkData >> 24 & 255),           //40-43
        };
    }

    public byte[] toBytes() {
        final long samplingRate = mConfig.sampleRateInHz();
        final int channelNum = mConfig.channelCount();
        final byte sampleNumBit = (byte) mConfig.bitsPerSample();
        // Example: 16000 Hz, 16 bits and 1 channel give 16000 * 16 * 1 / 8 = 32000 bytes per
        // second.
        final long byteRate = samplingRate * sampleNumBit * channelNum / 8;

        return buildHeader(
                chunkDataSize,
                chunkSize,
                samplingRate,
                channelNum,
                byteRate,
                sampleNumBit
        );
    }
}
