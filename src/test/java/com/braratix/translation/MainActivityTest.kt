/*
 * Launches MainActivity under Robolectric and drives its Flutter engine through DartSide the way
 * Dart would, checking that each plug-in channel answers. Two method channels must report the
 * Android release, and the ad channel must report AdSdk's version. Two Pigeon host APIs must reply
 * as well. The sign-in reply is posted to the main looper, so the test idles the looper before it
 * reads that future.
 */
package com.braratix.translation

import android.os.Build
import android.os.Looper
import cn.cj.flutter_yd_sdk.Messages
import cn.cj.flutter_auth_sdk.Messages as AuthMessages
import io.flutter.DartSide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdSdk

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launchingMainActivityRegistersEveryPluginChannel() {
        // setup() takes the activity through its start-up callbacks, so the Flutter engine and its
        // plug-ins exist before any channel is called.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = DartSide(activity.flutterEngine)
        // Both getPlatformVersion handlers must answer with "Android " followed by whatever
        // release the Robolectric SDK reports.
        val android = "Android " + Build.VERSION.RELEASE
        assertEquals(android, dart.invoke("flutter_auth_sdk", "getPlatformVersion"))
        assertEquals(android, dart.invoke("flutter_yd_sdk", "getPlatformVersion"))
        assertEquals(AdSdk.getSdkVersion(), dart.invoke("flutter_gromore_new", "getApiVersion"))
        // Pigeon host APIs reply with a list; cancelVoiceRecognize must have answered [true]
        // already, because getNow(null) does not wait and would give null.
        assertEquals(listOf(true), dart.callHostApi("dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.cancelVoiceRecognize",
            Messages.HostApi.getCodec()).getNow(null))
        // the sign-in stand-in, given no answer, fails the token request
        val auth = dart.callHostApi("dev.flutter.pigeon.flutter_auth_sdk.AuthSdkHostApi.openAuthPage",
            AuthMessages.AuthSdkHostApi.getCodec(), AuthMessages.AuthConfig.Builder().setAppKey("key")
                .setServiceUrl("https://example.com/s").setPrivacyUrl("https://example.com/p").build())
        // Running the pending main-looper work delivers the openAuthPage reply; without it,
        // getNow(null) still returns null and the assertion fails.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), auth.getNow(null))
    }
}
