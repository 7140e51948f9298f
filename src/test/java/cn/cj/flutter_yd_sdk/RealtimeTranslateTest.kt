/*
 * Robolectric tests of realtime translation. The plug-in records from a queue-fed
 * ShadowAudioRecord and streams the audio over a WebSocket to a MockWebServer playing the service.
 * It forwards recognized segments to Dart. Each test starts a session and feeds audio until the
 * service counts bytes; stopping sends a binary end message that makes the service close the
 * socket.
 */
package cn.cj.flutter_yd_sdk

import android.Manifest
import com.youdao.ydasr.asrengine.ZhiYunAsrEngine
import io.flutter.DartSide
import io.flutter.embedding.android.FlutterFragmentActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RealtimeTranslateTest {
    private val activity = Robolectric.buildActivity(FlutterFragmentActivity::class.java).setup().get()
    private val plugin = FlutterYdSdkPlugin().also { activity.flutterEngine.plugins.add(it) }
    private val dart = DartSide(activity.flutterEngine)
    private val codec = Messages.HostApi.getCodec()
    private val prefix = "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi."
    private val results = dart.listen("dev.flutter.pigeon.flutter_yd_sdk.YdSdkFlutterApi.onRealtimeTranslateResult", codec)
    private val server = MockWebServer()
    /**
     * Chunks the fake microphone hands to the recorder, one per read.
     */
    private val microphone = LinkedBlockingQueue<ByteArray>()

    /** The streaming service: counts audio bytes, closes the session when the end message comes. */
    private val service = object : WebSocketListener() {
        @Volatile var socket: WebSocket? = null
        @Volatile var audioBytes = 0
        val texts = CopyOnWriteArrayList<String>()
        override fun onOpen(webSocket: WebSocket, response: Response) { socket = webSocket }
        override fun onMessage(webSocket: WebSocket, text: String) { texts.add(text) }
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // The end message arrives as a binary frame; it is logged with the text frames and
            // closes the socket with code 1000.
            if (bytes.utf8() == "{\"end\": \"true\"}") {
                texts.add(bytes.utf8())
                webSocket.close(1000, "session end")
            } else audioBytes += bytes.size
        }
    }

    @Before
    fun setUp() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Waits up to five seconds for a chunk; with none, the read returns 0 bytes.
                val chunk = microphone.poll(5, TimeUnit.SECONDS) ?: return 0
                chunk.copyInto(audioData, offset)
                return chunk.size
            }
        })
        server.enqueue(MockResponse().withWebSocketUpgrade(service))
        // Points the engine at the mock server over ws; the engine appends its query after s=.
        ZhiYunAsrEngine.wsUrl = server.url("/stream_speech_trans").toString().replaceFirst("http", "ws") + "?s="
    }

    @After
    fun tearDown() {
        plugin.realtimeTranslator.release()
        ShadowAudioRecord.clearSource()
        server.shutdown()
    }

    /**
     * Loops until the condition holds or the steps run out, idling the main looper 10 ms and
     * sleeping 10 ms each round so posted work and background threads both progress. On timeout it
     * returns quietly and leaves the assertion to the caller.
     */
    private fun runUntil(steps: Int = 300, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * One service result with segment id 1 and start 0; only the partial flag and end time vary.
     */
    private fun segment(partial: Boolean, end: Int) =
        """{"action":"recognition","errorCode":"0","result":{"context":"ni hao","tranContent":"hello","partial":$partial,"segId":1,"bg":0,"eg":$end}}"""

    private fun start() {
        val request = Messages.RealtimeTranslateRequest.Builder().setAudioSource(1L).setFromLanguageCode("zh-CHS").setToLanguageCode("en").build()
        assertEquals(listOf(true), dart.callHostApi(prefix + "startRealtimeTranslate", codec, request).getNow(null))
        // frames recorded before the connection opens are dropped: speak until the service hears
        runUntil { if (microphone.isEmpty()) microphone.put(ByteArray(6400) { 7 }); service.audioBytes > 0 }
        // At least one whole 6400-byte frame reached the service.
        assertTrue(service.audioBytes >= 6400)
    }

    @Test
    fun recognizedAndTranslatedSegmentsReachDartUntilStop() {
        start()
        val url = server.takeRequest().path!!
        // The socket URL carries the query after s= and ends with et=0.
        assertTrue(url, url.startsWith("/stream_speech_trans?s=") && url.endsWith("&et=0"))
        service.socket!!.send(segment(true, 800))
        service.socket!!.send(segment(false, 1500))
        runUntil { results.size == 2 }

        val segments = results.map { ((it as List<*>)[0] as Messages.TranslateRequest).toList() }
        // Fields in toList order: text, translation, partial, start, end, segment id.
        assertEquals(listOf(listOf("ni hao", "hello", true, 0L, 800L, 1L), listOf("ni hao", "hello", false, 0L, 1500L, 1L)), segments)
        assertEquals(listOf(true), dart.callHostApi(prefix + "stopRealtimeTranslate", codec).getNow(null))
        runUntil { service.texts.isNotEmpty() }
        // After stop the client sent only the end message, no text frames.
        assertEquals(listOf("{\"end\": \"true\"}"), service.texts)
        // Lets the recorder finish writing before the file is measured.
        runUntil(30) { false }
        // Subtracts the 44-byte WAV header, leaving the PCM length.
        val recorded = File(activity.cacheDir, "YdRealtime/yd_realtime_temp.wav").length() - 44
        // Only whole 6400-byte frames are written, and at least one.
        assertTrue(recorded >= 6400 && recorded % 6400 == 0L)
    }

    @Test
    fun stopAlsoStopsTheRecorder() {
        start()
        // Stopping the translator directly, not through Dart, must also stop the recorder.
        plugin.realtimeTranslator.stop()
        runUntil { !plugin.realtimeTranslator.recorder.isStarted }
        assertFalse(plugin.realtimeTranslator.recorder.isStarted)
    }

    @Test
    fun engineErrorStopsTheSession() {
        start()
        // An error action from the service ends the session, and the client sends the end message.
        service.socket!!.send("""{"action":"error","errorCode":"411"}""")
        runUntil { service.texts.isNotEmpty() }
        assertEquals(listOf("{\"end\": \"true\"}"), service.texts)
        // A segment sent after the error is not forwarded to Dart.
        service.socket!!.send(segment(false, 900))
        runUntil(30) { false }
        assertEquals(0, results.size)
    }
}
