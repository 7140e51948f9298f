/*
 * Callbacks an engine raises as its recognition socket connects, disconnects, reconnects, yields a
 * result or fails.
 */
package com.youdao.ydasr.asrengine

import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode

interface AsrEngineListener {
    fun onConnect()
    fun onDisconnect()
    fun onReconnect()
    fun onNext(result: AsrResult)

    fun onError(code: AsrResultCode)
}
