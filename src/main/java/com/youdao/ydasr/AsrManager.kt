/*
 * Manages one speech-recognition session: it checks the microphone permission, opens a
 * ZhiYunAsrEngine with language and key parameters, forwards audio pushed in by the caller, and
 * turns engine events into AsrListener callbacks. A session runs startConnect, then the engine's
 * onConnect, then any number of insertAudioBytes and onNext calls, and ends with stop or destroy.
 * The flags mHasStart, mHasReconnect and isHasConnected are shared between the caller's thread and
 * the engine callbacks, and they decide which events and audio are passed on. Silence timers run
 * on the UI thread and are re-armed whenever recognized text arrives.
 */
package com.youdao.ydasr

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.youdao.ydasr.asrengine.AsrEngineListener
import com.youdao.ydasr.asrengine.BaseAsrEngine
import com.youdao.ydasr.asrengine.ZhiYunAsrEngine
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.FileUtil
import com.youdao.ydasr.consts.AudioRecordConfig
import com.youdao.ydasr.recorder.RecorderListener
import com.youdao.ydasr.recorder.bluetooth.BluetoothController
import com.youdao.ydasr.recorder.bluetooth.BluetoothListener
import com.youdao.ydasr.utils.WavFileWriter
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * ASR 语音识别管理类
 *
 */
