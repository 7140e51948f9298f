/*
 * Drives AdWebViewActivity from its static start call. The recorded intent is replayed into a
 * built activity, then the test calls the web view's chrome and view clients directly. It checks
 * the title bar, the intents that get started and the back button.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.braratix.translation.R
import com.ralterix.android.statistics.activity.AdWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad web page. */
@RunWith(RobolectricTestRunner::class)
class AdWebViewActivityTest {
    @Test
    fun loadsTheAdUrlAppliesTheTitleRuleAndOpensWeixinPay() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only records an intent on the opener; building the screen from that recorded
        // intent is what actually runs it.
        AdWebViewActivity.start(opener, "https://ads.example/page")
        val started = shadowOf(opener).nextStartedActivity
        val screen = Robolectric.buildActivity(AdWebViewActivity::class.java, started).setup().get()
        val web = screen.findViewById<WebView>(R.id.web_view)
        assertEquals("https://ads.example/page", shadowOf(web).lastLoadedUrl)

        val title = screen.findViewById<TextView>(R.id.tv_title)
        val titles = listOf("Spring sale", "https://ads.example/page", "www.ads.example", "").map {
            shadowOf(web).webChromeClient.onReceivedTitle(web, it)
            title.text.toString()
        }
        assertEquals(listOf("Spring sale", "", "", ""), titles)

        // a weixin pay link goes to the app that handles it; any other link loads in the page
        val client = shadowOf(web).webViewClient
        // Returning true means the WebView does not load the pay link itself; the activity fires
        // an ACTION_VIEW intent for it instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay=1"))
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "weixin://wap/pay?prepay=1", pay.action to pay.dataString)
        assertFalse(client.shouldOverrideUrlLoading(web, "https://other.example/"))
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // no app handles the pay link: the page stays open
        shadowOf(screen.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepay=2"))
        assertFalse(screen.isFinishing)

        // back with no history closes the page
        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        // The shadow web view has no back history here, so the back button finishes the activity
        // instead of navigating back.
        assertTrue(screen.isFinishing)
    }
}
