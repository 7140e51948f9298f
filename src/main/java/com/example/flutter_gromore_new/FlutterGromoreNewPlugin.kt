package com.example.flutter_gromore_new

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import unnamed.GromoreAdPlugin

/**
 * The ad plug-in a Flutter app registers on its engine. Once an activity hosts the engine it builds
 * GromoreAdPlugin (which sets up the message and work-flow channels and the feed view) and makes it
 * the handler of the method channel and the ad event channel.
 */
class FlutterGromoreNewPlugin : FlutterPlugin, ActivityAware {
    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = binding
        methodChannel = MethodChannel(binding.binaryMessenger, METHOD_CHANNEL)
        eventChannel = EventChannel(binding.binaryMessenger, EVENT_CHANNEL)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handlers on engine detach means no call reaches a plug-in built for an
        // activity that may be gone.
        onDetachedFromActivity()
        pluginBinding = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Without an engine binding no GromoreAdPlugin is built and the channels keep no handler.
        val plugin = GromoreAdPlugin(binding.activity, pluginBinding ?: return)
        methodChannel?.setMethodCallHandler(plugin)
        eventChannel?.setStreamHandler(plugin)
    }

    /**
     * A config change builds a fresh GromoreAdPlugin for the new activity, replacing the old
     * handlers.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onDetachedFromActivity() {
        methodChannel?.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
    }

    companion object {
        const val METHOD_CHANNEL = "flutter_gromore_new"
        const val EVENT_CHANNEL = "flutter_gromore_new_event"
    }
}
