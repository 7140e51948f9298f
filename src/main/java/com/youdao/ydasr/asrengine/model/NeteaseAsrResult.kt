/*
 * Holds one message of the older service and converts it into the AsrResult the engine reads.
 */
package com.youdao.ydasr.asrengine.model

/**
 * A message of the older Netease streaming service, e.g.
 * {"code":0,"msg":"ok","text":"...","final":true,"segId":1,"bg":0,"ed":1200}.
 */
class NeteaseAsrResult(
    var code: Int = 0,
    var msg: String? = null,
    var text: String? = null,
    var final: Boolean = false,
    var segId: Int? = null,
    var bg: Int? = null,
    var ed: Int? = null
) {
    /**
     * The result is always marked as a successful recognition and code and msg are dropped;
     * partial is the inverse of final.
     */
    fun toAsrResult(): AsrResult = AsrResult(
        action = "recognition",
        errorCode = AsrResultCode.SUCCESS.code,
        result = NewResult(context = text, partial = !final, segId = segId, bg = bg, eg = ed)
    )
}
