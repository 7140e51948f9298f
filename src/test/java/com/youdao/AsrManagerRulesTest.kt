/*
 * Drives AsrManager and three engines against a MockWebServer that upgrades to a WebSocket whose
 * listener records inbound frames. Both listeners append short strings to events, and runUntil
 * pumps the main looper until a condition holds, so the assertions compare whole event sequences.
 * send pushes one server message and waits for a new event. Each test sets the engine's static
 * wsUrl before connecting.
 */
package com.youdao

import android.Manifest
import com.youdao.ydasr.ASRParams
import com.youdao.ydasr.AsrListener
import com.youdao.ydasr.AsrManager
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.AsrEngineListener
import com.youdao.ydasr.asrengine.NeteaseAsrEngine
import com.youdao.ydasr.asrengine.YdAsrEngine
import com.youdao.ydasr.asrengine.ZhiYunAsrEngine
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AsrManagerRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server = MockWebServer()
    /**
     * Callbacks arrive on OkHttp and main-looper threads while the test thread reads, so both
     * lists are copy-on-write.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val received = CopyOnWriteArrayList<String>()

    /** The streaming service: records what it gets, answers the close handshake. */
    private val service = object : WebSocketListener() {
        // Set in onOpen on OkHttp's thread and read on the test thread.
        @Volatile var socket: WebSocket? = null
        override fun onOpen(webSocket: WebSocket, response: Response) { socket = webSocket }
        override fun onMessage(webSocket: WebSocket, text: String) { received.add(text) }
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) { received.add(bytes.utf8()) }
        // Answers the client's close so its close handshake completes.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
    }

    /**
     * A getter, so reading it again after the server is replaced gives the new server's address.
     */
    private val wsUrl get() = server.url("/asr").toString().replaceFirst("http", "ws") + "?"

    @After
    fun shutDown() = server.shutdown()

    /**
     * Returns as soon as the condition holds. Otherwise it gives up silently after the steps (300
     * × 10 ms by default) and leaves the failure to the next assertion.
     */
    private fun runUntil(steps: Int = 300, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * The server socket must already be open; otherwise !! throws.
     */
    private fun send(json: String) {
        service.socket!!.send(json)
        val count = events.size
        runUntil { events.size > count }
    }

    private val listener = object : AsrListener {
        override fun onAsrStart() { events.add("start") }
        // !! expects every result to carry a result body.
        override fun onAsrNext(result: AsrResult, isFinal: Boolean) { events.add("next ${result.result!!.context} $isFinal") }
        override fun onAsrVolumeChange(volume: Float) {}
        override fun onAsrReconnecting() { events.add("reconnecting") }
        override fun onAsrRestart() { events.add("restart") }
        override fun onAsrStop() { events.add("stop") }
        override fun onAsrError(result: AsrResultCode) { events.add("error $result") }
        override fun onAsrSilentStart() { events.add("silent start") }
        override fun onAsrSilentEnd() { events.add("silent end") }
        override fun onBluetoothAudioConnected() {}
        override fun onBluetoothAudioDisconnected() {}
    }

    private val engineListener = object : AsrEngineListener {
        override fun onConnect() { events.add("connect") }
        override fun onDisconnect() { events.add("disconnect") }
        override fun onReconnect() {}
        // The engine-level event prints the partial flag, so "next hi true" here means a partial
        // result.
        override fun onNext(result: AsrResult) { events.add("next ${result.result!!.context} ${result.result!!.partial}") }
        override fun onError(code: AsrResultCode) { events.add("error $code") }
    }

    @Test
    fun managerReportsStartSilenceResultsReconnectAndStop() {
        ZhiYunAsrEngine.wsUrl = wsUrl
        server.enqueue(MockResponse().withWebSocketUpgrade(service))
        val manager = AsrManager.getInstance(app, "key", ASRParams.Builder().build(), listener)!!
        manager.startConnect()
        // Without RECORD_AUDIO, startConnect reports only INTERNAL_PERMISSION_ERROR, before
        // returning.
        assertEquals(listOf("error INTERNAL_PERMISSION_ERROR"), events)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        manager.startConnect()
        // Waits for "start", the second event.
        runUntil { events.size == 2 }
        // Advancing the main looper 2 s lets the manager report "silent start" before the first
        // result, which fixes its place in the expected list.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        // The message says partial false, and the manager reports it with isFinal true.
        send("""{"errorCode":"0","result":{"context":"ni hao","partial":false}}""")
        // the service drops the connection; the reconnect signs a new address, here another server's
        val dropped = server
        server = MockWebServer().apply { enqueue(MockResponse().withWebSocketUpgrade(service)) }
        ZhiYunAsrEngine.wsUrl = wsUrl
        dropped.shutdown()
        // The sixth event is "restart", after "reconnecting".
        runUntil { events.size == 6 }
        // One request on the new server: the reconnect succeeded on its first try.
        assertEquals(1, server.requestCount)
        manager.destroy()
        // destroy produces "stop" as the seventh event.
        runUntil { events.size == 7 }

        assertEquals(listOf("error INTERNAL_PERMISSION_ERROR", "start", "silent start", "next ni hao true",
            "reconnecting", "restart", "stop"), events)
    }

    @Test
    fun olderEnginesParseTheirServicesMessages() {
        // The default builder's params plus from=en; both engines share this object.
        val params = AsrParams(ASRParams.Builder().build().params()).apply { addParam("from", "en") }
        YdAsrEngine.wsUrl = wsUrl
        NeteaseAsrEngine.wsUrl = wsUrl
        // One upgrade for each engine.
        repeat(2) { server.enqueue(MockResponse().withWebSocketUpgrade(service)) }

        val yd = YdAsrEngine(app, engineListener, params).apply { connect() }
        runUntil { events.size == 1 }
        send("""{"errorCode":"0","result":{"context":"hi","partial":true}}""")
        // errorCode "7" is reported as INTERNAL_OTHER_FAILED.
        send("""{"errorCode":"7"}""")
        yd.disconnect()
        runUntil { "disconnect" in events }
        // YdAsrEngine's first frame to the service carries only the language taken from the from
        // param.
        assertEquals("{\"lang\":\"en\"}", received[0])
        assertEquals(listOf("connect", "next hi true", "error INTERNAL_OTHER_FAILED", "disconnect"), events)

        events.clear()
        // Cleared so the wait below ends on the second engine's own socket rather than the first
        // engine's.
        service.socket = null
        val netease = NeteaseAsrEngine(app, engineListener, params).apply { connect() }
        runUntil { events.size == 1 && service.socket != null }
        // final true is reported with partial false.
        send("""{"code":0,"text":"hello","final":true}""")
        send("""{"code":3,"msg":"bad"}""")
        netease.disconnect()
        runUntil { "disconnect" in events }
        assertEquals(listOf("connect", "next hello false", "error INTERNAL_OTHER_FAILED", "disconnect"), events)
        // Discards YdAsrEngine's handshake request.
        server.takeRequest()
        // NeteaseAsrEngine's handshake query carries appkey, the current time, a 40-digit
        // lower-case hex checksum, and lan=zh, although the params hold from=en.
        assertTrue(server.takeRequest().path!!.matches(Regex("/asr\\?appkey=YOUR_APP_KEY&curtime=\\d+&checksum=[0-9a-f]{40}&lan=zh")))
    }

    @Test
    fun zhiYunEngineSignsANewAddressForEachConnect() {
        ZhiYunAsrEngine.wsUrl = wsUrl
        repeat(2) { server.enqueue(MockResponse().withWebSocketUpgrade(service)) }
        val engine = ZhiYunAsrEngine(app, engineListener, AsrParams(ASRParams.Builder().build().params()))
        engine.connect()
        runUntil { "connect" in events }
        // The first socket's close can reach the engine twice: a 1001 "abnormal close" at once when the cancel wins
        // over close(), then the cancelled socket's "manual close" through the main looper. Connect again only after
        // the latter, or it would remove the second connection's listener.
        val closes = CopyOnWriteArrayList<String?>()
        // Reads the private mWsManager field by reflection, so renaming that field breaks this
        // test.
        val wsManager = ZhiYunAsrEngine::class.java.getDeclaredField("mWsManager").apply { isAccessible = true }
            .get(engine) as WsManager
        wsManager.addStatusListener(object : WsStatusListener() {
            override fun onClosed(code: Int, reason: String?) { closes.add(reason) }
        })
        engine.disconnect()
        // Waits until the server has seen one request, the engine has reported disconnect, and a
        // close other than "abnormal close" has arrived.
        runUntil { server.requestCount == 1 && "disconnect" in events && closes.any { it != "abnormal close" } }
        engine.connect()
        runUntil { events.count { it == "connect" } == 2 }
        assertEquals(listOf("connect", "disconnect", "connect"), events)
        // Each connect's handshake path must differ.
        assertNotEquals(server.takeRequest().path, server.takeRequest().path)
    }
}
