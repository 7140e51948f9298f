package com.ralterix.android.statistics.network

import androidx.annotation.Keep

/**
 * The statistics server's reply envelope: a code, a message and the payload. Code 200 is success;
 * any other code is a business error that ResultTransformer turns into a BusinessException.
 */
@Keep
class ApiResponse<out T>(val code: Int, val msg: String?, val data: T) {
    /**
     * Only the code decides success; msg and data are not checked here.
     */
    fun isSuccessful(): Boolean = code == SUCCESS

    companion object {
        const val SUCCESS = 200
    }
}
