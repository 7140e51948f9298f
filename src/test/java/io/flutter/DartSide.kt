package io.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.common.StandardMethodCodec
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.CopyOnWriteArrayList

/** Plays Dart in tests: talks to the plug-ins through the Dart end of the stand-in engine's messenger. */
class DartSide(val messenger: BinaryMessenger) {
    /**
     * Uses the engine's Dart-end messenger, so messages sent here reach the handlers the plug-ins
     * registered.
     */
    constructor(engine: FlutterEngine) : this(engine.dartExecutor.peer)

    /** Calls [method] on a MethodChannel as Dart does; the reply (success value, FlutterException, or NOT_IMPLEMENTED) may come later. */
    fun invokeLater(channel: String, method: String, arguments: Any? = null): CompletableFuture<Any?> {
        val future = CompletableFuture<Any?>()
        messenger.send(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))) {
            try {
                // A null reply means no handler is set or it called notImplemented().
                // decodeEnvelope throws FlutterException for an error envelope, and that becomes
                // the future's failure.
                future.complete(if (it == null) NOT_IMPLEMENTED else StandardMethodCodec.INSTANCE.decodeEnvelope(it))
            } catch (e: RuntimeException) {
                future.completeExceptionally(e)
            }
        }
        return future
    }

    /** As [invokeLater] for a reply sent at once: the success value; an error envelope throws FlutterException. */
    fun invoke(channel: String, method: String, arguments: Any? = null): Any? {
        val future = invokeLater(channel, method, arguments)
        // Only a reply given during send() is seen here. A later one would leave join() blocked,
        // so this fails with IllegalStateException instead.
        check(future.isDone) { "no reply on $channel.$method" }
        // Unwraps the failure so callers catch the FlutterException itself. NOT_IMPLEMENTED is
        // returned, not thrown.
        try { return future.join() } catch (e: CompletionException) { throw e.cause!! }
    }

    /** Calls a pigeon HostApi channel with [args]; the decoded reply list ([result] or [code, message, details]), null if no handler. */
    fun callHostApi(channel: String, codec: MessageCodec<Any?>, vararg args: Any?): CompletableFuture<List<Any?>?> {
        val future = CompletableFuture<List<Any?>?>()
        messenger.send(channel, codec.encodeMessage(args.toList())) { future.complete(codec.decodeMessage(it) as List<Any?>?) }
        return future
    }

    /** Sets a Dart handler on [channel] (pigeon FlutterApi, BasicMessageChannel) that answers with [answer]; returns the messages received. */
    fun listen(channel: String, codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE, answer: (Any?) -> Any? = { listOf(null) }): MutableList<Any?> {
        // A copy-on-write list, so the test can read it while the handler is still adding
        // messages.
        val received = CopyOnWriteArrayList<Any?>()
        // Replaces any handler already on the channel. Each message is recorded before its reply
        // is encoded.
        messenger.setMessageHandler(channel) { message, reply ->
            val decoded = codec.decodeMessage(message)
            received.add(decoded)
            reply.reply(codec.encodeMessage(answer(decoded)))
        }
        return received
    }

    /** Listens to an EventChannel as Dart does; returns the events it receives. */
    fun events(channel: String, arguments: Any? = null): MutableList<Any?> {
        val received = CopyOnWriteArrayList<Any?>()
        messenger.setMessageHandler(channel) { message, reply ->
            if (message != null) received.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message))
            reply.reply(null)
        }
        // The handler is set first, so events sent while "listen" is handled are caught. invoke
        // fails if the plug-in does not reply at once.
        invoke(channel, "listen", arguments)
        return received
    }

    companion object {
        /** What a MethodChannel call gives when the handler called notImplemented() or none is set. */
        val NOT_IMPLEMENTED = Any()
    }
}
