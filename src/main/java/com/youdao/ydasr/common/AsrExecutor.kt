package com.youdao.ydasr.common

import android.os.Handler
import android.os.Looper

/**
 * The main-thread queue of the ASR layer: listener callbacks, timers and reconnects run there.
 */
object AsrExecutor {
    /**
     * Created on first use; a Handler on the main looper can be posted to from any thread.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        uiHandler.post(runnable)
    }

    @JvmStatic
    fun runOnUiThreadDelay(runnable: Runnable, delayMillis: Long) {
        uiHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * Removes only pending posts of this same Runnable instance.
     */
    @JvmStatic
    fun removeUiRunnable(runnable: Runnable) {
        uiHandler.removeCallbacks(runnable)
    }
}
