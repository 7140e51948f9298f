/*
 * Ten nullable integers; save copies each one into the ReportBehaviorCache property of the same
 * name.
 */
package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep
import com.ralterix.android.statistics.repository.localcache.ReportBehaviorCache

/**
 * Reporting parameters the launch report answers with; save() stores them, a missing field as 0.
 */
@Keep
data class ReportBehaviorBean(
    val cpmComplete: Int?,
    val activatePlan: Int?,
    val delayActivateCpm: Int?,
    val lowSplashCpmFilter: Int?,
    val topAdCount: Int?,
    val adValueCount: Int?,
    val splashCpmValue: Int?,
    val videoCpmValue: Int?,
    val insertCpmValue: Int?,
    val feedCpmValue: Int?
) {
    /**
     * Each call overwrites every cached property. A field missing from a later reply therefore
     * resets its cached value to 0 rather than keeping the previous one. For example, a reply
     * carrying only topAdCount = 3 leaves topAdCount at 3 and the other nine at 0.
     */
    fun save() {
        ReportBehaviorCache.cpmComplete = cpmComplete ?: 0
        ReportBehaviorCache.activatePlan = activatePlan ?: 0
        ReportBehaviorCache.delayActivateCpm = delayActivateCpm ?: 0
        ReportBehaviorCache.lowSplashCpmFilter = lowSplashCpmFilter ?: 0
        ReportBehaviorCache.topAdCount = topAdCount ?: 0
        ReportBehaviorCache.adValueCount = adValueCount ?: 0
        ReportBehaviorCache.splashCpmValue = splashCpmValue ?: 0
        ReportBehaviorCache.videoCpmValue = videoCpmValue ?: 0
        ReportBehaviorCache.insertCpmValue = insertCpmValue ?: 0
        ReportBehaviorCache.feedCpmValue = feedCpmValue ?: 0
    }
}
