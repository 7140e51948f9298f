/*
 * Records one ad's CPM by adding it to a locally cached running total and reporting it through the
 * shared API. On success it may start delayed activation and the accessCpm report.
 */
package unnamed

import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.localcache.ReportBehaviorCache
import unnamed.ReportHelper.AdPosition

internal suspend fun reportCpm(
    platform: String,
    cpm: Int,
    adPosition: AdPosition
) {
    // The total grows before the request, so it keeps this CPM even when the report fails.
    AdLocalCache.totalCpm += cpm
    Logger.info(
        "CJAdSdk.AdReport",
        "CPM 开始上报。 参数: platform $platform, adPositionName ${adPosition.name}, cpm $cpm , " +
                "totalCpm ${AdLocalCache.totalCpm}"
    )
    val result = ReportApiHolder.get()
        .reportCpm(platform, cpm, adPosition)
    if (result is ReportResult.ReportSuccess) {
        Logger.info(
            "CJAdSdk.AdReport", "CPM" +
                    "上报成功！ 参数: platform $platform, adPositionName ${adPosition.name}, cpm $cpm , " +
                    "totalCpm ${AdLocalCache.totalCpm}"
        )
        // With activatePlan 2, every successful CPM report starts delayed activation.
        if (ReportBehaviorCache.activatePlan == 2) {
            Logger.info("CJAdSdk.AdReport", "延迟激活方案触发，开始延迟激活。")
            ReportHelper.reportActiveDelayed()
        }
        // Example: with cpmComplete 500 and a total of 450, a cpm of 60 gives 510 ≥ 500, so
        // accessCpm is reported unless already flagged; a cpmComplete of 0 turns this off.
        if (!AdLocalCache.accessCpmReported
            && ReportBehaviorCache.cpmComplete > 0
            && AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete
        ) {
            ReportHelper.reportCpmAccess()
        }
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.AdReport",
            "CPM上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
