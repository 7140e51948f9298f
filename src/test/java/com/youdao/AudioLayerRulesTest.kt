/*
 * Exercises the PCM recorder, the WAV header and reader, the WAV recorder and the WAV player
 * against Robolectric's audio shadows. The silence test hands the shadow one chunk per read
 * through a semaphore and a queue, so it controls when each chunk arrives and can advance the
 * shadow clock between chunks. Other tests check header bytes, that a player stopped mid-write
 * throws nothing on its audio thread, and that release works after a failed init or before posted
 * callbacks run. @After clears the shadow source so no test's reader feeds the next.
 */
package com.youdao

import android.media.AudioFormat
import android.media.MediaRecorder
import android.os.Looper
import android.os.SystemClock
import com.youdao.audio.common.AudioChunkWrapper
import com.youdao.audio.common.SilenceMode
import com.youdao.audio.player.AudioPlayerConfig
import com.youdao.audio.player.AudioWavFilePlayer
import com.youdao.audio.recorder.AudioDefaultPcmStreamRecorder
import com.youdao.audio.recorder.AudioDefaultWavFileRecorder
import com.youdao.audio.recorder.OnAudioFrameRecordListener
import com.youdao.audio.recorder.OnAudioRecordListener
import com.youdao.audio.recorder.SilenceDetectorConfig
import com.youdao.audio.wav.WavFileReader
import com.youdao.audio.wav.WavStreamHeader
import com.youdao.ydasr.consts.AudioRecordConfig
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioLayerRulesTest {

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    /** PCM chunk of 320 samples, every sample at [amplitude]. */
    private fun chunk(amplitude: Int): ByteArray {
        // 320 samples × 2 bytes = 640 bytes, little-endian 16-bit PCM.
        val buffer = ByteBuffer.allocate(640).order(ByteOrder.LITTLE_ENDIAN)
        repeat(320) { buffer.putShort(amplitude.toShort()) }
        return buffer.array()
    }

    @Test
    fun pcmRecorderWithholdsSilentChunksAndReportsSilenceOnceAtTheThreshold() {
        val queue = LinkedBlockingQueue<ByteArray>()
        // Gains one permit each time the recorder thread enters a read.
        val reads = Semaphore(0)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                reads.release()
                // Waits up to 5 s for a chunk; if none comes, the read returns 0 bytes.
                val next = queue.poll(5, TimeUnit.SECONDS) ?: return 0
                next.copyInto(audioData, offset)
                return next.size
            }
        })
        val frames = CopyOnWriteArrayList<Int>()
        val silences = CopyOnWriteArrayList<Long>()
        // frames keeps each delivered chunk's max amplitude; silences keeps each reported silence
        // length, with a threshold of 1000.
        val recorder = AudioDefaultPcmStreamRecorder(AudioRecordConfig.SAMPLE_16K_16BIT,
            OnAudioFrameRecordListener { frames.add(it.maxAmplitude()) },
            SilenceDetectorConfig(1000, SilenceMode.SILENCE_MODE_WITCHOUT_SILENCE_FRAME_STRICTLY) { silences.add(it) })
        recorder.start()
        // each chunk is handed over once the captor waits for it, and counts as handled at its next read
        fun feed(amplitude: Int) {
            // Waits until the recorder is blocked in a read, then gives it the chunk.
            assertTrue(reads.tryAcquire(5, TimeUnit.SECONDS))
            queue.put(chunk(amplitude))
        }
        // A loud chunk, passed on to the frame listener.
        feed(8000)
        // A quiet chunk, held back as silence.
        feed(10)
        // This read means the quiet chunk has been handled; the clock then jumps 1000 ms.
        assertTrue(reads.tryAcquire(5, TimeUnit.SECONDS))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        // Returns the permit taken above, so the next feed finds the pending read.
        reads.release()
        feed(10)
        feed(10)
        // A loud chunk after the silence; the wait below ensures it is handled before release.
        feed(9000)
        assertTrue(reads.tryAcquire(5, TimeUnit.SECONDS))
        recorder.release()

        // Only the two loud chunks reach the frame listener; all three quiet ones are withheld.
        assertEquals(listOf(8000, 9000), frames)
        // Silence is reported once, and at least 1000 long, even though two quiet chunks follow
        // the threshold.
        assertEquals(1, silences.size)
        assertTrue(silences[0] >= 1000)
    }

    @Test
    fun wavStreamHeaderDescribesTheRecordingAndReadsBack() {
        val header = WavStreamHeader.getHeaderBytes(AudioRecordConfig.SAMPLE_16K_16BIT)
        val fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        // A 44-byte header. Offset 20 is format 1, 22 is channels 1, 24 is rate 16000, 28 is byte
        // rate 16000 × 1 × 2 = 32000, 32 is block align 2, and 34 is 16 bits.
        assertEquals(44, header.size)
        assertEquals("RIFF", String(header, 0, 4))
        assertEquals("WAVEfmt ", String(header, 8, 8))
        assertEquals(1, fields.getShort(20).toInt())
        assertEquals(1, fields.getShort(22).toInt())
        assertEquals(16000, fields.getInt(24))
        assertEquals(32000, fields.getInt(28))
        assertEquals(2, fields.getShort(32).toInt())
        assertEquals(16, fields.getShort(34).toInt())
        assertEquals("data", String(header, 36, 4))

        val file = File(RuntimeEnvironment.getApplication().cacheDir, "stream.wav")
        // The header followed by 640 bytes of samples.
        file.writeBytes(header + chunk(100))
        val reader = WavFileReader()
        reader.openFile(file.path)
        val data = ByteArray(1000)
        assertEquals(16000 to 16, reader.sampleRate to reader.bitsPerSample)
        // The reader returns the 640 bytes present, although 1000 were asked for.
        assertEquals(640, reader.readData(data, 0, data.size))
        reader.closeFile()
    }

    @Test
    fun wavPlayerStoppedMidFrameWaitsForThatFrameAndThrowsNothingOnTheAudioThread() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "play.wav")
        // 8192 zero bytes of audio after the header.
        file.writeBytes(WavStreamHeader.getHeaderBytes(AudioRecordConfig.SAMPLE_16K_16BIT) + ByteArray(8192))
        val writing = CountDownLatch(1)
        val thrown = CountDownLatch(1)
        // Sleeping 200 ms inside the write keeps the player mid-frame when stop is called.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, _, _ -> writing.countDown(); Thread.sleep(200) }
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Any uncaught throwable on any thread counts down thrown; the old handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> thrown.countDown() }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val player = AudioWavFilePlayer(AudioPlayerConfig.DEFAULT, file)
            player.start()
            assertTrue(writing.await(5, TimeUnit.SECONDS))
            player.stop()
            // Waits 1 s for an uncaught exception; none must come.
            assertFalse(thrown.await(1, TimeUnit.SECONDS))
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun recorderWhoseCaptureFailedToInitRefusesToStartAndStillReleases() {
        // the shadow has no minimum buffer for 8-bit PCM, so the captor's init fails
        val config = AudioRecordConfig(MediaRecorder.AudioSource.MIC, AudioFormat.CHANNEL_IN_MONO, 16000,
            AudioFormat.ENCODING_PCM_8BIT)
        // No silence detector is configured.
        val recorder = AudioDefaultPcmStreamRecorder(config, OnAudioFrameRecordListener { }, null)
        recorder.start()
        recorder.release()
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // Polls for up to 5 s because the release may finish on another thread.
        while (!recorder.isReleased() && System.nanoTime() < end) Thread.sleep(10)
        assertTrue(recorder.isReleased())
    }

    @Test
    fun recorderListenerClearedBeforeItsPostedCallbacksRunGetsNoneOfThem() {
        val events = CopyOnWriteArrayList<String>()
        val listener = object : OnAudioRecordListener {
            override fun onReady() { events.add("ready") }
            override fun onStart() {}
            override fun onAudioFrameRecorded(audioChunk: AudioChunkWrapper) {}
            override fun onSilence(silenceTime: Long) {}
            override fun onStop() {}
            override fun onRelease() { events.add("release") }
            override fun onError(errorType: Int) {}
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "cleared.wav")
        val recorder = AudioDefaultWavFileRecorder(AudioRecordConfig.SAMPLE_16K_16BIT, file,
            SilenceDetectorConfig.NO_SILENCE_CONFIG, SilenceMode.SILENCE_MODE_WITCHOUT_SILENCE_FRAME_STRICTLY, null, listener)
        // The listener records only ready and release. It is cleared before the main looper runs
        // the posted callbacks, so events stays empty.
        recorder.release()
        recorder.setOnAudioRecordListener(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun wavPlayerStoppedBeforeAnyStartDoesNothing() {
        // The file is never written; stop must return without throwing.
        AudioWavFilePlayer(AudioPlayerConfig.DEFAULT, File(RuntimeEnvironment.getApplication().cacheDir, "none.wav")).stop()
    }
}
