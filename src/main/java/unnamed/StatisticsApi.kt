/*
 * Declares Retrofit endpoints for a reporting and ad service: event, load, launch, CPM, behaviour
 * and IP reports, plus fetches of splash, video, insert and feed ads, ad switch and loop-play
 * configs, and a blacklist. Each suspend function is a form-encoded POST whose map entries become
 * form fields. Each reply is decoded into an ApiResponse holding a typed bean, or any type for
 * reports.
 */
package unnamed

import com.ralterix.android.statistics.network.ApiResponse
import com.ralterix.android.statistics.repository.model.AdConfigBean
import com.ralterix.android.statistics.repository.model.AdLoopPlayBean
import com.ralterix.android.statistics.repository.model.BlackBean
import com.ralterix.android.statistics.repository.model.FeedBean
import com.ralterix.android.statistics.repository.model.InsertBean
import com.ralterix.android.statistics.repository.model.ReportBehaviorBean
import com.ralterix.android.statistics.repository.model.ReportIpBean
import com.ralterix.android.statistics.repository.model.SplashBean
import com.ralterix.android.statistics.repository.model.VideoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

/**
 * Retrofit rejects a null key or value in any FieldMap with an IllegalArgumentException, so
 * callers must drop absent entries before calling.
 */
interface StatisticsApi {

    /**
     * Values are typed Any; Retrofit's converter turns each into a string, by default via
     * toString.
     */
    @FormUrlEncoded
    @POST("v5/report/eventReport")
    suspend fun reportEvent(
        @FieldMap request: HashMap<String, Any>
    ): ApiResponse<out Any>

    @FormUrlEncoded
    @POST("v5/report/reportLoadData")
    suspend fun reportLoadData(
        @FieldMap request: HashMap<String, String>
    ): ApiResponse<out Any>

    /**
     * The random splash, video, insert and feed endpoints each return their own bean type;
     * getAdInsert and getAdFeed reuse InsertBean and FeedBean.
     */
    @FormUrlEncoded
    @POST("v5/app/ad/randomAdSplash")
    suspend fun getRandomAdSplash(@FieldMap request: HashMap<String, String>): ApiResponse<SplashBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdVideo")
    suspend fun getRandomAdVideo(@FieldMap request: HashMap<String, String>): ApiResponse<VideoBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdInsert")
    suspend fun getRandomAdInsert(@FieldMap request: HashMap<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("v5/app/ad/randomAdFeed")
    suspend fun fetchRandomAdFeed(@FieldMap request: HashMap<String, String>): ApiResponse<FeedBean>

    @FormUrlEncoded
    @POST("v5/app/ad/getAdInsert")
    suspend fun fetchAdInsert(@FieldMap request: HashMap<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("v5/report/launch")
    suspend fun reportLaunch(@FieldMap request: HashMap<String, String>): ApiResponse<ReportBehaviorBean>

    @FormUrlEncoded
    @POST("v5/report/reportCpm")
    suspend fun reportCpm(@FieldMap request: HashMap<String, String>): ApiResponse<out Any>

    @FormUrlEncoded
    @POST("v5/report/behavior")
    suspend fun reportBehavior(@FieldMap request: HashMap<String, String>): ApiResponse<out Any>

    /**
     * The default empty map sends the POST with no form fields.
     */
    @FormUrlEncoded
    @POST("v5/reportIp/report")
    suspend fun doReportIpReport(@FieldMap request: HashMap<String, Any> = HashMap()): ApiResponse<ReportIpBean>

    @FormUrlEncoded
    @POST("v5/app/ad/getShuquAdPlayConfig")
    suspend fun getShuquAdPlayConfig(@FieldMap request: HashMap<String, String>): ApiResponse<AdLoopPlayBean>

    /**
     * getAdSwitchV5 and getAdSwitchV4 post to the same v7 path and decode the same AdConfigBean;
     * both accept any Map, not only HashMap.
     */
    @FormUrlEncoded
    @POST("v5/ad/getAdSwitchV7")
    suspend fun getAdSwitchV5(@FieldMap request: Map<String, String> = HashMap()): ApiResponse<AdConfigBean>

    @FormUrlEncoded
    @POST("v5/app/ad/getAdFeed")
    suspend fun getAdFeed(@FieldMap request: HashMap<String, String>): ApiResponse<FeedBean>

    @FormUrlEncoded
    @POST("v5/ad/getAdSwitchV7")
    suspend fun getAdSwitchV4(@FieldMap request: Map<String, String> = HashMap()): ApiResponse<AdConfigBean>

    /**
     * 获取黑名单id
     */
    @FormUrlEncoded
    @POST("v5/ad/oaidOrSerialIdBlackV7")
    suspend fun getBlackId(@FieldMap request: HashMap<String, Any> = HashMap()): ApiResponse<BlackBean>
}
