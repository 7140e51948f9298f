package com.braratix.translation

import cn.cj.flutter_auth_sdk.FlutterAuthSdkPlugin
import cn.cj.flutter_yd_sdk.FlutterYdSdkPlugin
import com.example.flutter_gromore_new.FlutterGromoreNewPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

/** The launcher: hosts the Flutter engine and registers the app's plug-ins on it, as Flutter's generated registrant does. */
class MainActivity : FlutterFragmentActivity() {
    /**
     * Each add attaches the plug-in to this engine at once, so its channels are set up here.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(FlutterAuthSdkPlugin())
        flutterEngine.plugins.add(FlutterYdSdkPlugin())
        flutterEngine.plugins.add(FlutterGromoreNewPlugin())
    }
}
