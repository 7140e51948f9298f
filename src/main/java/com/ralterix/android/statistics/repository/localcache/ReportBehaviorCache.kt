/*
 * Stores integer report-behavior settings in a key-value cache and decides whether the activation
 * report may be sent. Each property reads and writes through the cacheInt delegate on one shared
 * "reportBehavior" cache, and its setter is restricted to the library; canReportActive compares
 * these settings with counters from AdLocalCache, and dump joins all ten values into one
 * comma-separated string.
 */
package com.ralterix.android.statistics.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import unnamed.CacheDelegates.intCacheProperty as cacheInt
import unnamed.KeyValueCache

@Keep
object ReportBehaviorCache {
    /**
     * Lazy, so the cache is created only on the first property access.
     */
    private val cache: KeyValueCache<String> by lazy { KeyValueCache.create("reportBehavior") }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var cpmComplete: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activatePlan: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var delayActivateCpm: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var lowSplashCpmFilter: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var topAdCount: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var adValueCount: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashCpmValue: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoCpmValue: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertCpmValue: Int by cacheInt { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedCpmValue: Int by cacheInt { cache }

    //上报激活条件是否满足
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun canReportActive(): Boolean {
        // Once the activation is marked as reported, this returns false whatever the plan is.
        if (AdLocalCache.activeReported) return false
        if (activatePlan == 2) {
            // Under plan 2, a totalCpm of 80 against a delayActivateCpm of 100 returns false until
            // the total reaches 100.
            if (AdLocalCache.totalCpm < delayActivateCpm) return false
        }
        if (activatePlan == 4) {
            // Under plan 4, the ad count must be between 1 and topAdCount; with topAdCount 3, a
            // count of 4 fails.
            if (AdLocalCache.currentTotalAdCount == 0) return false
            if (AdLocalCache.currentTotalAdCount > topAdCount) return false
            if (AdLocalCache.currentAdValueCount < adValueCount) return false
        }
        // Plans other than 2 and 4 add no condition.
        return true
    }
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun dump():String{
        return "cpmComplete:${cpmComplete},activatePlan:${activatePlan},delayActivateCpm:${delayActivateCpm}," +
                "lowSplashCpmFilter:${lowSplashCpmFilter},topAdCount:${topAdCount},adValueCount:${adValueCount}," +
                "splashCpmValue:${splashCpmValue},videoCpmValue:${videoCpmValue},insertCpmValue:${insertCpmValue},feedCpmValue:${feedCpmValue}"
    }
}
