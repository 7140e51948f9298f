package com.youdao.ydasr.recorder

/** Events of a recorder that feeds the ASR engine. */
interface RecorderListener {
    fun onError(msg: String)
    /**
     * Called with each block of recorded audio bytes.
     */
    fun onNext(byteArray: ByteArray)
    fun onStartRecord()
    fun onStopRecord()
    fun onVolumeChange(volume: Float)
}
