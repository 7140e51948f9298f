/*
 * Rewrites outgoing POST form requests as JSON and adds device details before OkHttp sends them.
 * intercept copies the form fields into a map and always adds the positional "c" string. For URLs
 * containing a listed path, it also adds the device and runtime fields, plus sensor fields when
 * ads are allowed. For the cached paths, the finished map is compared with the body stored in
 * AdLocalCache by the previous such request, and each changed key gains a "_"-prefixed entry
 * holding its old per-field values. Multi-field values are joined with SEPARATOR and compared by
 * position, so field order is part of the format.
 */
package unnamed

import android.os.Build
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AdInterceptor : Interceptor {

    private fun putDeviceIds(map: HashMap<String, String>) {
        // The times are written in base 32 (toString(32)); for example, 1000 becomes "v8". Field
        // order is positional, so keep it stable.
        map["c"] = listOf(
            AdSdk.getAdConfig().appInfo().appKey(),
            AdSdk.getAdConfig().appInfo().appId(),
            AdSdk.getAdConfig().sdkInfo().getVersion(),
            AdSdk.getAdConfig().sdkInfo().sdkBuild(),
            AdSdk.getAdConfig().sdkInfo().sdkChannel(),
            AdLocalCache.deviceStartTime.toString(32),
            Build.MODEL,
            AdLocalCache.registerTime.toString(32),
            (System.currentTimeMillis() / 1000).toString(32),
            AdLocalCache.androidId
        ).joinToString(SEPARATOR)
    }

    /**
     * Adds the device info ("d") and the runtime info ("r").
     */
    private fun putExtraInfo(map: HashMap<String, String>) {
        map["d"] = AdInterceptor.buildDeviceInfo().joinToString(SEPARATOR)
        map["r"] = AdInterceptor.buildRuntimeInfo().joinToString(SEPARATOR)
    }

    /**
     * Stores the current body as the cached one; for every key whose value differs
     * from the previously cached body, logs it and adds the merged old values under "_key".
     */
    private fun putChangedFields(map: HashMap<String, String>) {
        // Read the previous body before overwriting it. The new body is cached before the "_"
        // entries are added, so later comparisons never include them.
        val lastBody: String? = AdLocalCache.lastDeviceBody
        AdLocalCache.lastDeviceBody = JsonHelper.gson.toJson(map)
        // On the first request, with nothing cached yet, no changes are reported, but the current
        // body is still stored.
        if (lastBody.isNullOrEmpty()) return

        val lastMap = JsonHelper.gson.fromJson<HashMap<String, String>>(
            lastBody, HashMapTypeToken().type
        )
        val updates = HashMap<String, String>()
        for ((key, newValue) in map) {
            // A key missing from the previous body (for example "s" when the last request had no
            // sensor sample) is skipped, and keys found only in the old body are ignored.
            val oldValue = lastMap[key] ?: continue
            if (oldValue != newValue) {
                Logger.log("CJAdSdk.AdHttp", "key [$key] changed, cache value $oldValue , new value $newValue")
                // An old value "a|b|1" and a new value "a|c|1" give "|b|". Because "c" carries the
                // current second, "_c" appears whenever two requests fall in different seconds.
                updates["_$key"] = mergeValues(oldValue, newValue)
            }
        }
        map.putAll(updates)
    }

    private fun putSensorInfo(map: HashMap<String, String>) {
        // This blocks the OkHttp thread until the sensor read finishes; without a sensor there is
        // no sample and the field is left out.
        val values = runBlocking { LinearAccelerationReader.sample(AdSdk.getAppContext()) } ?: return
        map["s"] = listOf(
            NumberRounding.roundFloat(values.first).toString(),
            NumberRounding.roundFloat(values.second).toString(),
            NumberRounding.roundFloat(values.third).toString(),
        ).joinToString(SEPARATOR)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The do-while(false) lets each unmet condition break straight to chain.proceed, which
        // sends the original request unchanged.
        do {
            if (request.method != "POST") break
            val formBody = request.body as? FormBody ?: break

            val originMap = HashMap<String, String>()
            // Names and values keep their URL encoding from the form. A repeated name keeps only
            // its last value.
            for (i in 0 until formBody.size) {
                originMap.put(formBody.encodedName(i), formBody.encodedValue(i))
            }
            putDeviceIds(originMap)
            val url = request.url.toString()
            // Matching is a substring test on the whole URL string, including any query part.
            if (deviceInfoPaths.any { url.contains(it) }) {
                putExtraInfo(originMap)
                if (AdSdk.isAdAllowed) {
                    putSensorInfo(originMap)
                }
            }
            if (cachePaths.any { url.contains(it) }) {
                putChangedFields(originMap)
            }
            val originJson = JsonHelper.gson.toJson(originMap)
            Logger.log("CJAdSdk.AdHttp", "origin json $originJson")
            // The form body is replaced by a JSON body, so the server gets a JSON content type
            // instead of the form type the caller built.
            val newRequestBody = originJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
            request = request.newBuilder().post(newRequestBody).build()

        } while (false)

        return chain.proceed(request)
    }

    companion object {
        private val deviceInfoPaths = setOf(
            "v5/ad/oaidOrSerialIdBlackV7",
            "v5/ad/getAdSwitchV7"
        )
        private val cachePaths = setOf(
            "v5/ad/oaidOrSerialIdBlackV7",
            "v5/ad/getAdSwitchV7"
        )
        /**
         * mergeValues splits on this character, so a field value containing it would shift every
         * later position.
         */
        const val SEPARATOR = "|"

        private fun buildDeviceInfo(): List<String> {
            val ds = DeviceSnapshots.snapshot(AdSdk.getAppContext())
            // The primary SIM is tried first, then the fallback. With neither, the SIM field
            // becomes empty but keeps its slot.
            val sim = SimCards.primarySim() ?: SimCards.fallbackSim()
            return listOf(
                CpuDataNativeProvider.getCpuName(),
                Hardware.abi(),
                Hardware.cpuCores().toString(),
                MemoryStats.totalStorage(AdSdk.getAppContext()).toString(32),
                sim?.lastUpdateTime?.toString(32) ?: "",
                BatteryInfo.level(AdSdk.getAppContext()).toString(),
                BatteryInfo.temperature(AdSdk.getAppContext()).toString(),
                BatteryInfo.isCharging(AdSdk.getAppContext()).toString(),
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT.toString(),
                Build.BOOTLOADER,
                Build.BRAND,
                Build.MANUFACTURER,
                Build.BOARD,
                NetworkInfo.bootId(),
                NetworkInfo.kernelVersion(),
                ds.screenInfo().toString(),
                ds.orientation().toString(),
            )
        }

        private fun buildRuntimeInfo(): List<String> {
            // This takes its own snapshot, separate from the one in buildDeviceInfo, so the two
            // lists can reflect slightly different moments.
            val ds = DeviceSnapshots.snapshot(AdSdk.getAppContext())
            val sim = SimCards.primarySim() ?: SimCards.fallbackSim()
            return listOf(
                MemoryStats.freeMemory(AdSdk.getAppContext()).toString(32),
                MemoryStats.availableStorage(AdSdk.getAppContext()).toString(32),
                sim?.createTime?.toString(32) ?: "",
                ds.screenWidth().toString(),
                ds.screenHeight().toString(),
                ds.density().roundToString(),
                ds.xDpi().toString(),
                ds.yDpi().toString(),
                NetworkInfo.signalStrength(AdSdk.getAppContext()).roundToString(),
                NetworkInfo.uptimeHours().roundToString(),
                NetworkInfo.rxSpeed(AdSdk.getAppContext()).roundToString(),
                NetworkInfo.txSpeed(AdSdk.getAppContext()).roundToString(),
                NetworkInfo.linkSpeed(AdSdk.getAppContext()).roundToString(),
                NetworkInfo.networkType(AdSdk.getAppContext()).toString(),
            )
        }

        /**
         * Per field, keeps the old value where it is non-empty and differs from the new one,
         * otherwise an empty field.
         */
        private fun mergeValues(oldValue: String, newValue: String): String {
            // A blank old value yields one empty string, not one empty slot per field.
            if (oldValue.isBlank()) return ""
            val oldParts = oldValue.split(SEPARATOR)
            val newParts = newValue.split(SEPARATOR)
            // The result has exactly as many fields as the new value. Extra old fields are
            // dropped, and missing ones count as empty.
            return newParts.mapIndexed { index, newField ->
                val oldField = oldParts.getOrElse(index) { "" }
                if (oldField.isNotEmpty() && oldField != newField) oldField else ""
            }.joinToString(SEPARATOR)
        }

        fun gzip(content: String): ByteArray {
            val outputStream = ByteArrayOutputStream()
            // use closes the whole writer chain, which writes the gzip trailer. The bytes are read
            // only after that, so the stream is complete.
            OutputStreamWriter(GZIPOutputStream(outputStream), Charsets.UTF_8).buffered().use { it.write(content) }
            return outputStream.toByteArray()
        }
    }

}
