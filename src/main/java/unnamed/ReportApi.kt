/*
 * Declares the statistics server calls the ad SDK makes, and holds one lazily built implementation
 * for the process. Report calls return ReportResult<*> because callers look only at success or
 * failure. Load calls carry a typed payload in ReportSuccess. The two ad-switch loads return a
 * Flow for the caller to collect; all the other calls are suspend functions that give a single
 * result.
 */
package unnamed

import com.ralterix.android.statistics.repository.model.AdConfigBean
import com.ralterix.android.statistics.repository.model.AdLoopPlayBean
import com.ralterix.android.statistics.repository.model.BlackBean
import com.ralterix.android.statistics.repository.model.FeedBean
import com.ralterix.android.statistics.repository.model.InsertBean
import com.ralterix.android.statistics.repository.model.ReportBehaviorBean
import com.ralterix.android.statistics.repository.model.SplashBean
import com.ralterix.android.statistics.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/** The SDK's statistics calls; AdRepositoryImpl makes them against StatisticsApi. */
internal interface ReportApi {
    suspend fun reportReactive(): ReportResult<*>
    suspend fun reportCpm(adNetworkPlatformId: String, cpm: Int, adPosition: ReportHelper.AdPosition): ReportResult<*>
    suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdInfo,
        adNetworkPlatformId: String,
        adPosition: ReportHelper.AdPosition,
        cpm: Int,
        errorCode: String
    ): ReportResult<*>
    /**
     * The switch config comes in two variants, one sent with the device's oaid and one without it.
     * Both return a Flow instead of one suspended result.
     */
    fun loadAdSwitchV5(oaid: String): Flow<ReportResult<AdConfigBean>>
    fun loadAdSwitchV4(): Flow<ReportResult<AdConfigBean>>
    suspend fun loadInsertAd(id: String): ReportResult<InsertBean>
    suspend fun loadRandomVideo(): ReportResult<VideoBean>
    suspend fun loadRandomSplash(): ReportResult<SplashBean>
    suspend fun loadRandomFeed(): ReportResult<FeedBean>
    suspend fun loadFeedAd(id: String): ReportResult<FeedBean>
    suspend fun loadRandomInsert(): ReportResult<InsertBean>
    suspend fun reportActive(): ReportResult<*>
    suspend fun reportAccessCpm(): ReportResult<*>
    suspend fun launchApp(oaid: String): ReportResult<ReportBehaviorBean>
    suspend fun updateBlackId(): ReportResult<BlackBean>
    suspend fun loadAdLoopConfig(): ReportResult<AdLoopPlayBean>
}

/** The one ReportApi of the process. */
internal object ReportApiHolder {
    /**
     * by lazy waits until the first get() to create AdRepositoryImpl. Kotlin's default
     * synchronized lazy makes concurrent first callers share a single instance.
     */
    private val api: ReportApi by lazy { AdRepositoryImpl() }

    fun get(): ReportApi = api
}
