/*
 * Keeps one OkHttp WebSocket to mWsUrl and relays its events to registered WsStatusListener
 * objects. startConnect clears the manual-close flag and calls connect, which checks context and
 * network, sets status 0, opens the socket and arms timeoutRunnable; SocketListener callbacks then
 * set status 1 or -1 and forward events, mostly through AsrExecutor.runOnUiThread. A failure that
 * is neither manual nor a timeout goes to tryReconnect, which schedules reconnectRunnable with a
 * growing delay until RECONNECT_MAX, then reports failure. Status, flags and retry count are
 * shared by the caller, OkHttp's threads and posted runnables.
 */
package com.youdao.ydasr.common.ws

import android.content.Context
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.NetworkUtil
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WsManager @JvmOverloads constructor(
    mContext: Context, private var mWsUrl: String, private var mRetryOnConnectionFailure: Boolean = true,
    private var mParam: AsrParams? = null
) {
    private var mOkHttpClient: OkHttpClient? = null
    private var mRequest: Request? = null
    private var mWebSocket: WebSocket? = null
    /**
     * Counts retry attempts since the last cancelReconnect, which onOpen and disconnect call;
     * tryReconnect raises it before comparing with RECONNECT_MAX.
     */
    private var reconnectCount = 0
    /**
     * Set when timeoutRunnable fires so a later onFailure, such as one from the cancelled
     * handshake, does not start a reconnect; initWebSocket clears it.
     */
    internal var isTimeout = false
    /**
     * Set by stopConnect and cleared by startConnect; while set, tryReconnect does nothing and
     * onFailure reports onClosed(0, "manual close").
     */
    internal var isManualClose = false
    /**
     * Held only around the newWebSocket call in initWebSocket.
     */
    private val mLock = ReentrantLock()
    /**
     * Weak so the manager does not keep the Context alive; once it is cleared, connect reports
     * "context lost".
     */
    private val mContextReference: WeakReference<Context> = WeakReference(mContext)
    private var mStatusListeners: CopyOnWriteArrayList<WsStatusListener>? = null

    /**
     * The list is created lazily and set back to null when emptied, so every reader checks it for
     * null first. It is copy-on-write, so a listener may remove itself while it is being called.
     */
    fun addStatusListener(listener: WsStatusListener) {
        if (this.mStatusListeners == null) {
            this.mStatusListeners = CopyOnWriteArrayList()
        }
        this.mStatusListeners!!.add(listener)
    }
    fun removeStatusListener(listener: WsStatusListener) {
        if (this.mStatusListeners == null) {
            return
        }
        this.mStatusListeners!!.remove(listener)
        if (this.mStatusListeners!!.size == 0) {
            this.mStatusListeners = null
        }
    }
    fun startConnect() {
        isManualClose = false
        connect()
    }

    fun stopConnect() {
        // The flag is set before disconnect so any failure raised by cancelling calls is treated
        // as manual and not retried.
        isManualClose = true
        disconnect()
    }

    fun sendMessage(msg: String): Boolean {
        return send(msg)
    }

    fun sendMessage(msg: ByteString): Boolean {
        return send(msg)
    }

    /**
     * True only in status 1, which onOpen sets; status 0 means the handshake is still pending.
     */
    fun isWsConnected(): Boolean {
        return mCurrentStatus == 1
    }

    /**
     * Takes effect at the next initWebSocket, which builds a new Request from mWsUrl; an already
     * open socket keeps its URL.
     */
    internal fun setUrl(url: String) {
        mWsUrl = url
    }

    /**
     * -1 idle or closed, 0 connecting, 1 open, 2 waiting to reconnect.
     */
    private var mCurrentStatus = -1

    /**
     * reconnect
     */
    internal fun cancelReconnect() {
        // Drops a pending reconnect and resets the attempt count so the next failure starts again
        // at the shortest delay.
        AsrExecutor.removeUiRunnable(reconnectRunnable)
        reconnectCount = 0
    }

    /**
     * Runs from startConnect and from reconnectRunnable; synchronizing keeps the status check and
     * setCurrentStatus(0) together so two connect calls cannot both start a handshake.
     */
    @Synchronized
    private fun connect() {
        val context = mContextReference.get()
        if (context == null) {
            setCurrentStatus(-1)
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for (listener in mStatusListeners!!) {
                        listener.onFailure("context lost")
                    }
                }
            })
        } else {
            // With no network no handshake is tried, and the attempt counts toward the retry limit
            // through tryReconnect.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                tryReconnect()
                return
            }
            val status: Int = getCurrentStatus()
            if (status == 0 || status == 1) {
                //已经连接上，或者连接中
                return
            }
            // Status 2 and -1 both reach here, so a scheduled reconnect can start a new handshake.
            setCurrentStatus(0)
            initWebSocket()
        }
    }

    private fun disconnect() {
        // Nothing to do when already idle; a repeated stopConnect returns here.
        if (mCurrentStatus == -1) {
            return
        }
        AsrExecutor.removeUiRunnable(timeoutRunnable)
        cancelReconnect()
        // When the params ask to wait for the server, the socket is left open and the status
        // unchanged; only the timeout and retries are cancelled.
        if (mParam != null && mParam!!.isWaitServerDisconnect) {
            return
        }
        // Pending and running calls, including an unfinished handshake, are cancelled before the
        // graceful close.
        mOkHttpClient?.dispatcher?.cancelAll()
        mWebSocket?.let {
            // close returns false when a close is already under way or the socket is closed or
            // cancelled; listeners then get onClosed(1001) directly on this thread rather than
            // through AsrExecutor.
            if (!it.close(1000, "normal close")) {
                mStatusListeners?.forEach { listener ->
                    listener.onClosed(1001, "abnormal close")
                }
            }
        }
        setCurrentStatus(-1)
    }

    private fun send(msg: Any): Boolean {
        var isSend = false
        // The field is read once so the check and the send use the same socket; before onOpen or
        // after a close this returns false.
        val webSocket: WebSocket? = mWebSocket
        if (webSocket != null && mCurrentStatus == 1) {
            isSend = if (msg is String) {
                webSocket.send(msg)
            } else if (msg is ByteString) {
                webSocket.send(msg)
            } else {
                false
            }
        }
        return isSend
    }

    private fun getCurrentStatus(): Int {
        return mCurrentStatus
    }

    internal fun setCurrentStatus(currentStatus: Int) {
        mCurrentStatus = currentStatus
    }

    /**
     * reconnect
     */
    internal fun tryReconnect() {
        if (!mRetryOnConnectionFailure or isManualClose) {
            return
        }
        setCurrentStatus(2)
        // The count rises before the check, so attempts 1 to 4 are scheduled at 500, 1000, 1500
        // and 2000 ms, all under the 10000 ms cap, and the fifth call reports failure instead.
        reconnectCount++
        if (reconnectCount < RECONNECT_MAX) {
            // reconnect
            val delay = reconnectCount * RECONNECT_INTERVAL.toLong()
            AsrExecutor.runOnUiThreadDelay(reconnectRunnable,if (delay > RECONNECT_MAX_TIME) RECONNECT_MAX_TIME else delay)
        } else {
            // Each listener gets "network unavailable" if the context still exists and has no
            // network, otherwise "reconnect failure"; the count is not reset here.
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for(listener in mStatusListeners!!) {
                        val context = mContextReference.get()
                        if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
                            listener.onFailure("network unavailable")
                        } else {
                            listener.onFailure("reconnect failure")
                        }
                    }
                }
            })
        }
    }

    /**
     * Tells listeners a reconnect is starting, then reruns connect, which proceeds because the
     * status is 2.
     */
    private val reconnectRunnable = Runnable {
        if (mStatusListeners != null) {
            for(listener in mStatusListeners!!) {
                listener.onReconnect()
            }
        }
        connect()
    }

    /**
     * @desc :init WebSocket
     *
     */
    private fun initWebSocket() {
        // 禁用系统重连
        isTimeout = false
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
        }
        // Rebuilt on every attempt so a URL changed by setUrl is used.
        mRequest = Request.Builder().url(mWsUrl).build()
        // Cancels any earlier call still on the dispatcher so only this handshake stays live.
        mOkHttpClient!!.dispatcher.cancelAll()
        try {
            // If the lock wait is interrupted or newWebSocket throws, the error is swallowed and
            // no socket starts, but the timeout below is still armed and later reports "connect
            // timeout".
            mLock.lockInterruptibly()
            try {
                mOkHttpClient!!.newWebSocket(mRequest!!, mWebSocketListener)
            } finally {
                mLock.unlock()
            }
        } catch (_: Throwable) {
        }
        // Uses mParam's connectTimeout, or 10000 ms without params; every SocketListener callback
        // except onOpen's success path also removes it first.
        AsrExecutor.runOnUiThreadDelay(timeoutRunnable, if (mParam == null) CONNECTION_TIMEOUT else mParam!!.connectTimeout)
    }

    private val mWebSocketListener: WebSocketListener = SocketListener()

    /**
     * Posted through AsrExecutor by initWebSocket, so listeners are called here directly without
     * another post.
     */
    internal val timeoutRunnable: Runnable = Runnable {
        isTimeout = true
        // The unanswered handshake is cancelled and the status reset, so startConnect can try again.
        mOkHttpClient?.dispatcher?.cancelAll()
        setCurrentStatus(-1)
        if (mStatusListeners != null) {
            for(listener in mStatusListeners!!) {
                listener.onFailure("connect timeout")
            }
        }
    }

    private inner class SocketListener : WebSocketListener() {

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for(listener in mStatusListeners!!) {
                        listener.onClosed(code,reason)
                    }
                }
            })
            // Only onClosed resets the status; onClosing leaves it at 1, so sends are still
            // attempted while the close handshake runs.
            setCurrentStatus(-1)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for(listener in mStatusListeners!!) {
                        listener.onClosing(code,reason)
                    }
                }
            })
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            // The socket is gone; tryReconnect sets 2 when it retries.
            setCurrentStatus(-1)
            // A failure after stopConnect is expected, so it is reported as a close with code 0
            // and never retried.
            if (isManualClose) {
                AsrExecutor.runOnUiThread(Runnable {
                    if (mStatusListeners != null) {
                        for(listener in mStatusListeners!!) {
                            listener.onClosed(0, "manual close")
                        }
                    }
                })
            } else if (!isTimeout) {
                AsrLog.d("websocket error: $response")
                tryReconnect()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for (listener in mStatusListeners!!) {
                        listener.onMessage(text)
                    }
                }
            })
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for (listener in mStatusListeners!!) {
                        listener.onMessage(bytes)
                    }
                }
            })
        }
        override fun onOpen(webSocket: WebSocket, response: Response) {
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            // The socket handle is stored only here, so send cannot succeed before the handshake
            // completes.
            mWebSocket = webSocket
            setCurrentStatus(1)
            // A successful open resets the attempt count, so a later drop gets the full set of
            // retries again.
            cancelReconnect()
            AsrExecutor.runOnUiThread(Runnable {
                if (mStatusListeners != null) {
                    for(listener in mStatusListeners!!) {
                        listener.onOpen(response)
                    }
                }
            })
        }
    }

    companion object {
        /**
         * reconnect count
         */
        private const val RECONNECT_MAX = 5


        /**
         * reconnect interval(ms)
         */
        private const val RECONNECT_INTERVAL = 500

        /**
         * reconnect limit interval (ms)
         */
        private const val RECONNECT_MAX_TIME = 10000L

        /**
         * connect timeout (ms)
         */
        private const val CONNECTION_TIMEOUT = 10000L
    }
}
