/*
 * Sends a host-side WebResourceError to Dart over a Pigeon message channel so Dart can hold a
 * matching object. The error is first registered in the shared instance manager to get an
 * identifier. The identifier, code and description are then sent as one list, and subclasses
 * supply the code and description from the platform error.
 */
package unnamed

import android.os.Build
import android.webkit.WebResourceError
import androidx.annotation.RequiresApi
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.flutter.plugins.webviewflutter.PigeonRegistrar
import io.flutter.plugins.webviewflutter.createConnectionError

/**
 * The Flutter API used to send messages back to Dart.
 */
abstract class WebResourceErrorFlutterApi(open val pigeonRegistrar: PigeonRegistrar) {
  /** Creates a [WebResourceError] that has not yet been added to the `InstanceManager`. */
  @RequiresApi(Build.VERSION_CODES.M)
  fun newInstance(pigeon_instanceArg: WebResourceError, callback: (Result<Unit>) -> Unit) {
    // When Dart calls are disabled, the callback fails at once and the error is never registered.
    if (pigeonRegistrar.ignoreCallsToDart) {
      callback(
        Result.failure(
          AndroidWebKitError("ignore-calls-error", "Calls to Dart are being ignored.", "")))
      return
    }
    // An error already registered is treated as known to Dart, so nothing is sent again.
    if (pigeonRegistrar.instanceManager.containsInstance(pigeon_instanceArg)) {
      callback(Result.success(Unit))
      return
    }
    // Registration comes before the send so that the identifier in the message is the one later
    // lookups use.
    val identifier = pigeonRegistrar.instanceManager.addHostCreatedInstance(pigeon_instanceArg)
    val codecErrorCodeArg = getErrorCode(pigeon_instanceArg)
    val codecDescriptionArg = getDescription(pigeon_instanceArg)
    val channelName: String =
      "dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance"
    val channel =
      BasicMessageChannel<Any?>(
        pigeonRegistrar.binaryMessenger, channelName, pigeonRegistrar.codec)
    channel.send(listOf(
      identifier,
      codecErrorCodeArg,
      codecDescriptionArg
    )) {
      // A list longer than one element is an error reply, read as code, message and optional
      // details. A shorter list means success. Any other reply, such as null, is reported as a
      // connection failure on this channel.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(AndroidWebKitError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(createConnectionError(channelName)))
      }
    }
  }

  /** The error code of the webpage error. */
  @RequiresApi(Build.VERSION_CODES.M)
  abstract fun getErrorCode(pigeon_instanceArg: WebResourceError) : Long

  /** The message of the error. */
  @RequiresApi(Build.VERSION_CODES.M)
  abstract fun getDescription(pigeon_instanceArg: WebResourceError) : String
}
