package com.youdao.ydasr.asrengine.model

/**
 * Result codes: SUCCESS and END_MSG_MISSING come from the service's errorCode; the INTERNAL_ ones
 * are raised on this side (negative codes, never sent by the service).
 */
enum class AsrResultCode(val code: String, val des: String) {
    SUCCESS("0", "success"),
    END_MSG_MISSING("304", "session ended without an end message"),
    INTERNAL_CONNECT_FAILED("-1001", "connect failed"),
    INTERNAL_OTHER_FAILED("-1002", "other failure"),
    INTERNAL_PERMISSION_ERROR("-1003", "record audio permission denied"),
    INTERNAL_RECORD_ERROR("-1004", "record error"),
    INTERNAL_CONTEXT_LOST("-1005", "context lost");

    /**
     * Codes match as exact strings: "0" is SUCCESS, but a null or unlisted code becomes
     * INTERNAL_OTHER_FAILED.
     */
    companion object {
        /** The code's entry; a code not listed here is INTERNAL_OTHER_FAILED. */
        @JvmStatic
        fun getEnumByCode(code: String?): AsrResultCode =
            values().firstOrNull { it.code == code } ?: INTERNAL_OTHER_FAILED
    }
}
