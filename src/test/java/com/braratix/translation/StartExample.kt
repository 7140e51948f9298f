/*
 * Runs the app's Flutter host under Robolectric against three local MockWebServers, then plays a
 * list of Dart-side calls and prints every reply and every message pushed back to Dart. The server
 * addresses go into static fields before MainActivity is built, so the plug-ins created with it
 * use them. Handlers for the Flutter API channels and the ad event stream are registered before
 * any call runs, and the collected ad events are printed after the last call. microphone feeds
 * ShadowAudioRecord with paced PCM, and idle pumps the main looper so that asynchronous replies
 * arrive.
 */
package com.braratix.translation

import android.Manifest
import android.os.Looper
import cn.cj.flutter_yd_sdk.Messages as YdMessages
import cn.cj.flutter_auth_sdk.Messages as AuthMessages
import com.example.flutter_gromore_new.FlutterGromoreNewPlugin
import com.youdao.voicerecognize.online.other.ASRRequestHelper
import com.youdao.ydasr.asrengine.ZhiYunAsrEngine
import io.flutter.DartSide
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import unnamed.RetrofitClient

/**
 * The start: plays the Flutter (Dart) side of the app under Robolectric, its host here. Android starts
 * MainApplication and MainActivity; the servers are stand-ins on this machine (MockWebServer: the ASR
 * service, the streaming speech service and the statistics server, each answering with what it received);
 * then it calls the plug-ins' channels as Dart does and prints each reply and each message sent to Dart.
 *
 *   mvn -B -Dkotlin.compiler.daemon=false test -Dtest=StartExample [-Dcalls=yd.getPlatformVersion,ad.initAd,...]
 *
 * Not a test: surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    /**
     * The calls system property, when set, replaces CALLS. Entries are trimmed and blank ones
     * dropped, so "a, ,b" gives [a, b]; order is kept and a repeated name runs twice.
     */
    private val calls = (System.getProperty("calls") ?: CALLS).split(',').map { it.trim() }.filter { it.isNotEmpty() }
    private val ydCodec = YdMessages.HostApi.getCodec()
    private val authCodec = AuthMessages.AuthSdkHostApi.getCodec()
    /**
     * Prefix of every YdSdkHostApi channel; each call appends its method name.
     */
    private val yd = "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi."

    /** The ASR service stand-in: reports how much it was sent. */
    private val asr = MockWebServer().apply {
        // A dispatcher, unlike queued responses, answers any number of requests, each with
        // errorCode "0" and the request body's size.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"errorCode":"0","result":["(stand-in) ${request.bodySize} bytes heard"]}""")
        }
    }

    /** The streaming service stand-in: answers each audio frame with a partial segment, the end with the final one. */
    private val stream = MockWebServer().apply {
        // Only one upgrade is queued, so this server answers a single WebSocket session from its
        // queue.
        enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            // Running byte count of audio frames over the whole session; every segment reports it.
            var heard = 0
            // eg is heard / 32, the same 32 bytes per millisecond that microphone paces by, so
            // 6400 bytes heard give eg 200.
            fun segment(partial: Boolean) = """{"action":"recognition","errorCode":"0","result":{"context":"(stand-in) $heard bytes heard",""" +
                """"tranContent":"(stand-in) $heard bytes heard","partial":$partial,"segId":1,"bg":0,"eg":${heard / 32}}}"""
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Only binary frames reach this method. One whose UTF-8 text contains "end" in
                // quotes gets the final segment and a close with code 1000; any other binary frame
                // is counted as audio and answered with a partial segment.
                if (bytes.utf8().contains("\"end\"")) {
                    webSocket.send(segment(false))
                    webSocket.close(1000, "session end")
                } else {
                    heard += bytes.size
                    webSocket.send(segment(true))
                }
            }
            // Opening sends nothing; the server speaks only in reply to frames.
            override fun onOpen(webSocket: WebSocket, response: Response) = Unit
        }))
    }

    /** The statistics server stand-in: every report and query succeeds with an empty payload. */
    private val statistics = MockWebServer().apply {
        // Every path gets code 200 with empty data, so no statistics call fails.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"code":200,"msg":"ok","data":{}}""")
        }
    }

    @Test
    fun start() {
        // The endpoints are assigned before the activity exists. The trailing slash is trimmed so
        // the host carries none.
        ASRRequestHelper.host = asr.url("/").toString().trimEnd('/')
        // replaceFirst changes only the leading "http" of the scheme to "ws".
        ZhiYunAsrEngine.wsUrl = stream.url("/stream_speech_trans").toString().replaceFirst("http", "ws") + "?s="
        RetrofitClient.baseUrl = statistics.url("/").toString()
        val app = RuntimeEnvironment.getApplication()
        println("[host] started ${app.javaClass.name}")
        // Granted before the activity starts, so recording paths do not stop with a permission
        // error; the first startConnect in AsrManagerRulesTest shows that error.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("[host] started ${activity.javaClass.name}")
        val dart = DartSide(activity.flutterEngine)
        // Registers a handler on a Flutter API channel that prints the decoded message under the
        // channel's last name segment and replies [null], so the host-side call completes.
        fun printed(channel: String, codec: io.flutter.plugin.common.MessageCodec<Any?>) =
            dart.listen(channel, codec) { println("[dart] <- ${channel.substringAfterLast('.')}: ${show(it)}"); listOf(null) }
        for (name in listOf("onTokenResult", "onClickWechatAuth", "onClickOtherEvent"))
            printed("dev.flutter.pigeon.flutter_auth_sdk.AuthSdkFlutterApi.$name", authCodec)
        printed("dev.flutter.pigeon.flutter_yd_sdk.YdSdkFlutterApi.onRealtimeTranslateResult", ydCodec)
        // Ad events are gathered here during the calls and printed only after the loop.
        val adEvents = dart.events(FlutterGromoreNewPlugin.EVENT_CHANNEL)

        for (call in calls) {
            // Each name maps to one channel interaction. An unknown name yields a string listing
            // CALLS instead of throwing, so the remaining calls still run.
            val reply: Any? = when (call) {
                "auth.getPlatformVersion" -> dart.invoke("flutter_auth_sdk", "getPlatformVersion")
                "yd.getPlatformVersion" -> dart.invoke("flutter_yd_sdk", "getPlatformVersion")
                "auth.openAuthPage" -> dart.callHostApi("dev.flutter.pigeon.flutter_auth_sdk.AuthSdkHostApi.openAuthPage", authCodec,
                    AuthMessages.AuthConfig.Builder().setAppKey("app-key").setServiceUrl("https://example.com/service")
                        .setPrivacyUrl("https://example.com/privacy").build()).also { idle(20) { it.isDone } }.getNow(null)
                "yd.voiceRecognition" -> {
                    // 3 * 32000 bytes is three seconds of audio at the microphone's 32 bytes per
                    // millisecond.
                    microphone(3 * 32000)
                    // getNow(null) prints null if prepare has not answered yet; it does not wait.
                    println("[dart] prepareVoiceRecognize -> ${dart.callHostApi(yd + "prepareVoiceRecognize", ydCodec).getNow(null)}")
                    // 400 steps of about 10 ms, about 4 s, which outlasts the 3 s of audio; the
                    // condition never ends the wait early.
                    idle(400) { false }
                    // Waits up to 20 s for the recognition result; a timeout throws and ends the
                    // run.
                    dart.callHostApi(yd + "completeVoiceRecognize", ydCodec,
                        YdMessages.RecognizeRequest.Builder().setLanType("zh-CHS").build()).get(20, TimeUnit.SECONDS)
                }
                "yd.realtimeTranslation" -> {
                    // 4 * 6400 = 25600 bytes, which is 800 ms of audio and four 6400-byte
                    // portions.
                    microphone(4 * 6400)
                    val request = YdMessages.RealtimeTranslateRequest.Builder().setAudioSource(1L)
                        .setFromLanguageCode("zh-CHS").setToLanguageCode("en").build()
                    println("[dart] startRealtimeTranslate -> ${dart.callHostApi(yd + "startRealtimeTranslate", ydCodec, request).getNow(null)}")
                    // About 3 s for frames to stream out and for partial segments to reach the
                    // onRealtimeTranslateResult printer.
                    idle(300) { false }
                    // A further second after stopping lets the final segment and the close arrive.
                    dart.callHostApi(yd + "stopRealtimeTranslate", ydCodec).getNow(null).also { idle(100) { false } }
                }
                "ad.initAd" -> dart.invoke(FlutterGromoreNewPlugin.METHOD_CHANNEL, "initAd",
                    mapOf("appKey" to "app-key", "appId" to "app-id", "channelCode" to "example", "umKey" to "um-key"))
                    .also { idle(100) { false } }
                "ad.getOAID" -> dart.invoke(FlutterGromoreNewPlugin.METHOD_CHANNEL, "getOAID")
                else -> "unknown call; known: $CALLS"
            }
            // show turns Pigeon data classes into their field lists, so replies print readably.
            println("[dart] $call -> ${show(reply)}")
        }
        // Events queued during the calls are printed once, after every call has run.
        adEvents.forEach { println("[dart] <- ${FlutterGromoreNewPlugin.EVENT_CHANNEL}: ${show(it)}") }
        // Clears the shadow source so a later Robolectric test in the same JVM does not read this
        // PCM.
        ShadowAudioRecord.clearSource()
        listOf(asr, stream, statistics).forEach { it.shutdown() }
    }

    /** The microphone gives [bytes] of 16 kHz mono PCM (a tone) at its real pace, then nothing. */
    private fun microphone(bytes: Int) {
        // A sawtooth: byte i is (i % 64) * 2, giving values 0 to 126 that repeat every 64 bytes.
        val pcm = ByteArray(bytes) { (it % 64 * 2).toByte() }
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Serves at most what remains; once the buffer is used up, every read returns 0.
                val count = minOf(size, pcm.size - position)
                // Sleeps count / 32 ms, so 3200 bytes take 100 ms. An empty read sleeps 10 ms,
                // which keeps the reading thread from spinning.
                Thread.sleep(if (count == 0) 10L else count / 32L)
                pcm.copyInto(audioData, offset, position, position + count)
                position += count
                return count
            }
        })
    }

    /** Runs the main looper in 10 ms steps until [done] or [steps] run out. */
    private fun idle(steps: Int, done: () -> Boolean) {
        // Each step advances 10 ms of main-looper time and also sleeps 10 ms of real time, so
        // background threads can post their work.
        repeat(steps) {
            // repeat is inline, so this return leaves idle itself and skips the final idle below.
            if (done()) return
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Reached only when every step has run; runs whatever is still due on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists are shown element by element through show; anything else uses toString.
     */
    private fun show(value: Any?): String = when (value) {
        is YdMessages.RecognizeResult -> "RecognizeResult${value.toList()}"
        is YdMessages.TranslateRequest -> "TranslateRequest${value.toList()}"
        is AuthMessages.TokenResult -> "TokenResult${value.toList()}"
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        else -> value.toString()
    }

    companion object {
        /**
         * Default call order when no calls property is given; unknown names get this list in their
         * reply.
         */
        const val CALLS = "auth.getPlatformVersion,yd.getPlatformVersion,auth.openAuthPage,yd.voiceRecognition," +
            "yd.realtimeTranslation,ad.initAd,ad.getOAID"
    }
}
