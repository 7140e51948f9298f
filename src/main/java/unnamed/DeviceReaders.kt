package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import java.io.File
import java.util.Locale

/** Readers of the device fields AdInterceptor adds to a request ("d" and "r"). */
object DeviceSnapshots {
    class Snapshot(private val context: Context) {
        /**
         * Display metrics of the given context.
         */
        private val metrics = context.resources.displayMetrics
        fun screenWidth(): Int = metrics.widthPixels
        fun screenHeight(): Int = metrics.heightPixels
        fun density(): Float = metrics.density
        fun xDpi(): Float = metrics.xdpi
        fun yDpi(): Float = metrics.ydpi
        fun orientation(): Int = context.resources.configuration.orientation
        /** "<width>x<height>@<dpi>". */
        fun screenInfo(): String = "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}"
    }

    fun snapshot(context: Context): Snapshot = Snapshot(context)
}

object Hardware {
    /**
     * The first ABI is the preferred one; "" when the list is empty.
     */
    fun abi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
    /**
     * The cores this process may use, which can be fewer than the device has.
     */
    fun cpuCores(): Int = Runtime.getRuntime().availableProcessors()
}

object MemoryStats {
    /**
     * Space on the data partition, in bytes.
     */
    private fun dataFs() = StatFs(Environment.getDataDirectory().path)
    fun totalStorage(context: Context): Long = dataFs().totalBytes
    fun availableStorage(context: Context): Long = dataFs().availableBytes
    fun freeMemory(context: Context): Long {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.availMem
    }
}

/** From the sticky battery broadcast; -1 when there is none. */
object BatteryInfo {
    private fun battery(context: Context): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * Raw level on the scale of BatteryManager.EXTRA_SCALE, not a percentage.
     */
    fun level(context: Context): Int = battery(context)?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    /** Tenths of a degree Celsius. */
    fun temperature(context: Context): Int = battery(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1
    fun isCharging(context: Context): Boolean {
        val status = battery(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery counts as charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}

/** A SIM's time stamps, where the system gives them. */
class SimCard(val createTime: Long?, val lastUpdateTime: Long?)

/**
 * The SIM time stamps. No public Android API hands them to an app, so both readers answer null
 * and the request carries empty fields.
 */
object SimCards {
    fun primarySim(): SimCard? = null
    fun fallbackSim(): SimCard? = null
}

object NetworkInfo {
    /**
     * Changes at every boot; "" when the file cannot be read.
     */
    fun bootId(): String = runCatching { File("/proc/sys/kernel/random/boot_id").readText().trim() }.getOrDefault("")
    fun kernelVersion(): String = System.getProperty("os.version") ?: ""
    /**
     * 5,400,000 ms since boot gives 1.5.
     */
    fun uptimeHours(): Double = SystemClock.elapsedRealtime() / 3_600_000.0

    private fun wifi(context: Context) =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    @Suppress("DEPRECATION")
    fun signalStrength(context: Context): Double = (wifi(context)?.connectionInfo?.rssi ?: 0).toDouble()

    /**
     * Link speed in Mbps; 0 without Wi-Fi.
     */
    @Suppress("DEPRECATION")
    fun linkSpeed(context: Context): Double = (wifi(context)?.connectionInfo?.linkSpeed ?: 0).toDouble()

    /** Received bytes per second since NetworkUtils.init. */
    fun rxSpeed(context: Context): Double = NetworkUtils.bytesPerSecond(TrafficStats.getTotalRxBytes(), NetworkUtils.startRxBytes)

    /** Sent bytes per second since NetworkUtils.init. */
    fun txSpeed(context: Context): Double = NetworkUtils.bytesPerSecond(TrafficStats.getTotalTxBytes(), NetworkUtils.startTxBytes)

    /** ConnectivityManager's type of the active network, -1 without one. */
    @Suppress("DEPRECATION")
    fun networkType(context: Context): Int =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type ?: -1
}

/** Keeps the traffic counters at SDK start, the base of NetworkInfo's speeds. */
object NetworkUtils {
    /**
     * Before init these are 0, so the speeds are totals since boot over time since boot.
     */
    internal var startTime = 0L
    internal var startRxBytes = 0L
    internal var startTxBytes = 0L

    fun init(context: Context) {
        // elapsedRealtime does not jump when the wall clock is changed.
        startTime = SystemClock.elapsedRealtime()
        startRxBytes = TrafficStats.getTotalRxBytes()
        startTxBytes = TrafficStats.getTotalTxBytes()
    }

    internal fun bytesPerSecond(now: Long, start: Long): Double {
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000.0
        // 0.0 at zero elapsed time or when the counter is below its start. 3,000,000 bytes over 60
        // s gives 50,000.
        return if (seconds <= 0 || now < start) 0.0 else (now - start) / seconds
    }
}

/**
 * Math.round of value × 100: 1.234f gives 123, so 1.23; halves round up.
 */
object NumberRounding {
    /** To two decimals. */
    fun roundFloat(value: Float): Float = Math.round(value * 100) / 100f
}

/** Two decimals, with a dot. */
fun Number.roundToString(): String = String.format(Locale.US, "%.2f", toDouble())
