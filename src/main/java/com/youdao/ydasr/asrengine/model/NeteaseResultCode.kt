package com.youdao.ydasr.asrengine.model

/** Result codes of the Netease streaming service. */
enum class NeteaseResultCode(val code: Int) {
    /**
     * Only code 0 is listed; the service's other codes have no entry.
     */
    SUCCESS(0)
}
