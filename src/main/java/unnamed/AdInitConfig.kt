package unnamed

import io.flutter.plugin.common.MethodCall

/**
 * The SDK's config, built by the Flutter plug-in from initAd's arguments and handed to AdSdk.init.
 * Times are epoch milliseconds (TimeUtils.parse); 0 means "not set".
 */
class AdInitConfig(
    val thirdPartyConfig: ThirdPartyConfig,
    val deviceConfig: DeviceConfig,
    val channelConfig: ChannelConfig,
    val splashStyle: SplashStyle,
    val accessPem: String,
    val umKey: String,
    val adInitStartTime: Long,
    val adInitEndTime: Long,
    val oaidStartTime: Long,
    val oaidEndTime: Long,
) {
    fun getChannel(): ChannelConfig = channelConfig

    fun getChannelCode(): String = channelConfig.getCode()

    /** The config names an ad app to show ads for. */
    fun isEnabled(): Boolean = thirdPartyConfig.appId().isNotEmpty()

    /** Inside the compliance window in which the Android id is not read. */
    fun isInAdInitTime(): Boolean = TimeUtils.isNowBetween(adInitStartTime, adInitEndTime)

    /** Inside the compliance window in which no oaid is fetched. */
    fun isInOaidTime(): Boolean = TimeUtils.isNowBetween(oaidStartTime, oaidEndTime)

    fun appInfo(): ThirdPartyConfig = thirdPartyConfig

    fun sdkInfo(): DeviceConfig = deviceConfig

    fun getSplashConfig(): SplashStyle = splashStyle

    /**
     * A new view each call.
     */
    fun createSplashAdView(): SplashAdView = SplashAdView(splashStyle)

    /**
     * Leaves out accessPem, umKey and the device fields, so logging it prints no keys.
     */
    override fun toString(): String =
        "AdInitConfig(appId=${thirdPartyConfig.appId()}, channel=${channelConfig.getCode()}, " +
            "adInitTime=$adInitStartTime..$adInitEndTime, oaidTime=$oaidStartTime..$oaidEndTime)"
}

/** The app's keys on the statistics server. */
class ThirdPartyConfig(private val appKey: String, private val appId: String) {
    /**
     * A missing argument becomes "", never null; the same holds for the configs below.
     */
    constructor(call: MethodCall) : this(call.argument<String>("appKey") ?: "", call.argument<String>("appId") ?: "")

    fun appKey(): String = appKey
    fun appId(): String = appId
}

/** The app build the statistics report: version, build number and store channel. */
class DeviceConfig(private val version: String, private val build: String, private val channel: String) {
    constructor(call: MethodCall) : this(
        call.argument<String>("sdkVersion") ?: "",
        call.argument<String>("sdkBuild") ?: "",
        call.argument<String>("sdkChannel") ?: "",
    )

    fun getVersion(): String = version
    fun sdkBuild(): String = build
    fun sdkChannel(): String = channel
}

/** The compliance channel; "004" follows the compliance time windows. */
class ChannelConfig(private val code: String) {
    constructor(call: MethodCall) : this(call.argument<String>("channelCode") ?: "")

    fun getCode(): String = code
}

/**
 * The splash screen's look (colours as "#RRGGBB", margin in dp) and how often a hot splash may show.
 */
class SplashStyle(
    val background: String? = null,
    val progressColor: String? = null,
    val progressText: String? = null,
    val progressTextColor: String? = null,
    val progressBackgroundColor: String? = null,
    val progressMarginBottom: String? = null,
    val thumbIcon: String? = null,
    private val showInterval: Long = DEFAULT_SHOW_INTERVAL,
) {
    fun getShowInterval(): Long = showInterval

    companion object {
        /**
         * Used when the style gives no interval.
         */
        const val DEFAULT_SHOW_INTERVAL = 30_000L
    }
}
