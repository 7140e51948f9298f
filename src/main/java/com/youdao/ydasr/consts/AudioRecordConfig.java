/*
 * Describes how to open an Android AudioRecord: input source, channel mask, sample rate in hertz,
 * PCM encoding and an optional buffer size. Shared presets cover the microphone in mono and stereo
 * at 8000, 16000, 22000 and 44100 Hz, all 16-bit PCM. Values are set only by the constructors and
 * read through plain getters, while bitsPerSample and channelCount turn the Android encoding and
 * channel constants into the bit depth and channel count needed to size audio frames.
 */
package com.youdao.ydasr.consts;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordConfig {

    /**
     * samplerate 44.1k bitsPerSample 16bit mono
     */
    public static final AudioRecordConfig DEFAULT = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_MONO} */
            AudioFormat.CHANNEL_IN_MONO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_44K} */
            AudioConfig.Recorder.SAMPLE_RATE_44K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    /**
     * Mono microphone at 8000 Hz, 16-bit PCM; one channel of two bytes gives 8000 × 2 = 16000
     * bytes per second of audio.
     */
    public static final AudioRecordConfig SAMPLE_8K_16BIT = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_MONO} */
            AudioFormat.CHANNEL_IN_MONO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_8K} */
            AudioConfig.Recorder.SAMPLE_RATE_8K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    /**
     * Matches the 16000 Hz, 16-bit little-endian, single-channel format named in the ydWsUrl query
     * string in Consts.
     */
    public static final AudioRecordConfig SAMPLE_16K_16BIT = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_MONO} */
            AudioFormat.CHANNEL_IN_MONO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_16K} */
            AudioConfig.Recorder.SAMPLE_RATE_16K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    public static final AudioRecordConfig SAMPLE_22K_16BIT = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_MONO} */
            AudioFormat.CHANNEL_IN_MONO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_22K} */
            AudioConfig.Recorder.SAMPLE_RATE_22K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    /**
     * The stereo presets repeat the mono ones with CHANNEL_IN_STEREO, so channelCount returns 2
     * and each frame takes 2 × 2 = 4 bytes.
     */
    public static final AudioRecordConfig DEFAULT_STEREO = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_STEREO} */
            AudioFormat.CHANNEL_IN_STEREO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_44K} */
            AudioConfig.Recorder.SAMPLE_RATE_44K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    public static final AudioRecordConfig SAMPLE_8K_16BIT_STEREO = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_STEREO} */
            AudioFormat.CHANNEL_IN_STEREO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_8K} */
            AudioConfig.Recorder.SAMPLE_RATE_8K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    public static final AudioRecordConfig SAMPLE_16K_16BIT_STEREO = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_STEREO} */
            AudioFormat.CHANNEL_IN_STEREO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_16K} */
            AudioConfig.Recorder.SAMPLE_RATE_16K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    public static final AudioRecordConfig SAMPLE_22K_16BIT_STEREO = new AudioRecordConfig(
            /** {@link MediaRecorder.AudioSource#MIC} */
            MediaRecorder.AudioSource.MIC,
            /** {@link AudioFormat#CHANNEL_IN_STEREO} */
            AudioFormat.CHANNEL_IN_STEREO,
            /** {@link AudioConfig.Recorder#SAMPLE_RATE_22K} */
            AudioConfig.Recorder.SAMPLE_RATE_22K,
            /** {@link AudioFormat#ENCODING_PCM_16BIT} */
            AudioFormat.ENCODING_PCM_16BIT
    );

    /**
     * Raw Android constants are kept exactly as passed; the constructors do not check them against
     * each other or against what the device supports.
     */
    private int source;
    private int channelConfig;
    private int sampleRateInHz;
    private int encodingFormat;
    /**
     * Explicit buffer size, or AudioRecord.ERROR when the four-argument constructor was used.
     */
    private int bufferSize;

    public AudioRecordConfig(int source, int channelConfig, int sampleRateInHz, int encodingFormat) {
        this.source = source;
        this.channelConfig = channelConfig;
        this.sampleRateInHz = sampleRateInHz;
        this.encodingFormat = encodingFormat;
        // AudioRecord.ERROR marks the size as unset. Every preset above is built through this
        // constructor, so a caller reading getBufferSize on a preset gets this marker and must not
        // use it as a length.
        this.bufferSize = AudioRecord.ERROR;
    }

    /**
     * Stores the buffer size with no check, so zero or a negative value is returned by
     * getBufferSize unchanged.
     */
    public AudioRecordConfig(int source, int channelConfig, int sampleRateInHz, int encodingFormat, int bufferSize) {
        this.source = source;
        this.channelConfig = channelConfig;
        this.sampleRateInHz = sampleRateInHz;
        this.encodingFormat = encodingFormat;
        this.bufferSize = bufferSize;
    }

    public int source() {
        return source;
    }

    public int channelConfig() {
        return channelConfig;
    }

    public int sampleRateInHz() {
        return sampleRateInHz;
    }

    public int encodingFormat() {
        return encodingFormat;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * ENCODING_PCM_16BIT gives 16 and ENCODING_PCM_8BIT gives 8. Any other encoding, such as
     * ENCODING_PCM_FLOAT, falls back to 16, so the result is always either 8 or 16.
     */
    public int bitsPerSample() {
        if (encodingFormat() == AudioFormat.ENCODING_PCM_16BIT) {
            return AudioConfig.Recorder.BITS_PER_SAMPLE_16_BIT;
        } else if (encodingFormat() == AudioFormat.ENCODING_PCM_8BIT) {
            return AudioConfig.Recorder.BITS_PER_SAMPLE_8_BIT;
        }
        return AudioConfig.Recorder.BITS_PER_SAMPLE_16_BIT;
    }

    /**
     * Only the exact CHANNEL_IN_MONO and CHANNEL_IN_STEREO masks are recognised; any other mask,
     * including multi-channel ones, counts as 1 channel. For SAMPLE_22K_16BIT_STEREO, 16 / 8 × 2
     * gives 4 bytes per frame, or 22000 × 4 = 88000 bytes per second.
     */
    public int channelCount() {
        if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
            return 1;
        } else if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            return 2;
        }
        return 1;
    }

}
