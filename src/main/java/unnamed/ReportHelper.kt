package unnamed

import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.localcache.ReportBehaviorCache
import kotlinx.coroutines.launch

/**
 * Starts the SDK's reports on AdSdk's process scope; each report runs its coroutine in
 * Report*Coroutine.kt / UpdateBlackIdCoroutine.kt, which log the outcome.
 */
object ReportHelper {
    /** Where an ad was shown; value is the adPosition field sent to the server. */
    enum class AdPosition(val value: String) {
        /**
         * Values are strings here, while AdInfo uses integers.
         */
        SPLASH("1"), INSERT("2"), VIDEO("3"), FEED("4"), SHORTCUT("5")
    }

    /** Ad event types; value is the eventType field sent to the server. */
    enum class AdInfo(val value: Int) {
        REQUEST(1), LOAD_SUCCESS(2), LOAD_FAIL(3), SHOW(4), CLICK(5), CLOSE(6)
    }

    fun updateOaid(oaid: String) {
        // Only stored here; the next report() reads it.
        AdLocalCache.oaid = oaid
    }

    /** The start reports: app launch (which goes on to activation and retention), then the black id. */
    fun report() {
        // Both steps run in one coroutine, so the black id update waits for the launch report to
        // finish.
        AdSdk.getScope().launch {
            reportAppLaunch(AdLocalCache.oaid)
            updateBlackId()
        }
    }

    /** Activation, once ReportBehaviorCache's plan allows it. */
    fun reportActiveDelayed() {
        // The check runs on the caller's thread before any coroutine is started.
        if (ReportBehaviorCache.canReportActive()) {
            AdSdk.getScope().launch { reportActive() }
        }
    }

    /** Next-day retention: once, on a later day than the activation. */
    fun reportReactive() {
        // The report needs activation done, no retention report yet, and reActiveReportTime not
        // today.
        if (AdLocalCache.activeReported && !AdLocalCache.reActiveReported &&
            !DateUtils.isSameDay(AdLocalCache.reActiveReportTime, DateUtils.getCurrentTime())
        ) {
            // The qualified name calls the top-level report function; the bare name would recurse
            // into this method.
            AdSdk.getScope().launch { unnamed.reportReactive() }
        }
    }

    fun reportCpmAccess() {
        // The name is qualified for the same reason: without it this method would recurse.
        AdSdk.getScope().launch { unnamed.reportCpmAccess() }
    }

    fun reportCpm(platform: String, cpm: Int, adPosition: AdPosition) {
        AdSdk.getScope().launch { unnamed.reportCpm(platform, cpm, adPosition) }
    }

    fun reportAdEvent(adInfo: AdInfo, requestId: String, platform: String, adPosition: AdPosition, cpm: Int, errorCode: String) {
        AdSdk.getScope().launch { unnamed.reportAdEvent(adInfo, requestId, platform, adPosition, cpm, errorCode) }
    }
}
