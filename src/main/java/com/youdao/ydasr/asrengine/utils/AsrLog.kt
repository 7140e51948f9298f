package com.youdao.ydasr.asrengine.utils

import com.youdao.ydasr.BuildConfig

/**
 * 日志管理（日志输出已关闭，只检查构建类型）
 */
class AsrLog {

    /**
     * Every method has an empty body guarded by BuildConfig.DEBUG, so calls cost only the flag
     * check and print nothing in any build type; TAG is never read.
     */
    companion object {
        /**
         * 日志TAG
         */
        private val TAG = "AsrManager"

        /**
         * debug info
         *
         * @param msg 日志内容
         */
        fun d(msg: String) {
            // Arguments are still evaluated at the call site, so string templates passed here are
            // built even though nothing is written.
            if (BuildConfig.DEBUG) {
            }
        }

        /**
         * error info
         *
         * @param msg 日志内容
         */
        fun e(msg: String) {
            if (BuildConfig.DEBUG) {
            }
        }

        /**
         * info info
         *
         * @param msg 日志内容
         */
        fun i(msg: String) {
            if (BuildConfig.DEBUG) {
            }
        }

        /**
         * verbose info
         *
         * @param msg 日志内容
         */
        fun v(msg: String) {
            if (BuildConfig.DEBUG) {
            }
        }

        /**
         * warn info
         *
         * @param msg 日志内容
         */
        fun w(msg: String) {
            if (BuildConfig.DEBUG) {
            }
        }

    }
}