class AsrManager private constructor(
    context: Context, private val mAppKey: String, private val asrParams: ASRParams, private val mAsrListener: AsrListener
) : DefaultLifecycleObserver {

    private val mContextReference: WeakReference<Context>

    private var mAsrEngine: BaseAsrEngine? = null

    /**
     * Set by startConnect and cleared by stop. Until it is set, engine connect events are ignored.
     */
    @Volatile
    private var mHasStart = false 

    /**
     * Tells onConnect whether to report a first start or a restart after onReconnect.
     */
    @Volatile
    private var mHasReconnect = false 

    /**
     * Gates insertAudioBytes. Audio sent before the engine connects is dropped.
     */
    private var isHasConnected = false

    private lateinit var mAsrParams: AsrParams

    /**
     * Gives the sample rate, channel count and bit depth written into the WAV header of the first
     * frame.
     */
    private var mAudioRecordConfig: AudioRecordConfig = AudioRecordConfig.SAMPLE_16K_16BIT
    @JvmField
    var addWavHead = false 

    /**
     * Reset by each startConnect, so only the first inserted frame of a session gets a WAV header.
     */
    private var mIsFirstFrame = true

    private var wavByteArray: ByteArray? = null
    private var mLastResult: AsrResult? = null
    private var mLastSegId = -1

    private var mBluetoothController: BluetoothController

    private val mAsrEngineListener = object : AsrEngineListener {
        override fun onConnect() {
            AsrLog.d("onAsrConnect")

            // A connect that arrives after stop has cleared mHasStart is ignored, so no start
            // callback or timers follow a stopped session.
            if (!mHasStart) {
                return
            }
            isHasConnected = true
            if (!mHasReconnect) {
                mAsrListener.onAsrStart()
                // Both silence timers are armed only on the first connect, not after a reconnect.
                AsrExecutor.runOnUiThreadDelay(silentStartRunnable, mAsrParams.timeoutStart)
                AsrExecutor.runOnUiThreadDelay(silentEndRunnable, mAsrParams.timeoutEnd)
            } else {
                mAsrListener.onAsrRestart()
            }
            mHasReconnect = false
        }

        override fun onDisconnect() {
            AsrLog.d("onAsrDisconnect")
            mAsrListener.onAsrStop()

            isHasConnected = false
            AsrExecutor.removeUiRunnable(silentStartRunnable)
            AsrExecutor.removeUiRunnable(silentEndRunnable)
        }

        override fun onError(result: AsrResultCode) {
            AsrLog.d("onAsrError:" + result.des)
            mAsrListener.onAsrError(result)
            stop()
        }

        override fun onNext(result: AsrResult) {
            // Only non-empty text counts as activity. The start timer is cancelled for good, and
            // the end timer and sentence timer restart from zero, so onAsrSilentEnd fires once
            // timeoutEnd passes with no new text.
            if (!TextUtils.isEmpty(result.result!!.context)) {
                AsrExecutor.removeUiRunnable(silentStartRunnable)
                AsrExecutor.removeUiRunnable(silentEndRunnable)
                AsrExecutor.runOnUiThreadDelay(silentEndRunnable, mAsrParams.timeoutEnd)

                AsrExecutor.removeUiRunnable(sentenceRunnable)
                AsrExecutor.runOnUiThreadDelay(sentenceRunnable, mAsrParams.sentenceTimeout)
            }

            if (!TextUtils.isEmpty(result.result!!.context)) {
                // A result with partial false is reported as final. Empty results are never passed
                // to the listener.
                mAsrListener.onAsrNext(result, !result.result!!.partial!!)
            }

        }

        override fun onReconnect() {
            AsrLog.d("onAsrReconnecting")
            // Only the first of several reconnect events in a row is reported. Setting
            // isHasConnected keeps audio flowing to the engine while it reconnects.
            if (!mHasReconnect) {
                mAsrListener.onAsrReconnecting()
                isHasConnected = true
            }
            mHasReconnect = true
        }

    }

    /**
     * When the permission is denied, the error is reported here so that startConnect can simply
     * return.
     */
    private fun checkPermission(context: Context, asrListener: AsrListener): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
            asrListener.onAsrError(AsrResultCode.INTERNAL_PERMISSION_ERROR)
            return false
        }
        return true
    }

    private val silentStartRunnable = Runnable {
        mAsrListener.onAsrSilentStart()
    }
    private val silentEndRunnable = Runnable {
        mAsrListener.onAsrSilentEnd()
    }
    // 句子超时目前不做处理
    private val sentenceRunnable = Runnable {

    }

    /**
     * Recorder errors end the session through stop. Volume changes are posted to the UI thread
     * before they reach the listener.
     */
    private val mRecorderListener: RecorderListener = object : RecorderListener {
        override fun onError(msg: String) {
            AsrLog.d("onRecordError")
            mAsrListener.onAsrError(AsrResultCode.INTERNAL_RECORD_ERROR)
            stop()
        }

        override fun onNext(byteArray: ByteArray) {
            mAsrEngine?.sendMsg(byteArray)
        }

        override fun onStartRecord() {
            AsrLog.d("onStartRecord")
        }
        override fun onStopRecord() {
            AsrLog.d("onStopRecord")
        }
        override fun onVolumeChange(volume: Float) {
            AsrExecutor.runOnUiThread {
                mAsrListener.onAsrVolumeChange(volume)
            }
        }
    }

    /**
     * Builds a new AsrParams from the constructor's ASRParams and adds the languages and app key.
     * Call it before startConnect, because the engine reads mAsrParams when it is created.
     */
    fun setASRLanguage(from: String, to: String) {
        mAsrParams = AsrParams(asrParams.params())
        mAsrParams.addParam("from", from)
        mAsrParams.addParam("to", to)
        mAsrParams.addParam("APP_KEY", mAppKey)

    }

    fun startConnect() {

        // Without an earlier setASRLanguage call, the session defaults to recognizing zh-CHS and
        // translating into en.
        if (!this::mAsrParams.isInitialized) {
            setASRLanguage("zh-CHS", "en") 
        }

        mIsFirstFrame = true
        mLastResult = null

        // The context is held weakly. If it has been collected, the failure goes through the
        // engine error path, which also calls stop.
        val context = mContextReference.get() ?: kotlin.run {
            mAsrEngineListener.onError(AsrResultCode.INTERNAL_CONTEXT_LOST)
            return
        }
        if (!checkPermission(context, this.mAsrListener)) {
            return
        }
        // Any earlier session is torn down before the new engine is created, so two engines never
        // run at once.
        stop()

        mBluetoothController.start()

        mHasStart = true
        mAsrEngine = ZhiYunAsrEngine(context, mAsrEngineListener, mAsrParams)
        mAsrEngine?.connect()
    }


    fun insertAudioBytes(byteArray: ByteArray) {
        if(isHasConnected){
            // Example: with addWavHead true, the first call sends that frame wrapped in a WAV
            // header, and later calls send raw bytes.
            if (addWavHead && mIsFirstFrame) {
                mIsFirstFrame = false
                sendHeaderWithData(byteArray)
            } else {
                mAsrEngine?.sendMsg(byteArray)
            }
        }
    }

    /**
     * Writes the frame to a WAV file in the cache directory, then reads the file back and sends
     * it. Without a context or cache directory it returns, and the frame is not sent.
     */
    private fun sendHeaderWithData(bs: ByteArray) {
        try {
            val context = mContextReference.get() ?: return
            val cacheDir: File = context.cacheDir ?: return
            var wavPcmFile = FileUtil.getFirstWavFile(cacheDir)
            // The old file is removed first, so the frame written next starts a fresh file.
            if (wavPcmFile.exists()) {
                wavPcmFile.delete()
            }
            val writer = WavFileWriter()
            writer.openFile(wavPcmFile.absolutePath, mAudioRecordConfig.sampleRateInHz(), mAudioRecordConfig.channelCount(), mAudioRecordConfig.bitsPerSample())
            writer.writeData(bs, 0, bs.size)
            writer.closeFile()
            var data = FileUtil.readAudioFile(wavPcmFile) ?: return
            mAsrEngine?.sendMsg(data)

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    fun stop() {
        // The check makes repeated calls harmless. Only a started session disconnects its engine
        // and resets its state.
        if (mHasStart) {
            mBluetoothController.stop()

            mAsrEngine?.disconnect()
            mHasStart = false
            mHasReconnect = false
            isHasConnected = false
            mLastResult = null
            AsrExecutor.removeUiRunnable(silentStartRunnable)
            AsrExecutor.removeUiRunnable(silentEndRunnable)
        }
    }

    fun destroy() {
        AsrLog.d("Asr Destroy")
        stop()

        // After this, getInstance builds a new manager, together with a new Bluetooth controller.
        INSTANCE = null
        mHasStart = false
        mHasReconnect = false
        mLastResult = null

        AsrExecutor.removeUiRunnable(silentStartRunnable)
        AsrExecutor.removeUiRunnable(silentEndRunnable)
        AsrExecutor.removeUiRunnable(sentenceRunnable)
    }


    @Keep
    companion object {
        @Volatile
        private var INSTANCE: AsrManager? = null

        @JvmStatic
        fun getInstance(
            context: Context, appKey: String, asrParams: ASRParams, asrListener: AsrListener
        ): AsrManager? {
            // Double-checked locking under the class lock. Once an instance exists, the arguments
            // of later calls are ignored, including the listener.
            INSTANCE ?: synchronized(AsrManager::class.java) {
                INSTANCE ?: AsrManager(context, appKey, asrParams, asrListener).also {
                    INSTANCE = it
                }
            }
            return INSTANCE
        }
    }


    init {
        mContextReference = WeakReference(context)
        // A headset disconnect is reported the same way as the SCO audio link dropping. A headset
        // connect is only logged.
        mBluetoothController = BluetoothController(context, object : BluetoothListener {
            override fun onScoAudioConnected() {
                AsrLog.d("onScoAudioConnected")
                mAsrListener.onBluetoothAudioConnected()
            }

            override fun onScoAudioDisconnected() {
                AsrLog.d("onScoAudioDisconnected")
                mAsrListener.onBluetoothAudioDisconnected()
            }

            override fun onHeadsetConnected() {
                AsrLog.d("onHeadsetConnected")

            }

            override fun onHeadsetDisconnected() {
                AsrLog.d("onHeadsetDisconnected")
                mAsrListener.onBluetoothAudioDisconnected()
            }

        })
    }


}
