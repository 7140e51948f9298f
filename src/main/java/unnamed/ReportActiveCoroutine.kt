/*
 * Sends the activation report through the shared report API, then logs success or the failure's
 * error code and message.
 */
package unnamed

internal suspend fun reportActive() {
    val result = ReportApiHolder.get().reportActive()
    if (result is ReportResult.ReportSuccess) {
        Logger.info("CJAdSdk.AdReport", "激活上报成功。")
    } else if (result is ReportResult.ReportFailure) {
        Logger.error("CJAdSdk.AdReport", "激活上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
    }

}
