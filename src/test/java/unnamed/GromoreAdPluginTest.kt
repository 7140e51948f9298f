package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.ViewGroup
import com.example.flutter_gromore_new.FlutterGromoreNewPlugin
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import com.example.flutter_gromore_new.page.splash.BaseSplashActivity
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.localcache.AdLoopPlayCache
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import io.flutter.DartSide
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class GromoreAdPluginTest {
    /** Process.killProcess throws instead, so the node's System.exit after it is never reached. */
    @Implements(Process::class)
    class KillingProcess {
        class Killed(val pid: Int) : RuntimeException()

        companion object {
            @JvmStatic
            @Implementation
            fun killProcess(pid: Int): Unit = throw Killed(pid)
        }
    }

    private val method = FlutterGromoreNewPlugin.METHOD_CHANNEL
    private lateinit var activity: FlutterFragmentActivity
    private lateinit var dart: DartSide

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FlutterFragmentActivity::class.java).setup().get()
        activity.flutterEngine.plugins.add(FlutterGromoreNewPlugin())
        dart = DartSide(activity.flutterEngine)
        MMKV.initialize(activity, MMKVLogLevel.LevelError)
        AdLocalCache.isPrivacyAgree = false
    }

    private fun message(text: String) =
        dart.messenger.send("flutter_gromore_new_message", StandardMessageCodec.INSTANCE.encodeMessage(text))

    @Test
    fun initAdInitialisesTheSdkAndSplashPrivacyIsRecorded() {
        StatisticsServer.answer("v5/ad/getAdSwitchV7", """{"code":200,"msg":"ok","data":{"isBlack":"0","isCompliant":"1","businessId":"b42"}}""")
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        StatisticsServer.sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        StatisticsServer.sensors = shadowOf(activity.application.getSystemService(SensorManager::class.java)).apply { addSensor(StatisticsServer.sensor) }
        val args = mapOf("appKey" to "key", "appId" to "app1", "channelCode" to "001", "sdkVersion" to "1.0", "umKey" to "um")

        assertEquals(true, dart.invoke(method, "initAd", args))
        awaitUntil { AdSdk.getInitState().value == AdSdk.InitState.BlockedByPrivacyDialog }
        assertEquals("app1", AdSdk.getAdConfig().appInfo().appId())
        assertEquals("b42", dart.invoke(method, "getBusinessId"))

        message("receive-splash-privacy")
        assertTrue(AdLocalCache.isPrivacyAgree)

        // the splash screen shows a served splash ad in the config's splash view, then finishes
        StatisticsServer.answer("v5/app/ad/randomAdSplash", """{"code":200,"msg":"ok","data":{"url":"","jumpUrl":""}}""")
        AdLocalCache.splashAdShowTime = 0
        AdLoopPlayCache.splashLoopPlay = "" // every splash load may be local
        val splash = Robolectric.buildActivity(AdSplashActivity::class.java).setup().get()
        assertEquals(1, splash.findViewById<ViewGroup>(android.R.id.content).childCount)
        awaitUntil { AdLocalCache.splashAdShowTime > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashRenderer.DISPLAY_MILLIS))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun stateMethodsAnswerFromTheSdkAndTheSplashMethodsOpenTheirScreens() {
        AdLocalCache.oaid = "oaid-1"
        AdConfigCache.businessId = "b7"
        assertEquals(listOf("oaid-1", "b7", "V7"), listOf("getOAID", "getBusinessId", "getApiVersion").map { dart.invoke(method, it) })

        AdConfigCache.isBlack = "1"
        assertEquals(true, dart.invoke(method, "isShowAd"))
        AdConfigCache.isBlack = "0"
        assertEquals(false, dart.invoke(method, "isShowAd"))

        assertEquals(true, dart.invoke(method, "setIsMember", mapOf("isMember" to "1")))
        assertTrue(AdSdk.sdkStarted)
        dart.invoke(method, "setIsMember", mapOf("isMember" to "2"))
        assertFalse(AdSdk.sdkStarted)

        assertNull(dart.invoke(method, "initAdForSplash"))
        assertEquals(BaseSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(dart.invoke(method, "showSplashAd"))
        assertEquals(AdSplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertSame(DartSide.NOT_IMPLEMENTED, dart.invokeLater(method, "noSuchMethod").getNow(null))
    }

    @Test
    fun adEventsReachDartFromTheFeedViewButNotFromAdsBeforePreInit() {
        val events = dart.events(FlutterGromoreNewPlugin.EVENT_CHANNEL)
        // AdSdk.isPreInitDisabled does not hold: neither ad loads nor reports
        assertNull(dart.invoke(method, "showInterstitialAd", mapOf("adUUID" to "i1")))
        assertNull(dart.invoke(method, "showRewardVideoAd", mapOf("adUUID" to "r1")))
        assertEquals(listOf<Any?>(), events)

        var binding: FlutterPlugin.FlutterPluginBinding? = null
        activity.flutterEngine.plugins.add(object : FlutterPlugin {
            override fun onAttachedToEngine(b: FlutterPlugin.FlutterPluginBinding) { binding = b }
            override fun onDetachedFromEngine(b: FlutterPlugin.FlutterPluginBinding) {}
        })
        val factory = binding!!.platformViewRegistry.getFactory(GromoreAdPlugin.FEED_VIEW_CHANNEL)
        factory.create(activity, 1, mapOf("adUUID" to "f1"))
        assertEquals(listOf(mapOf("adType" to "feedType", "action" to "onClose", "adUUID" to "f1", "data" to mapOf<String, Any>())), events)
    }

    @Test
    fun homeWorkFlowAsksDartForPrivacyThenTheVipDialog() {
        val flow = dart.events("flutter_gromore_new_event/work_flow")
        assertNull(dart.invoke(method, "startHomeWorkFlow"))
        assertEquals(listOf("privacy"), flow)

        message("receive-privacy")
        assertTrue(AdLocalCache.isPrivacyAgree)
        assertEquals(listOf("privacy", "vipDialog"), flow)
        message("vip-dialog-closed")

        // agreed already: the flow goes straight to the VIP dialog
        dart.invokeLater(method, "startHomeWorkFlow")
        assertEquals(listOf("privacy", "vipDialog", "vipDialog"), flow)
    }

    @Test
    @Config(shadows = [KillingProcess::class]) // a sandbox of its own; initAd shares the ad SDK's
    fun privacyNodeAsksAgainWhenDeclinedRecordsAgreementAndEndsTheProcessWhenRefused() {
        val shown = mutableListOf<String>()
        var dialog: PrivacyDialogCallback? = null
        val node = ActivityPrivacyNode(activity, object : WorkFlowManager.NodeCallback {
            override fun showDialog(callback: PrivacyDialogCallback, isFirst: Boolean) { shown += "dialog"; dialog = callback }
            override fun showConfirmDialog(callback: PrivacyDialogCallback) { shown += "confirm"; dialog = callback }
        })
        var done = 0
        WorkFlow(listOf(node)) { done++ }.proceed()
        dialog!!.onResult(1)
        assertEquals(listOf("dialog", "confirm"), shown)
        dialog!!.onResult(1)
        assertEquals(0, done)
        assertEquals(Process.myPid(), assertThrows(KillingProcess.Killed::class.java) { dialog!!.onResult(0) }.pid)

        var afterCall = false
        dialog!!.onAccept { afterCall = true }
        assertTrue(afterCall && AdLocalCache.isPrivacyAgree && !node.shouldShowPrivacyDialog())
        assertEquals(1, done)

        // the first dialog refused ends the process too; a finishing activity goes on without a dialog
        AdLocalCache.isPrivacyAgree = false
        WorkFlow(listOf(node)) { done++ }.proceed()
        assertThrows(KillingProcess.Killed::class.java) { dialog!!.onResult(-1) }
        activity.finish()
        WorkFlow(listOf(node)) { done++ }.proceed()
        assertEquals(listOf(2, false), listOf(done, AdLocalCache.isPrivacyAgree))
    }
}
