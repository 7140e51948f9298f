/*
 * Sends the next-day retention report through the shared API, then logs success or the failure's
 * error code and message.
 */
package unnamed

internal suspend fun reportReactive() {
    val result = ReportApiHolder.get().reportReactive()
    if (result is ReportResult.ReportSuccess) {
        Logger.info("CJAdSdk.AdReport", "次留上报成功。")
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.AdReport",
            "次留上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
