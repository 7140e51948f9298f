/*
 * Streams audio to a remote recognizer over a WebSocket and turns its JSON replies into results or
 * errors for the listener. The constructor signs the address once and hands it to WsManager.
 * connect registers the status listener and starts the socket, and disconnect sends an end marker
 * before stopping it. Replies are parsed with Gson, and any reply whose code is not success is
 * reported as a generic failure rather than with its own code.
 */
package com.youdao.ydasr.asrengine

import android.content.Context
import com.google.gson.Gson
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.model.NeteaseAsrResult
import com.youdao.ydasr.asrengine.model.NeteaseResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.asrengine.utils.HmacSHA1
import com.youdao.ydasr.asrengine.utils.md5
import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import okhttp3.Response
import okio.ByteString

@Deprecated(message = "use ZhiYunAsrEngine instead")
class NeteaseAsrEngine(
    context: Context,
    asrEngineListener: AsrEngineListener,
    params: AsrParams
) : BaseAsrEngine(asrEngineListener, params) {

    private var mWsManager: WsManager
    private var mUrl: String

    //websocket状态监听
    private val mWsStateListener = object : WsStatusListener() {
        override fun onClosed(code: Int, reason: String?) {
            mWsManager.removeStatusListener(this)
            mAsrEngineListener.onDisconnect()
        }

        // Closing only detaches the listener; no disconnect is reported from here.
        override fun onClosing(code: Int, reason: String?) {
            mWsManager.removeStatusListener(this)
        }

        // A transport failure detaches the listener and is reported as a connect failure, so
        // connect must be called again to re-register it.
        override fun onFailure(reason: String?) {
            mWsManager.removeStatusListener(this)
            mAsrEngineListener.onError(AsrResultCode.INTERNAL_CONNECT_FAILED)
        }

        // Empty or null frames are skipped, and a reply Gson maps to null is ignored as well.
        override fun onMessage(text: String?) {
            if (text.isNullOrEmpty()) return
            AsrLog.d("Nets:" + text)
            var result = Gson().fromJson(text, NeteaseAsrResult::class.java)
            result?.let {
                if (it.code != NeteaseResultCode.SUCCESS.code) {
                    mAsrEngineListener.onError(AsrResultCode.INTERNAL_OTHER_FAILED)
                } else {
                    mAsrEngineListener.onNext(result.toAsrResult())
                }

            }
        }

        override fun onOpen(response: Response?) {
            mAsrEngineListener.onConnect()

        }

        override fun onReconnect() {
            mAsrEngineListener.onReconnect()
        }
    }

    /**
     * Runs once, so the timestamp and checksum stay fixed for this engine's life. curtime is in
     * seconds, and the checksum is an HMAC-SHA1 of the MD5 of the app key followed by that time,
     * keyed with the app secret. The language is always Chinese.
     */
    init {
        val curTime: Long = System.currentTimeMillis() / 1000
        val checksum = HmacSHA1(md5("YOUR_APP_KEY$curTime"), "YOUR_APP_SECRET")
        mUrl = wsUrl +
                "appkey=YOUR_APP_KEY" +
                "&curtime=$curTime" +
                "&checksum=$checksum"
        mUrl += "&lan=zh"
        mWsManager = WsManager(context, mUrl, false, null)
    }

    override fun connect() {
        mWsManager.addStatusListener(mWsStateListener)
        mWsManager.startConnect()
    }

    override fun disconnect() {
        mWsManager.sendMessage("{\"end\":\"true\"}")
        mWsManager.stopConnect()
    }

    override fun sendMsg(str: String) {
        if (mWsManager.isWsConnected()) {
            mWsManager.sendMessage(str)
        }
    }

    override fun sendMsg(data: ByteArray) {
        if (mWsManager.isWsConnected()) {
            mWsManager.sendMessage(ByteString.of(*data))
        }
    }

    companion object {
        /** Address of the Netease streaming service, up to its query (a setting: tests point it at a local server). */
        @JvmField
        var wsUrl = "wss://asr-stream.example/v1/ws_standard?"
    }
}
