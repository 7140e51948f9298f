package unnamed

/**
 * Sends the key-behaviour accessCpm report, logging when it starts and then either success or the
 * failure's error code and message.
 */
internal suspend fun reportCpmAccess() {
    Logger.info("CJAdSdk.AdReport", "关键行为[accessCpm]触发，开始关键行为上报。")
    val result = ReportApiHolder.get().reportAccessCpm()
    if (result is ReportResult.ReportSuccess) {
        Logger.info("CJAdSdk.AdReport", "关键行为[accessCpm] 上报成功。")
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.AdReport",
            "关键行为[accessCpm]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
