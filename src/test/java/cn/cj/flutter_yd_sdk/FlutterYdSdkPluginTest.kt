/*
 * Robolectric tests of the flutter_yd_sdk plug-in inside a FlutterFragmentActivity. Voice
 * recognition runs against a MockWebServer while ShadowAudioRecord feeds fake microphone PCM. The
 * tests also cover recording cancel, reattach after a config change, and WAV playback through
 * controllerPlayer observed with ShadowAudioTrack. Recognition is driven as Dart does it:
 * prepareVoiceRecognize starts recording, then completeVoiceRecognize sends it and returns the
 * RecognizeResult.
 */
package cn.cj.flutter_yd_sdk

import android.os.Build
import android.util.Base64
import com.youdao.voicerecognize.online.other.ASRRequestHelper
import com.youdao.ydasr.utils.WavFileWriter
import io.flutter.DartSide
import io.flutter.embedding.android.FlutterFragmentActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class FlutterYdSdkPluginTest {
    private val activity = Robolectric.buildActivity(FlutterFragmentActivity::class.java).setup().get()
    private val plugin = FlutterYdSdkPlugin().also { activity.flutterEngine.plugins.add(it) }
    private val dart = DartSide(activity.flutterEngine)
    private val codec = Messages.HostApi.getCodec()
    private val prefix = "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi."
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // The audio source is static, so it is cleared for later tests.
        ShadowAudioRecord.clearSource()
        server.shutdown()
    }

    private fun host(method: String, vararg args: Any?) = dart.callHostApi(prefix + method, codec, *args)

    /** Dart's prepareVoiceRecognize while the microphone gives [seconds] of 16 kHz mono PCM. */
    private fun record(seconds: Int) {
        // 32000 bytes per second, two bytes for each of 16000 mono samples, filled with a
        // repeating 0..96 pattern.
        val pcm = ByteArray(seconds * 32000) { (it % 97).toByte() }
        var position = 0
        val drained = CountDownLatch(1)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Hands out the buffer in order; once it is used up, every read returns 0.
                val count = minOf(size, pcm.size - position)
                if (count == 0) {
                    // Signals that the whole recording was read; the sleep keeps the recorder's
                    // read loop from spinning.
                    drained.countDown()
                    Thread.sleep(5)
                }
                pcm.copyInto(audioData, offset, position, position + count)
                position += count
                return count
            }
        })
        // prepareVoiceRecognize answers at once with true, before recording finishes.
        assertEquals(listOf(true), host("prepareVoiceRecognize").getNow(null))
        // Waits up to five seconds for the recorder to drain the buffer.
        assertTrue(drained.await(5, TimeUnit.SECONDS))
    }

    /**
     * The reply may complete later, so it waits up to ten seconds for it.
     */
    private fun complete(): Messages.RecognizeResult =
        host("completeVoiceRecognize", Messages.RecognizeRequest.Builder().setLanType("zh-CHS").build())
            .get(10, TimeUnit.SECONDS)!![0] as Messages.RecognizeResult

    @Test
    fun getPlatformVersionAnswersOnTheMethodChannel() {
        assertEquals("Android " + Build.VERSION.RELEASE, dart.invoke("flutter_yd_sdk", "getPlatformVersion"))
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.invoke("flutter_yd_sdk", "other"))
    }

    @Test
    fun voiceRecognitionSendsTheRecordingAndAnswersTextOrErrorCodes() {
        // Points the recognition requests at the mock server.
        ASRRequestHelper.host = server.url("/").toString().trimEnd('/')
        server.enqueue(MockResponse().setBody("""{"errorCode":"0","query":"","result":["hello world"]}"""))
        record(3)
        val recognized = complete()
        assertEquals("hello world", recognized.text)
        val request = server.takeRequest()
        // The request body is a form; splitting on & and = gives its fields.
        val form = request.body.readUtf8().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        assertEquals(listOf("/asropenapi", "1"), listOf(request.path, form["et"]))
        // s is URL-encoded, URL-safe Base64 of a query string naming language, format and rate.
        val query = String(Base64.decode(java.net.URLDecoder.decode(form["s"], "UTF-8"), Base64.URL_SAFE))
        assertTrue(query, query.contains("langType=zh-CHS") && query.contains("format=wav") && query.contains("rate=16000"))

        // With nothing recorded since the last complete, errorCode is -1; a one-second recording
        // then gives -2.
        assertEquals(-1L, complete().errorCode)
        record(1)
        assertEquals(-2L, complete().errorCode)

        // service codes map to ASRErrorCode (4001: the audio format), HTTP failures to 1
        server.enqueue(MockResponse().setBody("""{"errorCode":"4301"}"""))
        server.enqueue(MockResponse().setBody("""{"errorCode":"4001"}"""))
        server.enqueue(MockResponse().setBody("""{"errorCode":"999"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        // Each round records two seconds and consumes the next queued response.
        val codes = List(4) { record(2); complete().let { listOf(it.text, it.errorCode, it.asrErrorCode) } }
        // Every failure has null text and errorCode; only asrErrorCode differs, with 999 mapped to
        // -1 and HTTP 500 to 1.
        assertEquals(listOf(4301L, 4001L, -1L, 1L).map { listOf(null, null, it) }, codes)
    }

    @Test
    fun reattachForAConfigChangeTakesTheNewActivity() {
        val recreated = Robolectric.buildActivity(FlutterFragmentActivity::class.java).setup().get()
        plugin.onDetachedFromActivityForConfigChanges()
        plugin.onReattachedToActivityForConfigChanges { recreated }
        // The plug-in's activity and lifecycle both switch to the recreated activity.
        assertEquals(listOf(recreated, recreated.lifecycle), listOf(plugin.activity, plugin.lifecycle))
    }

    @Test
    fun cancelStopsAndDeletesTheRecording() {
        record(2)
        // The recording is written to this cache file while it runs.
        val file = File(activity.cacheDir, "YdVoiceRecognize/yd_voice_temp.wav")
        assertTrue(file.exists())
        assertEquals(listOf(true), host("cancelVoiceRecognize").getNow(null))
        assertFalse(file.exists())
        // After cancel nothing is left to recognize, so complete answers -1.
        assertEquals(-1L, complete().errorCode)
    }

    @Test
    fun controllerPlayerOnePlaysTheTestWavAndOtherValuesStop() {
        val pcm = ByteArray(32000) { (it % 101).toByte() }
        val wav = File(activity.cacheDir, "realtimeTranslationCache").apply { mkdirs() }
            .resolve("RealtimeTrans_audio_1753261656545.wav")
        // A one-second 16 kHz mono 16-bit WAV, placed where the player takes its test file.
        WavFileWriter().apply { openFile(wav.path, 16000, 1, 16); writeData(pcm, 0, pcm.size); closeFile() }
        val played = ByteArrayOutputStream()
        val rates = mutableSetOf<Int>()
        var hold = false
        val holding = CountDownLatch(1)
        // The listener runs on the player's thread, so the shared buffer is locked.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, format ->
            synchronized(played) { played.write(data); rates.add(format.sampleRate) }
            // While holding, the first write signals and then blocks 200 ms, keeping playback
            // inside that chunk.
            if (hold) { holding.countDown(); Thread.sleep(200) }
        }
        fun playedBytes() = synchronized(played) { played.toByteArray() }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            assertEquals(listOf(null), host("controllerPlayer", 1L).getNow(null))
            // Polls for up to five seconds until the whole PCM has been played.
            repeat(500) { if (playedBytes().size < pcm.size) Thread.sleep(10) }
            assertArrayEquals(pcm, playedBytes())
            // Every chunk went out at the file's 16000 Hz.
            assertEquals(setOf(16000), rates)

            // played again, stopped while inside its first chunk: nothing more is played
            synchronized(played) { played.reset() }
            hold = true
            host("controllerPlayer", 1L)
            assertTrue(holding.await(5, TimeUnit.SECONDS))
            // Value 0 stops playback and replies at once.
            assertEquals(listOf(null), host("controllerPlayer", 0L).getNow(null))
            Thread.sleep(300)
            // Only the held first chunk of 2048 bytes was played; none followed the stop.
            assertEquals(2048, playedBytes().size)
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }
}
