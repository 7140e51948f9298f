/*
 * Checks WsManager's connect, retry and timeout behaviour against a MockWebServer, recording open,
 * reconnect and failure callbacks as strings. manager() passes true as the third constructor
 * argument, and those managers retry; one test passes false. ShadowLooper advances main-looper
 * time, so timeouts fire without real waiting.
 */
package com.youdao

import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WsManagerRulesTest {
    private val server = MockWebServer()
    private val events = CopyOnWriteArrayList<String>()
    private val listener = object : WsStatusListener() {
        override fun onOpen(response: Response?) {
            events.add("open")
        }

        override fun onReconnect() {
            events.add("reconnect")
        }

        override fun onFailure(message: String?) {
            events.add("failure: $message")
        }
    }

    @After
    fun shutDown() = server.shutdown()

    /** Runs the main looper in 20 ms steps, letting OkHttp's threads answer in between. */
    private fun runUntil(steps: Int = 1500, condition: () -> Boolean) {
        repeat(steps) {
            if (condition()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun manager() = WsManager(RuntimeEnvironment.getApplication(), server.url("/ws").toString(), true, null)
        .apply { addStatusListener(listener) }

    @Test
    fun failedConnectsAreRetriedFourTimesThenReported() {
        // Six 500 responses are queued, but only five are used: the first attempt plus four
        // reconnects, then "reconnect failure".
        repeat(6) { server.enqueue(MockResponse().setResponseCode(500)) }
        manager().startConnect()
        runUntil { events.any { it.startsWith("failure") } }

        assertEquals(listOf("reconnect", "reconnect", "reconnect", "reconnect", "failure: reconnect failure"), events)
        assertEquals(5, server.requestCount)
    }

    @Test
    fun unansweredHandshakeTimesOutWithoutReconnecting() {
        // NO_RESPONSE reads the request and never answers, so the handshake hangs.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        val manager = manager()
        manager.startConnect()
        server.takeRequest(5, TimeUnit.SECONDS)
        // Advancing the main looper 10 s makes the connect timeout fire.
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS)
        assertEquals(listOf("failure: connect timeout"), events)

        // After the shutdown, about a second more must bring no reconnect, no second failure, and
        // no second request.
        server.shutdown()
        runUntil(100) { false }
        assertEquals(listOf("failure: connect timeout"), events)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun connectOpensAgainAfterATimeoutOrAFailureWithoutRetry() {
        val service = object : WebSocketListener() {
            // Every text frame makes the server listener throw.
            override fun onMessage(webSocket: WebSocket, text: String) = throw IllegalStateException(text)
        }
        // The first request times out; the next two upgrade.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        repeat(2) { server.enqueue(MockResponse().withWebSocketUpgrade(service)) }
        val manager = WsManager(RuntimeEnvironment.getApplication(), server.url("/ws").toString(), false, null)
            .apply { addStatusListener(listener) }
        manager.startConnect()
        server.takeRequest(5, TimeUnit.SECONDS)
        ShadowLooper.idleMainLooper(10_000, TimeUnit.MILLISECONDS)
        // A short run lets the timeout's posted work settle before connecting again.
        runUntil(10) { false }
        // A connect after a timeout must open.
        manager.startConnect()
        runUntil(300) { "open" in events }

        // the service fails on this message and drops the socket; with retry off the manager must still connect again
        manager.sendMessage("drop")
        runUntil(300) { !manager.isWsConnected() }
        assertFalse(manager.isWsConnected())
        // A third connect after the drop; three requests in all, two of them opened.
        manager.startConnect()
        runUntil(300) { events.size == 3 }
        assertEquals(listOf("failure: connect timeout", "open", "open"), events)
        assertEquals(3, server.requestCount)
    }
}
