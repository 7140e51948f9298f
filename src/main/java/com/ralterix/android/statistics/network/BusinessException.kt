package com.ralterix.android.statistics.network

/**
 * A failed request: the server's code and message, or -100 and the cause's message for failures
 * that never reached a server reply.
 */
class BusinessException(val errorCode: Int, val errorMessage: String?) : Exception(errorMessage)
