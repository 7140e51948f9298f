package com.youdao.ydasr

import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode

/**
 * 语音识别结果回调
 */
public interface AsrListener {
    /**
     * asr开始
     * 识别引擎首次连接成功时回调
     */
    fun onAsrStart()

    /**
     * ASR 收到结果
     *
     * @param result 识别结果
     * @param isFinal 是否为最终结果
     */
    fun onAsrNext(result: AsrResult, isFinal: Boolean)

    /**
     * 录音过程中持续回调音量变化的值。
     *
     * @param volume 音量
     */
    fun onAsrVolumeChange(volume: Float)

    /**
     * 正在重新连接
     */
    fun onAsrReconnecting()

    /**
     * 重连成功，识别重新开始
     */
    fun onAsrRestart()

    /**
     * ASR 连接断开
     */
    fun onAsrStop()

    /**
     * ASR发生错误
     */
    fun onAsrError(result: AsrResultCode)

    /**
     * 静音开始事件，标志着已经有一段时间没有识别结果
     * 此时网络并未断开，可根据业务逻辑，选择性地进行定制化操作。
     */
    fun onAsrSilentStart()

    /**
     * 静音结束事件，标志着已经到达设定的无识别结果时间
     * 也是最长的数据无响应时间
     */
    fun onAsrSilentEnd()

    /**
     * 耳机已连接
     */
    fun onBluetoothAudioConnected()

    /**
     * 耳机已断开
     */
    fun onBluetoothAudioDisconnected()
}
