package unnamed

import android.webkit.WebResourceError
import io.flutter.DartSide
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugins.webviewflutter.AndroidWebKitError
import io.flutter.plugins.webviewflutter.PigeonInstance
import io.flutter.plugins.webviewflutter.PigeonRegistrar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewPigeonApiTest {
    private val platform = DartExecutor()
    private val dart = DartSide(platform.peer)
    private val registrar = PigeonRegistrar(platform)

    /** Runs newInstance on fresh instances: Dart's success, Dart's error triple, a known instance, no handler, ignored calls. */
    private fun <T : Any> checkNewInstance(api: String, fields: List<Any>, create: () -> T, newInstance: (T, (Result<Unit>) -> Unit) -> Unit) {
        val channel = "dev.flutter.pigeon.webview_flutter_android.$api.pigeon_newInstance"
        fun send(instance: T = create()): Result<Unit> {
            var result: Result<Unit>? = null
            newInstance(instance) { result = it }
            return result!!
        }
        fun code(result: Result<Unit>) = (result.exceptionOrNull() as AndroidWebKitError).code

        val received = dart.listen(channel)
        val first = create()
        assertEquals(true, send(first).isSuccess)
        assertEquals(listOf(listOf(0L) + fields), received)
        assertEquals(true, send(first).isSuccess)
        assertEquals(1, received.size)

        dart.listen(channel) { listOf("bad-id", "no such instance", null) }
        val error = send().exceptionOrNull() as AndroidWebKitError
        assertEquals(listOf("bad-id", "no such instance", null), listOf(error.code, error.message, error.details))

        platform.peer.setMessageHandler(channel, null)
        assertEquals("channel-error", code(send()))
        registrar.ignoreCallsToDart = true
        assertEquals("ignore-calls-error", code(send()))
    }

    @Test
    fun webResourceErrorIsAnnouncedWithCodeAndDescription() {
        val api = object : WebResourceErrorFlutterApi(registrar) {
            override fun getErrorCode(pigeon_instanceArg: WebResourceError) = pigeon_instanceArg.errorCode.toLong()
            override fun getDescription(pigeon_instanceArg: WebResourceError) = pigeon_instanceArg.description.toString()
        }
        val create = {
            object : WebResourceError() {
                override fun getErrorCode() = -2
                override fun getDescription() = "host lookup"
            }
        }
        checkNewInstance("WebResourceError", listOf(-2L, "host lookup"), create, api::newInstance)
    }

    @Test
    fun webViewPointIsAnnouncedWithItsHashes() {
        val api = object : WebViewPointApi(registrar) {
            override fun getIdentityHash(pigeonInstance: PigeonInstance) = 7L
            override fun getRefHash(pigeonInstance: PigeonInstance) = 9L
        }
        checkNewInstance("WebViewPoint", listOf(7L, 9L), { PigeonInstance() }, api::newInstance)
    }
}
