/*
 * Reports one ad event by logging its parameters, passing them to the shared report API and
 * logging the outcome. Nothing is returned or retried, so a failure only produces an error log.
 */
package unnamed

import unnamed.ReportHelper.AdInfo
import unnamed.ReportHelper.AdPosition

internal suspend fun reportAdEvent(
    adInfo: AdInfo, requestId: String, platform: String,
    adPosition: AdPosition,
    cpm: Int, errorCode: String
) {
    // Logged before the request, so the parameters are recorded even if the call throws.
    Logger.info(
        "CJAdSdk.AdReport",
        "广告事件[${adInfo.name}]上报开始，参数：\n requestId: $requestId, platform $platform, " +
                "adPosition ${adPosition.name}, cpm $cpm , errorCode $errorCode"
    )
    // The AdInfo value is sent as the event type, and its name tags every log line for this event.
    val result = ReportApiHolder.get()
        .reportAdEvent(
            requestId = requestId,
            eventType = adInfo,
            adNetworkPlatformId = platform,
            adPosition = adPosition,
            cpm = cpm,
            errorCode = errorCode
        )
    // A result that is neither success nor failure produces no log.
    if (result is ReportResult.ReportSuccess) {
        Logger.info(
            "CJAdSdk.AdReport", "广告事件[${adInfo.name}]上报成功！参数： \n requestId: $requestId, platform $platform, " +
                    "adPosition ${adPosition.name}, cpm $cpm , errorCode $errorCode"
        )
    } else if (result is ReportResult.ReportFailure) {
        Logger.error(
            "CJAdSdk.AdReport",
            "广告事件[${adInfo.name}]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}"
        )
    }
}
