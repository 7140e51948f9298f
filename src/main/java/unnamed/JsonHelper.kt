package unnamed

import com.google.gson.Gson

/** The SDK's one Gson. */
object JsonHelper {
    /**
     * One shared instance, so every caller and the Retrofit converter use the same default
     * settings.
     */
    val gson: Gson = Gson()
}
