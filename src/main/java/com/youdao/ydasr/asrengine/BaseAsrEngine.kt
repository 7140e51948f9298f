/*
 * Recognition engines extend this to connect, disconnect and send text or audio bytes, reporting
 * through the listener.
 */
package com.youdao.ydasr.asrengine

import com.youdao.ydasr.AsrParams

abstract class BaseAsrEngine(val mAsrEngineListener: AsrEngineListener, params: AsrParams) {

    abstract fun connect()
    abstract fun disconnect()
    abstract fun sendMsg(str: String)
    abstract fun sendMsg(data: ByteArray)
}
