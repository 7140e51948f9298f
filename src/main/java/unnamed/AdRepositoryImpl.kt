/*
 * Sends ad statistics events and loads ad configuration and ad material through a Retrofit-built
 * StatisticsApi. Every call is wrapped in ResultTransformer, so callers get a ReportResult, or a
 * Flow of them for the two switch loaders. Request bodies are maps filled from AdLocalCache and
 * AdConfigCache. Several methods pass a second block that writes reported flags or response fields
 * back into those caches, or calls save() on the returned data. Those cached values feed later
 * requests: oaid and totalCpm go into most reports, and the isBlack value stored by updateBlackId
 * is sent again on its next call.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.model.AdConfigBean
import com.ralterix.android.statistics.repository.model.AdLoopPlayBean
import com.ralterix.android.statistics.repository.model.BlackBean
import com.ralterix.android.statistics.repository.model.FeedBean
import com.ralterix.android.statistics.repository.model.InsertBean
import com.ralterix.android.statistics.repository.model.ReportBehaviorBean
import com.ralterix.android.statistics.repository.model.SplashBean
import com.ralterix.android.statistics.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/**
 * RestrictTo limits use to this library; callers reach it through the ReportApi interface it
 * implements.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class AdRepositoryImpl : ReportApi {
    /**
     * Built from the shared RetrofitClient.retrofit on first use, so no StatisticsApi proxy exists
     * until a method here runs; Kotlin's default lazy synchronizes that creation, giving one
     * instance across threads.
     */
    private val adService by lazy { RetrofitClient.retrofit.create(StatisticsApi::class.java) }

    /**
     * 上报再次激活
     */
    override suspend fun reportReactive(): ReportResult<*> {
        // The first block makes the request; the second, handed to ResultTransformer with it, sets
        // reActiveReported in AdLocalCache.
        return ResultTransformer.asResult({
            adService.reportEvent(hashMapOf<String, Any>().apply {
                put("oaid", AdLocalCache.oaid)
                // reportEvent serves three methods, which differ only in this eventType: "3" here,
                // "2" in reportActive and "4" in reportAccessCpm.
                put("eventType", "3")
                put("totalCpm", AdLocalCache.totalCpm.toString())
            })
        }, {
            AdLocalCache.reActiveReported = true
        })
    }

    /**
     * 上报广告 CPM
     */
    override suspend fun reportCpm(
        adNetworkPlatformId: String,
        cpm: Int,
        adPosition: ReportHelper.AdPosition
    ): ReportResult<*> {
        // Passes an empty second block, while reportAdEvent uses the single-block form of
        // asResult; neither writes to a cache.
        return ResultTransformer.asResult({
            adService.reportCpm(hashMapOf<String, String>().apply {
                put("oaid", AdLocalCache.oaid)
                // customerId is the constant "0" in both reportCpm and reportAdEvent.
                put("customerId", "0")
                put("cpm", cpm.toString())
                put("adNetworkPlatformId", adNetworkPlatformId)
                put("adPosition", adPosition.value)
            })
        }, {})
    }

    /**
     * 上报广告事件
     */
    override suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdInfo,
        adNetworkPlatformId: String,
        adPosition: ReportHelper.AdPosition,
        cpm: Int,
        errorCode: String
    ): ReportResult<*> {
        return ResultTransformer.asResult({
            adService.reportLoadData(hashMapOf<String, String>().apply {
                put("oaid", AdLocalCache.oaid)
                put("customerId", "0")
                put("cpm", cpm.toString())
                put("adNetworkPlatformId", adNetworkPlatformId)
                put("adPosition", adPosition.value)
                // The map is typed String to String, so the AdInfo value goes through toString,
                // while adPosition.value is put directly.
                put("eventType", eventType.value.toString())
                put("requestId", requestId)
                put("errorCode", errorCode)
            })
        })
    }

    /**
     * 加载广告开关聚合信息V5
     */
    override fun loadAdSwitchV5(oaid: String): Flow<ReportResult<AdConfigBean>> {
        // Uses the oaid argument rather than AdLocalCache.oaid, unlike loadAdSwitchV4; the
        // returned AdConfigBean is persisted through its save().
        return ResultTransformer.asResultFlow({
            adService.getAdSwitchV5(buildMap {
                put("oaid", oaid)
                put("businessId", AdConfigCache.businessId)
            })
        }, {
            it.data.save()
        })
    }

    /**
     * 加载广告开关聚合信息V4
     */
    override fun loadAdSwitchV4(): Flow<ReportResult<AdConfigBean>> {
        return ResultTransformer.asResultFlow({
            adService.getAdSwitchV4(buildMap {
                put("oaid", AdLocalCache.oaid)
                put("businessId", AdConfigCache.businessId)
            })
        }, {
            it.data.save()
        })
    }

    /**
     * 加载插屏广告素材
     */
    override suspend fun loadInsertAd(id: String): ReportResult<InsertBean> {
        return ResultTransformer.asResult({
            adService.fetchAdInsert(hashMapOf<String, String>().apply {
                put("id", id)
            })
        })
    }

    /**
     * 加载随机视频素材
     */
    override suspend fun loadRandomVideo(): ReportResult<VideoBean> {
        return ResultTransformer.asResult({
            // The random loaders send an empty map; only loadInsertAd and loadFeedAd send an id.
            adService.getRandomAdVideo(hashMapOf<String, String>())
        })
    }

    /**
     * 加载随机开屏素材
     */
    override suspend fun loadRandomSplash(): ReportResult<SplashBean> {
        return ResultTransformer.asResult({
            adService.getRandomAdSplash(hashMapOf<String, String>())
        })
    }

    /**
     * 加载随机信息流素材
     */
    override suspend fun loadRandomFeed(): ReportResult<FeedBean> {
        return ResultTransformer.asResult({
            adService.fetchRandomAdFeed(hashMapOf<String, String>())
        })
    }

    /**
     * 加载信息流素材
     */
    override suspend fun loadFeedAd(id: String): ReportResult<FeedBean> {
        return ResultTransformer.asResult({
            adService.getAdFeed(hashMapOf<String, String>().apply {
                put("id", id)
            })
        })
    }

    /**
     * 加载随机插屏素材
     */
    override suspend fun loadRandomInsert(): ReportResult<InsertBean> {
        return ResultTransformer.asResult({
            adService.getRandomAdInsert(hashMapOf<String, String>())
        })
    }

    /**
     * 上报激活
     */
    override suspend fun reportActive(): ReportResult<*> {
        return ResultTransformer.asResult({
            adService.reportEvent(hashMapOf<String, Any>().apply {
                put("oaid", AdLocalCache.oaid)
                put("eventType", "2")
                put("totalCpm", AdLocalCache.totalCpm.toString())
            })
        }, {
            // Sets both the active flag and reActiveReportTime, taken from
            // DateUtils.getCurrentTime(); it is the only method here that writes a time.
            AdLocalCache.activeReported = true
            AdLocalCache.reActiveReportTime =
                DateUtils.getCurrentTime()
        })
    }

    /**
     * 上报访问 CPM
     */
    override suspend fun reportAccessCpm(): ReportResult<*> {
        return ResultTransformer.asResult({
            adService.reportEvent(hashMapOf<String, Any>().apply {
                put("oaid", AdLocalCache.oaid)
                put("eventType", "4")
                put("totalCpm", AdLocalCache.totalCpm.toString())
            })
        }, {
            // Sets accessCpmReported, matching the flags written by reportActive and
            // reportReactive.
            AdLocalCache.accessCpmReported = true
        })
    }

    /**
     * 上报应用启动
     */
    override suspend fun launchApp(oaid: String): ReportResult<ReportBehaviorBean> {
        // The oaid comes from the argument, but totalCpm comes from AdLocalCache; the returned
        // ReportBehaviorBean is persisted with save().
        return ResultTransformer.asResult({
            adService.reportLaunch(hashMapOf<String, String>().apply {
                put("oaid", oaid)
                put("totalCpm", AdLocalCache.totalCpm.toString())
            })
        }, {
            it.data.save()
        })
    }


    /**
     * 更新黑名单
     */
    override suspend fun updateBlackId(): ReportResult<BlackBean> {
        return ResultTransformer.asResult({
            adService.getBlackId(hashMapOf<String, Any>().apply {
                put("oaid", AdLocalCache.oaid)
                put("businessId", AdConfigCache.businessId)
                put("blackType", AdConfigCache.blackType)
                // Any cached value other than "1" is sent as "0": "1" gives "1", while null or
                // "true" give "0".
                put("isBlack", if (AdConfigCache.isBlack == "1") "1" else "0")
            })
        }, {
            // A null isBlack in the response is stored as "0", so this block never writes null to
            // the cache.
            AdConfigCache.isBlack = it.data.isBlack ?: "0"
        })
    }

    /**
     * 广告轮播配置
     */
    override suspend fun loadAdLoopConfig(): ReportResult<AdLoopPlayBean> {
        return ResultTransformer.asResult({
            // Sends an empty map; the returned AdLoopPlayBean is persisted with save().
            adService.getShuquAdPlayConfig(hashMapOf<String, String>())
        }, {
            it.data.save()
        })
    }
}
