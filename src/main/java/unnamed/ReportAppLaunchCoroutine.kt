/*
 * Reports app launch with its source; on success it logs the cached report parameters and starts
 * follow-up reports, and on failure it only logs the error.
 */
package unnamed

import com.ralterix.android.statistics.repository.localcache.ReportBehaviorCache

internal suspend fun reportAppLaunch(launchSource: String) {
    val result = ReportApiHolder.get().launchApp(launchSource)
    if (result is ReportResult.ReportSuccess) {
        Logger.info("CJAdSdk.AdReport", "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")
        // Delayed activation starts here only when lowSplashCpmFilter is 0.
        if (ReportBehaviorCache.lowSplashCpmFilter == 0) {
            ReportHelper.reportActiveDelayed()
        }
        // The retention report follows every successful launch report, whatever the filter value.
        ReportHelper.reportReactive()
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.AdReport",
            "启动上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
