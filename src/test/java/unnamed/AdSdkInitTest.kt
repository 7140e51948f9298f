package unnamed

import androidx.test.core.app.ApplicationProvider
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J11. AdSdk is a process singleton that other tests start too: the extra instrumentedPackages entry
 * (a package with no classes) gives this test its own Robolectric sandbox, a fresh process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["unnamed.freshprocess"])
class AdSdkInitTest {

    @Test
    fun initFollowsTheSwitchAndThePrivacyGate() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        StatisticsServer.answer(
            "v5/ad/getAdSwitchV7",
            """{"code":200,"msg":"ok","data":{"isBlack":"0","isCompliant":"1","compliantAdInit":"0","businessId":"b-1","blackType":"2"}}"""
        )
        StatisticsServer.initSdk(app)
        // compliance on, privacy not agreed: blocked, the switch saved
        awaitUntil { AdSdk.getInitState().value == AdSdk.InitState.BlockedByPrivacyDialog }
        assertEquals("b-1", AdConfigCache.businessId)
        assertFalse(AdConfigCache.compliantAdInit)
        // agreeing later initialises
        AdLocalCache.isPrivacyAgree = true
        awaitUntil { AdSdk.getInitState().value == AdSdk.InitState.Success }

        // the switch failing: the default config is saved
        StatisticsServer.answer("v5/ad/getAdSwitchV7", """{"code":500,"msg":"down"}""", 500)
        StatisticsServer.initSdk(app)
        awaitUntil { AdConfigCache.businessId == "" }
        assertFalse(AdConfigCache.isCompliant)
        assertEquals("0", AdConfigCache.isBlack)
    }
}
