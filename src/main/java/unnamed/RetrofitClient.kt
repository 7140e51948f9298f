package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the statistics server. Every request passes AdInterceptor, which turns the form
 * fields into the JSON body with the device fields.
 */
object RetrofitClient {
    /**
     * The statistics server: the one setting for it, read when the first request is built. It
     * defaults to the system property "statistics.baseUrl", else to DEFAULT_BASE_URL.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("statistics.baseUrl") ?: DEFAULT_BASE_URL

    /**
     * Retrofit needs a base URL that ends in a slash.
     */
    const val DEFAULT_BASE_URL = "http://localhost:8080/"

    /**
     * Built once. Changing baseUrl after the first request has no effect.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(AdInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
            .build()
    }
}
