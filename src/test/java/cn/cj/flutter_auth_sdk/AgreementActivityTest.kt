/*
 * Robolectric test of the agreement screen. Its text carries two clickable links, in order the
 * service agreement and the privacy policy. Each link opens CustomWebViewActivity with the page
 * name and URL as extras. Agreeing finishes with RESULT_OK, while disagreeing or closing finishes
 * with RESULT_CANCELED.
 */
package cn.cj.flutter_auth_sdk

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import cn.cj.flutter_auth_sdk.configs.CustomWebViewActivity
import cn.cj.flutter_auth_sdk.dialogs.AgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ProtocolUrls
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {

    @Test
    fun linksOpenTheAgreementPagesAndOnlyAgreeingGivesOk() {
        // Set before the activity is built so its links carry these test URLs.
        ProtocolUrls.serviceUrl = "https://example.com/service"
        ProtocolUrls.privacyUrl = "https://example.com/privacy"
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val content = activity.findViewById<TextView>(R.id.agreement_content)
        val text = content.text as Spanned
        // Sorted by start offset so the links pair with expected in text order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val expected = listOf(
            activity.getString(R.string.privacy_service_name) to ProtocolUrls.serviceUrl,
            activity.getString(R.string.privacy_policy_name) to ProtocolUrls.privacyUrl)
        assertEquals(2, links.size)
        links.zip(expected).forEach { (link, nameAndUrl) ->
            link.onClick(content)
            // nextStartedActivity pops the intent, so each loop round sees only its own click.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CustomWebViewActivity::class.java.name, started.component!!.className)
            // The name extra is the string resource without its 《 》 brackets.
            assertEquals(nameAndUrl.first.removePrefix("《").removeSuffix("》"), started.getStringExtra("name"))
            assertEquals(nameAndUrl.second, started.getStringExtra("url"))
        }

        activity.findViewById<TextView>(R.id.agreement_agree).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        for (button in listOf(R.id.agreement_disagree, R.id.agreement_close)) {
            // Each cancel button gets a fresh activity, since the first one has already set
            // RESULT_OK.
            val other = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
            other.findViewById<android.view.View>(button).performClick()
            assertEquals(true, other.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(other).resultCode)
        }
    }
}
