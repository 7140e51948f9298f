/*
 * Refreshes the blacklist status through the shared API; on success it logs the isBlack flag read
 * from AdConfigCache, otherwise the error code and message.
 */
package unnamed

import com.ralterix.android.statistics.repository.localcache.AdConfigCache

internal suspend fun updateBlackId() {
    val result = ReportApiHolder.get()
        .updateBlackId()
    if (result is ReportResult.ReportSuccess) {
        Logger.info("CJAdSdk.Init", "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.Init",
            "更新黑名单失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
