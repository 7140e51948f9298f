// Stand-in for the webview_flutter_android plug-in's pigeon error (not served by any registry here):
// the error its generated APIs hand to callbacks, and the error for a channel that Dart does not answer.
package io.flutter.plugins.webviewflutter

/** An error with a code, a message and details, as Dart's PlatformException carries them. */
class AndroidWebKitError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()

fun createConnectionError(channelName: String): AndroidWebKitError =
    AndroidWebKitError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
