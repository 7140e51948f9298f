/*
 * Keeps ad and statistics values in one singleton, where each property reads and writes its own
 * entry in a shared key-value cache that is fetched lazily on first use. init() stamps the
 * first-install time and the device boot time. The privacy-consent flag is stored and also
 * mirrored into a StateFlow through a setter callback. canShowSplashAd() compares the stored
 * splash show time with the configured interval.
 */
package com.ralterix.android.statistics.repository.localcache

import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import unnamed.AdSdk
import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.CacheDelegates.booleanCacheProperty as cacheBoolean
import unnamed.CacheDelegates.booleanCacheWithCallback as cacheObservableBoolean
import unnamed.CacheDelegates.emptyStringCacheProperty as cacheString
import unnamed.CacheDelegates.intCacheProperty as cacheInt
import unnamed.CacheDelegates.longCacheProperty as cacheLong
import unnamed.CacheDelegates.stringCacheProperty as cacheNullableString
import unnamed.KeyValueCache

@Keep
object AdLocalCache {

    private val cache: KeyValueCache<String> by lazy {
        KeyValueCache.getDefaultCache()
    }

    //首次安装时间
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var registerTime: Long by cacheLong { cache }

    //OAID
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var oaid: String by cacheString { cache }

    /**
     * Device info counts as posted once a non-empty last body has been stored.
     */
    internal fun hasPostDeviceInfo(): Boolean = !lastDeviceBody.isNullOrEmpty()

    //累计广告收益
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var totalCpm: Int by cacheInt { cache }

    //首次激活是否上报
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activeReported: Boolean by cacheBoolean { cache }

    //激活上报是否成功
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReported: Boolean by cacheBoolean { cache }

    //激活上报成功时候的时间
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReportTime: Long by cacheLong { cache }

    //累计广告收益是否上报
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var accessCpmReported: Boolean by cacheBoolean { cache }

    /**
     * Sets register time before boot time; both depend only on the clocks and the cache.
     */
    fun init() {
        ensureRegisterTime()
        ensureDeviceStartTime()
    }

    private fun ensureRegisterTime() {
        // A value of zero or less counts as unset, so only the first run writes the install time.
        if (registerTime <= 0) {
            registerTime = System.currentTimeMillis()
        }
    }

    /**
     * True once at least the configured interval has passed since splashAdShowTime, e.g. interval
     * 30000 with the last show 10000 ms ago gives false.
     */
    fun canShowSplashAd(): Boolean {
        return System.currentTimeMillis() - splashAdShowTime >= AdSdk.getAdConfig().getSplashConfig().getShowInterval()
    }

    fun safelyGetAndroidId(): String {
        // Reads ANDROID_ID only while the stored copy is empty, then serves it from the cache.
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(
                AdSdk.getAppContext().contentResolver, Settings.Secure.ANDROID_ID
            )
        }
        return androidId
    }

    //是否同意隐私政策
    var isPrivacyAgree: Boolean by cacheObservableBoolean(false, {
        // Each write also pushes the new value into privacyAgreeFlow.
        updatePrivacyValue(it)
    }) { cache }

    var androidId: String by cacheString { cache }
        internal set

    //系统信息是否上报
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    internal var sysInfoReported: Boolean by cacheBoolean { cache }

    /**
     * Starts from the stored consent value, and later writes reach it through the setter callback.
     */
    private val _privacyAgreeFlow: MutableStateFlow<Boolean> = MutableStateFlow(isPrivacyAgree)
    val privacyAgreeFlow = _privacyAgreeFlow.asStateFlow()
    private fun updatePrivacyValue(agreed: Boolean) {
        _privacyAgreeFlow.value = agreed
    }

    //当前累计广告曝光次数
    var currentTotalAdCount: Int by cacheInt { cache }

    //当前记录广告收益的计数
    var currentAdValueCount: Int by cacheInt { cache }

    //开屏广告展示的时间
    var splashAdShowTime: Long by cacheLong { cache }

    //上次上报的设备相关信息
    internal var lastDeviceBody: String? by cacheNullableString { cache }

    //设备开机时间
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var deviceStartTime: Long by cacheLong { cache }

    //当前VIP弹框是否被展示过
    var vipDialogShowed: Boolean by cacheBoolean { cache }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun ensureDeviceStartTime() {
        // Boot wall-clock time is now minus uptime in ms, e.g. 1000000 - 400000 = 600000.
        val startTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000
        // Rewrites only on a change of more than 5 s, so small jitter between runs is ignored.
        if (Math.abs(startTime - deviceStartTime) > 5000) {
            deviceStartTime = startTime
        }
    }

}
