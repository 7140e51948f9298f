package unnamed

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager

/**
 * The statistics server for the ad SDK's tests: one MockWebServer per Robolectric sandbox (the SDK
 * builds its Retrofit once), answering each path with what the test set, else code 200 and no data.
 */
object StatisticsServer {
    private val answers = ConcurrentHashMap<String, MockResponse>()
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.path!!.trimStart('/')
                return answers[path] ?: MockResponse().setBody("""{"code":200,"msg":"ok"}""")
            }
        }
        start()
        RetrofitClient.baseUrl = url("/").toString()
    }

    fun answer(path: String, json: String, status: Int = 200) {
        answers[path] = MockResponse().setResponseCode(status).setBody(json)
    }

    /** The body of the last request to a path, waiting for it while the main looper runs. */
    fun lastBody(path: String): String {
        awaitUntil { requests.any { it.path!!.endsWith(path) } }
        return requests.last { it.path!!.endsWith(path) }.body.clone().readUtf8()
    }

    var sensors: ShadowSensorManager? = null
    var sensor: Sensor? = null

    fun count(path: String) = requests.count { it.path!!.endsWith(path) }

    /** Starts the SDK as the plug-in's initAd does, against this server. */
    fun initSdk(app: Application, channel: String = "001", oaidStart: Long = 0, oaidEnd: Long = 0) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        // AdInterceptor samples the linear-acceleration sensor; awaitUntil feeds it
        sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager).apply { addSensor(sensor) }
        AdSdk.init(
            app,
            AdInitConfig(
                ThirdPartyConfig("key-1", "app-1"), DeviceConfig("1.0", "7", "store"), ChannelConfig(channel),
                SplashStyle(), "", "um-key", 0, 0, oaidStart, oaidEnd
            )
        )
    }
}

/** Runs the main looper until cond holds (requests complete on OkHttp's and the IO threads). */
fun awaitUntil(timeoutMillis: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out; requests: " + StatisticsServer.requests.map { it.path } }
        shadowOf(Looper.getMainLooper()).idle()
        StatisticsServer.sensors?.sendSensorEventToListeners(SensorEventBuilder.newBuilder(StatisticsServer.sensor, floatArrayOf(0.5f, -1.25f, 9.8f)).build())
        Thread.sleep(10)
    }
}
