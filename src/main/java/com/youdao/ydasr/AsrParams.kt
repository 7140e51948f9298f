package com.youdao.ydasr

/**
 * The parameters of one streaming session, built from ASRParams.params() plus the from/to/APP_KEY
 * entries that AsrManager adds; read by the manager, its engine and the WsManager.
 */
class AsrParams(params: Map<String, Any?>) {
    /**
     * The map is copied, so addParam never changes the map passed in.
     */
    private val mParams: MutableMap<String, Any?> = HashMap(params)

    fun addParam(key: String, value: Any?) {
        mParams[key] = value
    }

    val from: String? get() = mParams["from"] as String?
    val to: String? get() = mParams["to"] as String?
    val appKey: String? get() = mParams["APP_KEY"] as String?
    val transPattern: String get() = mParams["transPattern"] as String
    /**
     * Non-null getters throw when their key is missing or holds another type. Only from, to and
     * appKey may be absent.
     */
    val format: String get() = mParams["format"] as String
    val channel: String get() = mParams["channel"] as String
    /**
     * Must be stored as Int and the timeouts as Long; an Int stored for a timeout throws
     * ClassCastException.
     */
    val recordRate: Int get() = mParams["RECORD_SIMPLE_RATE"] as Int
    val timeoutStart: Long get() = mParams["SILENT_TIMEOUT_START"] as Long
    val timeoutEnd: Long get() = mParams["SILENT_TIMEOUT_END"] as Long
    val sentenceTimeout: Long get() = mParams["SENTENCE_TIMEOUT"] as Long
    val connectTimeout: Long get() = mParams["CONNECT_TIMEOUT"] as Long
    val isWaitServerDisconnect: Boolean get() = mParams["WAIT_SERVER_DISCONNECT"] as Boolean
}
