/*
 * BluetoothController's receiver calls these on the main thread for SCO and headset changes.
 */
package com.youdao.ydasr.recorder.bluetooth

interface BluetoothListener {
    fun onScoAudioConnected()
    fun onScoAudioDisconnected()
    fun onHeadsetConnected()
    fun onHeadsetDisconnected()
}
