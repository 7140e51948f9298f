/*
 * Streams audio for recognition or translation over a WebSocket whose address carries a
 * DES-encoded, signed query, and forwards each JSON reply to the listener as an AsrResult tagged
 * with the source language. Every connect and every reconnect builds a fresh signed address with
 * initUrl. The WsManager is created with params on the first connect and then reused, with its URL
 * replaced each time. Replies go three ways: success becomes a result, a missing-end-message code
 * ends the session as a disconnect, and any other code becomes an error mapped from that code.
 */
package com.youdao.ydasr.asrengine

import android.content.Context
import com.google.gson.Gson
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.asrengine.utils.desEncode
import com.youdao.ydasr.asrengine.utils.packageSignature
import com.youdao.ydasr.asrengine.utils.sha256
import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import java.util.UUID

class ZhiYunAsrEngine(
    private val context: Context,
    asrEngineListener: AsrEngineListener,
    private val params: AsrParams
) : BaseAsrEngine(asrEngineListener, params) {

    /**
     * Null until the first connect, so sending or disconnecting before then does nothing.
     */
    private var mWsManager: WsManager? = null
    /**
     * Set only by initUrl, which connect calls before this value is read.
     */
    private lateinit var mUrl: String


    //网络状态监听
    private val mWsStateListener = object : WsStatusListener() {
        override fun onClosed(code: Int, reason: String?) {
            mWsManager?.removeStatusListener(this)
            mAsrEngineListener.onDisconnect()
        }

        override fun onClosing(code: Int, reason: String?) {
            mWsManager?.removeStatusListener(this)
        }

        override fun onFailure(reason: String?) {
            mWsManager?.removeStatusListener(this)
            mAsrEngineListener.onError(AsrResultCode.INTERNAL_CONNECT_FAILED)
        }

        override fun onMessage(text: String?) {
            if (text.isNullOrEmpty()) return
            AsrLog.d("Zhiyun:" + text)
            var result = Gson().fromJson(text, AsrResult::class.java)
            result.lang = params.from
            val err = result.errorCode
            when {
                err == AsrResultCode.SUCCESS.code ->
                    mAsrEngineListener.onNext(result)

                // Both non-success branches detach the listener before reporting, so connect must
                // be called again to receive further events.
                err == AsrResultCode.END_MSG_MISSING.code -> {
                    mWsManager?.removeStatusListener(this)
                    mAsrEngineListener.onDisconnect()
                }
                else -> {
                    mWsManager?.removeStatusListener(this)
                    mAsrEngineListener.onError(AsrResultCode.getEnumByCode(result.errorCode))
                }
            }
        }

        override fun onOpen(response: Response?) {
            mAsrEngineListener.onConnect()

        }

        override fun onReconnect() {
            // 重连前重新生成带新时间戳和签名的地址
            initUrl()
            // setUrl must follow initUrl so that the reconnect uses the newly signed address.
            mWsManager?.setUrl(mUrl)
            mAsrEngineListener.onReconnect()
        }
    }

    private fun initUrl() {

        val curtime = (System.currentTimeMillis() / 1000).toString()
        val salt = UUID.randomUUID().toString()
        val appKey = params.appKey
        val from = params.from
        val to = params.to
        val rate = params.recordRate


        // The signature covers the app key, salt, time, package name and packageSignature value.
        // It goes into the query as a SHA-256 hash with signType v4.
        val signInput = appKey + salt + curtime + context.packageName + packageSignature(context)

        var s = "rate=${rate}" +
                "&channel=${params.channel}" +
                "&appKey=${appKey}" +
                "&from=${from}" +
                "&to=${to}" +
                "&version=v1" +
                "&sdkVersion=v1" +
                "&sign=${sha256(signInput)}" +
                "&signType=v4" +
                "&salt=${salt}" +
                "&curtime=${curtime}" +
                "&format=${params.format}" +
                "&transPattern=${params.transPattern}" +
                "&osType=Android"
        AsrLog.d("s: ${s}")
        // The whole query is DES-encoded and appended after the "s=" that ends wsUrl, and "&et=0"
        // is then added unencoded, giving wsUrl + encoded query + "&et=0".
        mUrl = wsUrl +
                desEncode(s, "YOUR_DES_KEY") + "&et=0"
        AsrLog.d("url: ${mUrl}")
    }

    override fun connect() {
        // Each connect signs a new address (timestamp, salt, signature).
        initUrl()
        // Created once; later connects keep the same manager and only swap its URL.
        if (mWsManager == null) {
            mWsManager = WsManager(context, mUrl, true, params)
        }
        mWsManager?.setUrl(mUrl)
        mWsManager?.addStatusListener(mWsStateListener)
        mWsManager?.startConnect()
    }

    override fun disconnect() {
        mWsManager?.run {
            // The end marker goes out as a binary frame of its UTF-8 bytes, unlike the text
            // markers of the other engines, before stopConnect closes the socket.
            sendMessage("{\"end\": \"true\"}".encodeUtf8())
        }
        mWsManager?.stopConnect()
    }

    override fun sendMsg(str: String) {
        if (mWsManager != null && mWsManager!!.isWsConnected()) {
            mWsManager?.sendMessage(str)
        }
    }

    override fun sendMsg(data: ByteArray) {
        if (mWsManager != null && mWsManager!!.isWsConnected()) {
            mWsManager?.sendMessage(ByteString.of(*data))
        }
    }

    companion object {
        /** Address of the streaming service, up to the "s=" parameter (a setting: tests point it at a local server). */
        @JvmField
        var wsUrl = "wss://speech-api.example/stream_speech_trans?s="
    }
}
