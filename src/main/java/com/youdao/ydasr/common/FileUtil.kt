package com.youdao.ydasr.common

import java.io.File

object FileUtil {
    /** The WAV file that carries the first frame of a session. */
    @JvmStatic
    fun getFirstWavFile(cacheDir: File): File = File(cacheDir, "asr_first_frame.wav")

    /** The whole file, or null when it cannot be read. */
    @JvmStatic
    fun readAudioFile(file: File): ByteArray? = try {
        file.readBytes()
    } catch (e: java.io.IOException) {
        // Callers must handle null: a missing or unreadable file gives null, not an exception.
        null
    }
}
