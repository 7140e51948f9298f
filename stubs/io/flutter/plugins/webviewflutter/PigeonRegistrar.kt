// Stand-in for the webview_flutter_android plug-in's pigeon registrar, instance manager and proxied
// instance (not served by any registry here): what its generated Flutter APIs call.
package io.flutter.plugins.webviewflutter

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.util.IdentityHashMap

/** What the generated APIs share: the messenger, the codec, the instance manager and the switch that mutes calls to Dart. */
open class PigeonRegistrar(val binaryMessenger: BinaryMessenger) {
    val instanceManager = PigeonInstanceManager()
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE
    var ignoreCallsToDart = false
}

/** Gives each Android object sent to Dart an identifier, kept for as long as the manager lives. */
class PigeonInstanceManager {
    private val identifiers = IdentityHashMap<Any, Long>()

    @Synchronized
    fun containsInstance(instance: Any): Boolean = identifiers.containsKey(instance)

    /** Adds an instance created on the Android side and gives its new identifier. */
    @Synchronized
    fun addHostCreatedInstance(instance: Any): Long = identifiers.getOrPut(instance) { identifiers.size.toLong() }
}

/** An Android object that a generated API announces to Dart. */
open class PigeonInstance
