/*
 * Streams audio to a recognition server over a plain WebSocket and passes its JSON replies to the
 * listener as AsrResult objects. The address is read from wsUrl when the engine is built, and
 * WsManager is created at once without params. connect registers the status listener and starts
 * the socket. On open, the engine announces the language before any audio, and disconnect sends an
 * end-of-stream text before stopping.
 */
package com.youdao.ydasr.asrengine

import android.content.Context
import com.google.gson.Gson
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import okhttp3.Response
import okio.ByteString

@Deprecated(message = "use ZhiYunAsrEngine instead")
class YdAsrEngine(
    context: Context,
    asrEngineListener: AsrEngineListener,
    params: AsrParams
) : BaseAsrEngine(asrEngineListener, params) {

    private var mWsManager: WsManager
    /**
     * Copied at construction, so changing wsUrl later affects only engines built afterwards.
     */
    private var mUrl = wsUrl

    private val mWsStateListener = object : WsStatusListener() {
        override fun onClosed(code: Int, reason: String?) {
            mWsManager.removeStatusListener(this)
            mAsrEngineListener.onDisconnect()
        }

        override fun onClosing(code: Int, reason: String?) {
            AsrLog.d("websocket closing")
            // The listener leaves here so the onClosed that follows does not report it again.
            mWsManager.removeStatusListener(this)
            mAsrEngineListener.onDisconnect()

        }

        override fun onFailure(reason: String?) {
            mWsManager.removeStatusListener(this)
            mAsrEngineListener.onError(AsrResultCode.INTERNAL_CONNECT_FAILED)
        }

        override fun onMessage(text: String?) {
            AsrLog.d("Yd:" + text)
            params.from
            var result = Gson().fromJson(text, AsrResult::class.java)
            // An errorCode of exactly "0" counts as success; any other value becomes a generic
            // failure, and the listener stays attached.
            if (result.errorCode != "0") {
                mAsrEngineListener.onError(AsrResultCode.INTERNAL_OTHER_FAILED)
            } else {
                mAsrEngineListener.onNext(result)
            }

        }

        override fun onOpen(response: Response?) {
            mAsrEngineListener.onConnect()
            // Only "zh-CHS" selects {"lang":"zh"}; any other value of from, such as "en" or "ja",
            // sends {"lang":"en"}.
            val language = when (params.from) {
                "zh-CHS" -> {
                    "{\"lang\":\"zh\"}"
                }
                else -> {
                    "{\"lang\":\"en\"}"
                }
            }
            mWsManager.sendMessage(language)
        }

        override fun onReconnect() {
            AsrLog.d("websocket reconnect")
            mAsrEngineListener.onReconnect()
        }
    }

    init {
        mWsManager = WsManager(context, mUrl, false, null)
    }

    override fun connect() {
        mWsManager.addStatusListener(mWsStateListener)
        mWsManager.startConnect()

    }

    override fun disconnect() {
        // The end-of-stream text is queued before stopConnect so that it precedes the close.
        mWsManager.sendMessage("YOUDAO_ASR_EOS")
        mWsManager.stopConnect()
    }

    /**
     * Text and audio sent while the socket is not connected are dropped without notice.
     */
    override fun sendMsg(str: String) {
        if(mWsManager.isWsConnected()){
            mWsManager.sendMessage(str)
        }
    }

    override fun sendMsg(data: ByteArray) {
        if(mWsManager.isWsConnected()){
            mWsManager.sendMessage(ByteString.of(*data))
        }
    }

    companion object {
        /** Address of the Yd streaming service (a setting: tests point it at a local server). */
        @JvmField
        var wsUrl = "ws://203.0.113.10:7070/client/ws/speech?content-type=audio/x-raw, layout=(string)interleaved, rate=(int)16000, format=(string)S16LE, channels=(int)1"
    }
}
