/*
 * Tells Dart about a native instance so that Dart can build its counterpart over a Pigeon message
 * channel. newInstance fails at once while calls to Dart are ignored, and succeeds without sending
 * when the instance manager already holds the instance. Otherwise it registers the instance, sends
 * its identifier and the two subclass-supplied hashes, and turns the reply into the callback's
 * result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.flutter.plugins.webviewflutter.PigeonInstance
import io.flutter.plugins.webviewflutter.PigeonRegistrar
import io.flutter.plugins.webviewflutter.createConnectionError

abstract class WebViewPointApi(open val pigeonRegistrar: PigeonRegistrar) {

    abstract fun getIdentityHash(pigeonInstance: PigeonInstance): Long

    abstract fun getRefHash(pigeonInstance: PigeonInstance): Long

    fun newInstance(
        pigeon_instanceArg: PigeonInstance,
        callback: (Result<Unit>) -> Unit
    ) {
        if (pigeonRegistrar.ignoreCallsToDart) {
            callback(
                Result.failure(
                    AndroidWebKitError(
                        "ignore-calls-error", "Calls to Dart are being ignored.", ""
                    )
                )
            )
            return
        }
        if (this.pigeonRegistrar.instanceManager.containsInstance(pigeon_instanceArg)) {
            callback(Result.success(Unit))
            return
        }
        // Registration comes before the send, so the instance stays registered even if the message
        // fails.
        val identifierArg = pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeon_instanceArg)
        val identityHashArg = getIdentityHash(pigeon_instanceArg)
        val refHashArg = getRefHash(pigeon_instanceArg)
        val channelName =
            "dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance"
        val channel =
            BasicMessageChannel<Any?>(
                this.pigeonRegistrar.binaryMessenger, channelName, this.pigeonRegistrar.codec
            )
        channel.send(
            listOf(
                identifierArg,
                identityHashArg,
                refHashArg
            )
        ) {
            // A reply list with more than one element holds an error code, message and details;
            // any shorter list means success.
            if (it is List<*>) {
                if (it.size > 1) {
                    callback(
                        Result.failure(
                            AndroidWebKitError(
                                it[0] as String, it[1] as String, it[2] as String?
                            )
                        )
                    )
                } else {
                    callback(Result.success(Unit))
                }
            } else {
                // A reply that is not a list, including null, is reported as a connection error on
                // this channel.
                callback(Result.failure(createConnectionError(channelName)))
            }
        }
    }
}
