/*
 * Tests the flutter_yd_sdk plug-in's pigeon glue over a bare DartExecutor, with DartSide as Dart.
 * A stub HostApi covers each reply shape: a result object, an error triple, a void success and a
 * thrown exception. The Flutter API test checks how TranslateApi reports a missing listener, a
 * success and a Dart error triple.
 */
package cn.cj.flutter_yd_sdk

import io.flutter.DartSide
import io.flutter.embedding.engine.dart.DartExecutor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val platform = DartExecutor()
    private val dart = DartSide(platform.peer)
    private val codec = Messages.HostApi.getCodec()
    private val prefix = "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi."

    /**
     * In this stub, prepare fails with a FlutterError, complete echoes lanType as text, and
     * controllerPlayer throws for any value but 1.
     */
    private class Host : Messages.HostApi {
        override fun prepareVoiceRecognize(result: Messages.Result<Boolean>) = result.error(Messages.FlutterError("busy", "recording", null))
        override fun cancelVoiceRecognize(result: Messages.Result<Boolean>) = result.success(true)
        override fun completeVoiceRecognize(msg: Messages.RecognizeRequest, result: Messages.Result<Messages.RecognizeResult>) =
            result.success(Messages.RecognizeResult.Builder().setText(msg.lanType).setStartTime(1L).build())
        override fun startRealtimeTranslate(msg: Messages.RealtimeTranslateRequest, result: Messages.Result<Boolean>) = result.success(true)
        override fun stopRealtimeTranslate(result: Messages.Result<Boolean>) = result.success(true)
        /**
         * check throws IllegalStateException with the given message when msg is not 1.
         */
        override fun controllerPlayer(msg: Long) = check(msg == 1L) { "no player $msg" }
    }

    @Test
    fun hostApiDecodesRequestsAndRepliesResultsOrErrorTriples() {
        Messages.HostApi.setUp(platform, Host())
        val request = Messages.RecognizeRequest.Builder().setLanType("zh-CHS").build()

        val reply = dart.callHostApi(prefix + "completeVoiceRecognize", codec, request).getNow(null)!!
        // The result object comes back whole: text is the echoed lanType and startTime is 1.
        assertEquals(listOf("zh-CHS", 1L), (reply[0] as Messages.RecognizeResult).let { listOf(it.text, it.startTime) })
        assertEquals(listOf("busy", "recording", null), dart.callHostApi(prefix + "prepareVoiceRecognize", codec).getNow(null))
        // A void method answers with a one-element list holding null.
        assertEquals(listOf(null), dart.callHostApi(prefix + "controllerPlayer", codec, 1L).getNow(null))
        val thrown = dart.callHostApi(prefix + "controllerPlayer", codec, 2L).getNow(null)!!
        // A thrown exception is wrapped as its toString, then its simple class name; only these
        // first two elements are checked.
        assertEquals(listOf("java.lang.IllegalStateException: no player 2", "IllegalStateException"), thrown.take(2))

        Messages.HostApi.setUp(platform, null)
        // Without a handler the reply is null, told apart from a pending call by the non-null
        // default.
        assertEquals(null, dart.callHostApi(prefix + "cancelVoiceRecognize", codec).getNow(listOf()))
    }

    @Test
    fun flutterApiTurnsErrorTripleIntoFlutterErrorAndNoHandlerIntoChannelError() {
        val channel = "dev.flutter.pigeon.flutter_yd_sdk.YdSdkFlutterApi.onRealtimeTranslateResult"
        val segment = Messages.TranslateRequest.Builder().setText("ni hao").setTranslatedText("hello").setIsPartial(false).build()
        val outcomes = mutableListOf<Any?>()
        val callback = object : Messages.VoidResult {
            override fun success() { outcomes.add("ok") }
            override fun error(error: Throwable) { outcomes.add((error as Messages.FlutterError).code) }
        }
        val api = Messages.TranslateApi(platform)

        // No listener yet, so this call reports channel-error.
        api.onRealtimeTranslateResult(segment, callback)
        val received = dart.listen(channel, codec)
        api.onRealtimeTranslateResult(segment, callback)
        // This listener answers with an error triple, which is delivered as a FlutterError coded
        // dart-error.
        dart.listen(channel, codec) { listOf("dart-error", "failed", null) }
        api.onRealtimeTranslateResult(segment, callback)

        assertEquals(listOf("channel-error", "ok", "dart-error"), outcomes)
        // The segment that reached Dart keeps its translated text.
        assertEquals("hello", ((received[0] as List<*>)[0] as Messages.TranslateRequest).translatedText)
    }
}
