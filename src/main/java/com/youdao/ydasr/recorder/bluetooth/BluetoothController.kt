/*
 * The receiver registered in start turns system broadcasts into listener calls. SCO state changes
 * go to the SCO callbacks. Headset connects and disconnects go to the headset callbacks, paired
 * with starting or stopping SCO. The mStarted flag makes start and stop alternate, so repeated
 * calls are ignored and the receiver is registered and unregistered once per session.
 */
package com.youdao.ydasr.recorder.bluetooth

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Routes recording through a Bluetooth headset while a session runs: between start and stop it
 * follows headset connections (starting SCO audio on the audio manager when one connects) and
 * SCO audio state changes, and tells the listener.
 */
class BluetoothController(context: Context, private val listener: BluetoothListener) {
    /**
     * The application context outlives any activity, so the registration is not tied to one; the
     * given context is used only when applicationContext is null.
     */
    private val mContext: Context = context.applicationContext ?: context
    /**
     * May be null, and then startSco and stopSco return at once.
     */
    private val mAudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private var mStarted = false

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED ->
                    when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)) {
                        AudioManager.SCO_AUDIO_STATE_CONNECTED -> listener.onScoAudioConnected()
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> listener.onScoAudioDisconnected()
                    }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ->
                    when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            listener.onHeadsetConnected()
                            // The listener hears of the headset before SCO is requested.
                            startSco()
                        }
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            // SCO is stopped before the listener is told.
                            stopSco()
                            listener.onHeadsetDisconnected()
                        }
                    }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun startSco() {
        val manager = mAudioManager ?: return
        // SCO is started only when the device supports it outside a call.
        if (manager.isBluetoothScoAvailableOffCall) {
            manager.startBluetoothSco()
            manager.isBluetoothScoOn = true
        }
    }

    @Suppress("DEPRECATION")
    private fun stopSco() {
        val manager = mAudioManager ?: return
        if (manager.isBluetoothScoOn) {
            manager.isBluetoothScoOn = false
            manager.stopBluetoothSco()
        }
    }

    fun start() {
        if (mStarted) return
        mStarted = true
        val filter = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        mContext.registerReceiver(mReceiver, filter)
    }

    fun stop() {
        if (!mStarted) return
        mStarted = false
        mContext.unregisterReceiver(mReceiver)
        // This runs after unregistering, so the SCO disconnect it causes reaches no listener.
        stopSco()
    }
}
