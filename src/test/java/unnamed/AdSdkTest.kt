package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.braratix.translation.R
import com.google.gson.Gson
import com.ralterix.android.statistics.core.splash.FakeSplashActivity
import com.ralterix.android.statistics.core.splash.HotSplashAdLauncherActivity
import com.ralterix.android.statistics.core.splash.ShortcutParams
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.localcache.AdLoopPlayCache
import com.ralterix.android.statistics.repository.localcache.ReportBehaviorCache
import com.ralterix.android.statistics.repository.model.AdConfigBean
import com.ralterix.android.statistics.repository.model.AdLoopPlayBean
import com.ralterix.android.statistics.repository.model.FeedBean
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The ad SDK through its public calls, against StatisticsServer. AdSdk is a process singleton: its
 * init test needs it not started yet, so the tests share this one class, in name order, and
 * init goes first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AdSdkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startSdk() {
        // Idle only before the first start. It is left to a_, which drives that start itself.
        if (AdSdk.getInitState().value == AdSdk.InitState.Idle) return
        // Compliance off, so this start is not held at the privacy gate.
        StatisticsServer.answer("v5/ad/getAdSwitchV7", """{"code":200,"data":{"isBlack":"0","isCompliant":"0"}}""")
        // Counted before initSdk, so the wait below needs a request made by this start.
        val switches = StatisticsServer.count("v5/ad/getAdSwitchV7")
        StatisticsServer.initSdk(app)
        // Success may stand from an earlier test: wait for this start's own switch request too, whose
        // sensor sample only this test's sensor can feed
        awaitUntil { StatisticsServer.count("v5/ad/getAdSwitchV7") > switches && AdSdk.getInitState().value == AdSdk.InitState.Success }
        // no hot splash while the test's own activities start
        AdLocalCache.splashAdShowTime = System.currentTimeMillis()
    }


    @Test
    fun a_initFollowsTheSwitchAndThePrivacyGate() {
        // privacy not agreed yet
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        AdLocalCache.isPrivacyAgree = false
        StatisticsServer.answer(
            "v5/ad/getAdSwitchV7",
            """{"code":200,"msg":"ok","data":{"isBlack":"0","isCompliant":"1","compliantAdInit":"0","businessId":"b-1","blackType":"2"}}"""
        )
        // channel 004 inside its oaid window: no oaid is fetched
        AdLocalCache.oaid = ""
        val now = System.currentTimeMillis()
        // The window opened 60 000 ms ago and closes 600 000 ms from now, so the start falls
        // inside it.
        StatisticsServer.initSdk(app, "004", now - 60_000, now + 600_000)
        // compliance on, privacy not agreed: blocked, the switch saved
        awaitUntil { AdSdk.getInitState().value == AdSdk.InitState.BlockedByPrivacyDialog }
        // The switch fields are saved even though the start is blocked.
        assertEquals("b-1", AdConfigCache.businessId)
        assertFalse(AdConfigCache.compliantAdInit)
        // agreeing later initialises and reports the launch at once, without an oaid
        AdLocalCache.isPrivacyAgree = true
        awaitUntil { AdSdk.getInitState().value == AdSdk.InitState.Success }
        assertEquals("", body("v5/report/launch")["oaid"])

        // the switch failing: the default config is saved
        StatisticsServer.answer("v5/ad/getAdSwitchV7", """{"code":500,"msg":"down"}""", 500)
        StatisticsServer.initSdk(app)
        // Waits on businessId, because the default replaces the "b-1" saved above.
        awaitUntil { AdConfigCache.businessId == "" }
        assertFalse(AdConfigCache.isCompliant)
        assertEquals("0", AdConfigCache.isBlack)
    }


    @Test
    fun b_cachesPersistAndModelsSaveTheirDefaults() {
        // a partial switch answer stores the defaults; a fresh read of each store sees the values
        AdConfigBean(null, "1", null, null, null).save()
        val config = KeyValueCache.create("adConfig")
        assertEquals("0", config.getString("isBlack"))
        assertTrue(config.getBoolean("isCompliant", false) && config.getBoolean("compliantAdInit", false))
        assertEquals("", config.getString("businessId"))
        // The flow follows the stored isBlack "0" as false.
        assertEquals(false, AdConfigCache.isBlackFlow.value)
        AdLocalCache.totalCpm = 42
        assertEquals(42, KeyValueCache.getDefaultCache().getInt("totalCpm", 0))
        ReportBehaviorCache.activatePlan = 4
        assertEquals(4, KeyValueCache.create("reportBehavior").getInt("activatePlan", 0))
        AdLocalCache.isPrivacyAgree = true
        assertTrue(AdLocalCache.privacyAgreeFlow.value)
        assertEquals("android-id-1", AdLocalCache.safelyGetAndroidId())
        // the install time is kept once set
        val registered = AdLocalCache.registerTime
        // A second init keeps a registerTime that is already set.
        AdLocalCache.init()
        assertTrue(registered > 0 && registered == AdLocalCache.registerTime)

        // an empty loop pattern stores "101001"; a pattern is read one character per load, cycling
        AdLoopPlayBean(feedLoopPlay = "110").save()
        // Only the feed pattern was given, so the video pattern gets the default.
        assertEquals("101001", KeyValueCache.create("adLoopPlayCache").getString("videoLoopPlay"))
        // "110" is read as 1, 1, 0 and then wraps to 1, giving true, true, false, true.
        assertEquals(listOf(true, true, false, true), List(4) { AdLoopPlayCache.canLoadLocalFeed() })

        assertEquals(R.layout.feed_template_3, feedBean("3").getLayoutRes())
        // An unknown template id falls back to template 1.
        assertEquals(R.layout.feed_template_1, feedBean("9").getLayoutRes())
    }

    @Test
    fun b_activationPlansAndSplashInterval() {
        AdLocalCache.activeReported = false
        ReportBehaviorCache.activatePlan = 0
        // Plan 0 has no condition beyond not being reported yet.
        assertTrue(ReportBehaviorCache.canReportActive())
        // plan 2: the accumulated CPM must reach delayActivateCpm
        ReportBehaviorCache.activatePlan = 2
        ReportBehaviorCache.delayActivateCpm = 20
        AdLocalCache.totalCpm = 19
        assertFalse(ReportBehaviorCache.canReportActive())
        AdLocalCache.totalCpm = 20
        assertTrue(ReportBehaviorCache.canReportActive())
        // plan 4: at least one ad, at most topAdCount, enough valued ads
        ReportBehaviorCache.activatePlan = 4
        ReportBehaviorCache.topAdCount = 3
        ReportBehaviorCache.adValueCount = 2
        AdLocalCache.currentAdValueCount = 2
        // With topAdCount 3, 0 ads is below one, 2 is within and 4 is above, giving false, true,
        // false.
        val byAdCount = listOf(0, 2, 4).map { AdLocalCache.currentTotalAdCount = it; ReportBehaviorCache.canReportActive() }
        assertEquals(listOf(false, true, false), byAdCount)
        AdLocalCache.currentTotalAdCount = 2
        AdLocalCache.currentAdValueCount = 1
        // One valued ad is below adValueCount 2.
        assertFalse(ReportBehaviorCache.canReportActive())
        // reported once: never again
        AdLocalCache.currentAdValueCount = 2
        AdLocalCache.activeReported = true
        assertFalse(ReportBehaviorCache.canReportActive())

        // a splash ad shows again only after the interval
        AdLocalCache.splashAdShowTime = System.currentTimeMillis()
        assertFalse(AdLocalCache.canShowSplashAd())
        // A show at least DEFAULT_SHOW_INTERVAL ago allows the next one.
        AdLocalCache.splashAdShowTime = System.currentTimeMillis() - SplashStyle.DEFAULT_SHOW_INTERVAL
        assertTrue(AdLocalCache.canShowSplashAd())
    }

    private fun feedBean(templateId: String) =
        FeedBean(null, null, null, null, null, null, null, templateId, null, null, null, null, null, null)

    private fun body(path: String): Map<String, String> =
        @Suppress("UNCHECKED_CAST") (Gson().fromJson(StatisticsServer.lastBody(path), Map::class.java) as Map<String, String>)

    @Test
    fun c_reportsReachTheServerAndUpdateTheCaches() {
        StatisticsServer.answer(
            "v5/report/launch",
            """{"code":200,"data":{"cpmComplete":30,"activatePlan":2,"delayActivateCpm":20,"lowSplashCpmFilter":0}}"""
        )
        StatisticsServer.answer("v5/ad/oaidOrSerialIdBlackV7", """{"code":200,"data":{"isBlack":"1"}}""")
        // Cleared so that lastBody and last() see only this test's requests.
        StatisticsServer.requests.clear()
        // Resets the totals and flags so that each report can fire again in this test.
        AdLocalCache.totalCpm = 0
        AdLocalCache.activeReported = false
        AdLocalCache.accessCpmReported = false
        AdLocalCache.reActiveReported = false

        // app launch: its answer is saved; plan 2 holds activation back (no CPM yet); then the black id
        ReportHelper.updateOaid("oaid-1")
        ReportHelper.report()
        awaitUntil { AdConfigCache.isBlack == "1" }
        val launch = body("v5/report/launch")
        assertEquals("oaid-1", launch["oaid"])
        // Only the fixed prefix of the pipe-separated c field is checked.
        assertTrue(launch["c"]!!.startsWith("key-1|app-1|1.0|7|store|"))
        assertEquals(2, ReportBehaviorCache.activatePlan)
        val black = body("v5/ad/oaidOrSerialIdBlackV7")
        // The request sends the stored "0"; the answer then sets "1", which the wait above saw.
        assertEquals("0", black["isBlack"])
        // The sensor sample is joined with "|".
        assertEquals("0.5|-1.25|9.8", black["s"])
        assertEquals(18, black["d"]!!.split("|").size)
        assertEquals(14, black["r"]!!.split("|").size)
        assertFalse(AdLocalCache.activeReported)
        assertTrue(StatisticsServer.requests.last().getHeader("Content-Type")!!.startsWith("application/json"))

        // CPM accumulates; reaching delayActivateCpm activates, reaching cpmComplete sends the access report
        ReportHelper.reportCpm("1", 25, ReportHelper.AdPosition.SPLASH)
        awaitUntil { AdLocalCache.activeReported }
        assertEquals("2", body("v5/report/eventReport")["eventType"])
        assertEquals("25", body("v5/report/reportCpm")["cpm"])
        assertFalse(AdLocalCache.accessCpmReported)
        // 25 + 10 = 35 reaches 30, so the access report goes out with totalCpm 35.
        ReportHelper.reportCpm("1", 10, ReportHelper.AdPosition.FEED)
        awaitUntil { AdLocalCache.accessCpmReported }
        assertEquals(mapOf("eventType" to "4", "totalCpm" to "35"), body("v5/report/eventReport").filterKeys { it == "eventType" || it == "totalCpm" })

        // an ad event; retention asked on the day of the activation sends nothing
        ReportHelper.reportReactive()
        ReportHelper.reportAdEvent(ReportHelper.AdInfo.SHOW, "req-1", "3", ReportHelper.AdPosition.FEED, 12, "0")
        val event = body("v5/report/reportLoadData")
        // SHOW is sent as eventType "4" and FEED as adPosition "4".
        assertEquals(listOf("4", "req-1", "4"), listOf(event["eventType"], event["requestId"], event["adPosition"]))
        assertEquals("4", body("v5/report/eventReport")["eventType"])

        // retention: on a later day than the activation
        AdLocalCache.reActiveReportTime = System.currentTimeMillis() - 2 * 86_400_000L
        ReportHelper.reportReactive()
        awaitUntil { AdLocalCache.reActiveReported }
        assertEquals("3", body("v5/report/eventReport")["eventType"])

        // the next black-id request carries the changed field's old value under "_isBlack"
        val blackIds = StatisticsServer.count("v5/ad/oaidOrSerialIdBlackV7")
        ReportHelper.report()
        awaitUntil { StatisticsServer.count("v5/ad/oaidOrSerialIdBlackV7") == blackIds + 1 }
        // "_isBlack" holds "0", the value before the earlier answer changed it to "1".
        assertEquals("0", body("v5/ad/oaidOrSerialIdBlackV7")["_isBlack"])
    }


    @Test
    fun c_failuresKeepTheServersCodeWhereThereIsOne() {
        val api = ReportApiHolder.get()
        fun failure(status: Int, body: String): Int {
            StatisticsServer.answer("v5/report/eventReport", body, status)
            // The API is called directly, so its ReportResult can be inspected.
            val result = kotlinx.coroutines.runBlocking { api.reportActive() }
            return (result as ReportResult.ReportFailure).error.errorCode
        }
        AdLocalCache.activeReported = false
        // a business error, an HTTP error with the server's body, an authentication failure, an unreadable body
        assertEquals(listOf(501, 502, 403, -100), listOf(
            failure(200, """{"code":501,"msg":"no"}"""), failure(500, """{"code":502,"msg":"down"}"""),
            failure(403, """{"code":9,"msg":"x"}"""), failure(500, "<html>")))
        // No failure marks activation as reported.
        assertFalse(AdLocalCache.activeReported)
        // Restores a success answer for the tests that follow.
        StatisticsServer.answer("v5/report/eventReport", """{"code":200,"msg":"ok"}""")
    }

    private fun drainStarted() {
        // Empties the started-activity queue, so later checks see only new starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The process comes back to the foreground. */
    private fun processStart() {
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stopping first matters: ON_START on a registry already started moves no state and
        // notifies no observer.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Runs work posted by the observers before the assertions.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun d_hotSplashStartsOnProcessStartAndFinishesWithItsFlow() {
        StatisticsServer.answer("v5/app/ad/randomAdSplash", """{"code":200,"data":{"url":"","jumpUrl":""}}""")
        val tracked = Robolectric.buildActivity(Activity::class.java).setup().get()
        drainStarted()
        // startSdk set the last show to now, so within the interval nothing starts.
        processStart()
        assertNull(shadowOf(app).nextStartedActivity)
        // the interval has passed: the hot splash starts over the tracked activity
        AdLocalCache.splashAdShowTime = 0
        processStart()
        // Read from the tracked activity, which is the one that started the hot splash.
        val hot = shadowOf(tracked).nextStartedActivity
        assertEquals(HotSplashAdLauncherActivity::class.java.name, hot.component!!.className)
        // while it loads, another process start loads nothing
        processStart()
        assertNull(shadowOf(app).nextStartedActivity)
        // its ad flow ends at once (no ad network here): it finishes and preloads a local splash ad
        val screen = Robolectric.buildActivity(HotSplashAdLauncherActivity::class.java, hot).setup().get()
        assertTrue(screen.isFinishing)
        // Read by reflection; the wait below re-reads this same list object.
        val pool = AdLoaders::class.java.getDeclaredField("adPool").apply { isAccessible = true }.get(AdLoaders) as List<*>
        awaitUntil { pool.isNotEmpty() }
        assertEquals(1, StatisticsServer.count("v5/app/ad/randomAdSplash"))

        // the pooled ad renders without a new load: shown, then finished after its display time
        val events = mutableListOf<String>()
        val container = FrameLayout(tracked).also { tracked.setContentView(it) }
        AdLoaders.startLocalSplashAd(tracked, container, { events += "loaded" }, { events += "shown" }, { events += "finished" })
        ShadowLooper.idleMainLooper()
        // Moves the clock on by the display time so the finish callback runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashRenderer.DISPLAY_MILLIS))
        assertEquals(listOf("loaded", "shown", "finished"), events)
        // Still one request, so the pooled ad was rendered without a new load.
        assertEquals(1, StatisticsServer.count("v5/app/ad/randomAdSplash"))
    }

    @Test
    fun e_fakeSplashLaunchesTheShortcutThenHandsOn() {
        val main = Intent(app, Activity::class.java)
        /** Starts the screen for a shortcut, answers the shortcut; the intents it started after. */
        fun launch(): Pair<FakeSplashActivity, List<Intent>> {
            val intent = Intent(app, FakeSplashActivity::class.java)
                .putExtra("main_intent", main)
                .putExtra("shortcut_params", ShortcutParams("com.example.SCAN", null, null))
            val screen = Robolectric.buildActivity(FakeSplashActivity::class.java, intent).setup().get()
            // The shortcut is started for a result. Answering RESULT_OK lets the screen hand on.
            val shortcut = shadowOf(screen).nextStartedActivityForResult
            assertEquals("com.example.SCAN", shortcut.intent.action)
            shadowOf(screen).receiveResult(shortcut.intent, Activity.RESULT_OK, null)
            ShadowLooper.idleMainLooper()
            // Intents with an action are left out, so only the component intents started
            // afterwards remain.
            return screen to generateSequence { shadowOf(screen).nextStartedActivity }.filter { it.action == null }.toList()
        }
        drainStarted()
        // nobody observes: the main intent comes to the front
        val (alone, frontIntents) = launch()
        assertEquals(listOf(Activity::class.java.name), frontIntents.map { it.component!!.className })
        // The reorder flag brings an existing main screen forward instead of stacking a new one.
        assertTrue(frontIntents[0].flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        assertTrue(alone.isFinishing)
        // the main screen observes: it receives SHORTCUT instead
        val home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val received = mutableListOf<ReportHelper.AdPosition>()
        // Tied to home's lifecycle. It is destroyed at the end so no observer outlives this test.
        SingleReceiverEventBus.observe(home.get()) { received += it }
        val (observed, started) = launch()
        assertEquals(listOf(ReportHelper.AdPosition.SHORTCUT), received)
        assertEquals(emptyList<Intent>(), started)
        assertTrue(observed.isFinishing)
        home.pause().stop().destroy()
    }
}
