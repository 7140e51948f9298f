/*
 * Tests the auth plug-in's generated pigeon glue over a bare DartExecutor, with DartSide playing
 * Dart. The host API decodes an AuthConfig, nested items included. It replies a one-element list
 * on success, or a code, message, details triple on error. The Flutter API reports a missing
 * listener as channel-error and a Dart error triple as a FlutterError.
 */
package cn.cj.flutter_auth_sdk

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
    private val codec = Messages.AuthSdkHostApi.getCodec()

    @Test
    fun hostApiDecodesTheConfigAndRepliesSuccessOrErrorTriple() {
        val configs = mutableListOf<Messages.AuthConfig>()
        Messages.AuthSdkHostApi.setUp(platform) { config, result ->
            configs.add(config)
            // Only appKey "key" succeeds, so one config drives both reply shapes by changing that
            // field.
            if (config.appKey == "key") result.success(true) else result.error(Messages.FlutterError("bad-key", "no key", 7L))
        }
        val config = Messages.AuthConfig.Builder().setAppKey("key").setServiceUrl("s").setPrivacyUrl("p")
            .setCheckItems(listOf(Messages.CheckItem.Builder().setName("n").setIcon("i").setIsChecked(true).build()))
            .setLogo(Messages.AssetInfo.Builder().setAssetPath("a").setWidth(4L).setHeight(5L).build()).build()
        val channel = "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkHostApi.openAuthPage"

        assertEquals(listOf(true), dart.callHostApi(channel, codec, config).getNow(null))
        // Nested CheckItem and AssetInfo survive the codec; width comes back as Long.
        assertEquals(listOf("n", 4L, "p"), configs[0].let { listOf(it.checkItems!![0].name, it.logo!!.width, it.privacyUrl) })
        config.appKey = "other"
        assertEquals(listOf("bad-key", "no key", 7L), dart.callHostApi(channel, codec, config).getNow(null))

        Messages.AuthSdkHostApi.setUp(platform, null)
        // With the handler removed the reply is null; the non-null getNow default tells that apart
        // from a pending call.
        assertEquals(null, dart.callHostApi(channel, codec, config).getNow(listOf()))
    }

    @Test
    fun flutterApiTurnsErrorTripleIntoFlutterErrorAndNoHandlerIntoChannelError() {
        val channel = "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkFlutterApi.onTokenResult"
        val token = Messages.TokenResult.Builder().setVendorName("v").setCode("600000").setMsg("m")
            .setCarrierFailedResultData("").setRequestId("r").setRequestCode(1L).setToken("t").build()
        val outcomes = mutableListOf<Any?>()
        val callback = object : Messages.VoidResult {
            override fun success() { outcomes.add("ok") }
            override fun error(error: Throwable) { outcomes.add((error as Messages.FlutterError).code) }
        }
        val api = Messages.AuthSdkFlutterApi(platform)

        // No listener yet, so this call fails with channel-error.
        api.onTokenResult(token, callback)
        val received = dart.listen(channel, codec)
        api.onTokenResult(token, callback)
        // A listener that answers with an error triple, which arrives as a FlutterError coded
        // dart-error.
        dart.listen(channel, codec) { listOf("dart-error", "failed", null) }
        api.onTokenResult(token, callback)

        assertEquals(listOf("channel-error", "ok", "dart-error"), outcomes)
        assertEquals("t", ((received[0] as List<*>)[0] as Messages.TokenResult).token)
    }
}
