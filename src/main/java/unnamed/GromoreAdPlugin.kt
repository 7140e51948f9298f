/*
 * Bridges Flutter to a native ad SDK: Dart method calls are routed into AdSdk, cache reads, splash
 * screen launches and interstitial or reward ad loads. Ad outcomes come back as AdEvent objects
 * through sendEvent on the main event sink, each tagged with the caller's adUUID.
 * startHomeWorkFlow must run before Flutter sends chain messages, because its callbacks store the
 * PrivacyChain and VipDialogChain that handleMessageFromFlutter later resumes. Those callbacks
 * also tell Flutter which step is waiting through the work-flow sink. Construction sets the static
 * instance and registers the message channel, the work-flow channel and the feed view factory.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import com.example.flutter_gromore_new.page.splash.BaseSplashActivity
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.ref.WeakReference

/**
 * Handles Dart method calls and the main ad event stream. The activity is used both to start
 * screens and to post events onto the UI thread.
 */
class GromoreAdPlugin(private val activity: Activity, private val flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) :
    MethodChannel.MethodCallHandler,
    EventChannel.StreamHandler {


    private val logTag = "flplugin"

    /**
     * Set while Dart listens on the main stream and cleared on cancel. sendEvent drops events
     * while it is null.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Readable from outside, but written only by the work-flow stream handler in
     * setupWorkFlowChannel. It carries the plain strings privacy and vipDialog.
     */
    var workFlowSink: EventChannel.EventSink? = null
        private set

    private lateinit var messageChannel: BasicMessageChannel<Any>

    /**
     * Both chains are assigned only from ChainLauncher callbacks in startHomeWorkFlow. Reading
     * either before its callback has run throws UninitializedPropertyAccessException, so the
     * matching Flutter message must come afterwards.
     */
    private lateinit var privacyChain: PrivacyChain
    private lateinit var vipDialogChain: VipDialogChain

    /**
     * The weak static reference lets other code reach the latest plugin without keeping it and its
     * activity alive. Each new instance replaces the previous one.
     */
    init {
        // 保存插件实例的静态引用
        instance = WeakReference(this)
        // 设置MessageChannel
        setupMessageChannel()
        setupWorkFlowChannel()
        registerFeedViewFactory()
    }

    /**
     * Returns null rather than throwing when the host activity is not a FragmentActivity.
     */
    fun getActivity(): FragmentActivity? {
        return activity as? FragmentActivity
    }

    /**
     * FEED_VIEW_CHANNEL is the view type Dart must use to embed the feed platform view.
     */
    companion object {
        // 静态通道名称常量
        const val FEED_VIEW_CHANNEL = "plugins.com.hncj.flutter/feed_view"

        // 插件实例的静态引用
        var instance: WeakReference<GromoreAdPlugin>? = null
    }

    /**
     * Every branch answers the result exactly once. The ad-showing branches answer null right
     * after starting, so their outcomes reach Dart later through sendEvent rather than through the
     * result.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {

            "initAd" -> {
                initAd(call, result)
            }

            "getOAID" -> {
                result.success(AdLocalCache.oaid)
            }

            "getBusinessId" -> {
                result.success(AdConfigCache.businessId)
            }

            "initAdForSplash" -> {
                openBaseSplashActivity()
                result.success(null)
            }

            "setIsMember" -> {
                val isMemberArg = call.argument<String>("isMember")
                // Only an isMember string that parses to exactly 1 sets the flag to true. For
                // example, "1" gives 1 == 1, which is true. "abc" gives null from toIntOrNull,
                // then 0, which is false, and "2" or a missing argument is also false.
                AdSdk.sdkStarted = ((
                        if (isMemberArg != null) {
                            isMemberArg.toIntOrNull() ?: 0
                        } else {
                            0
                        }
                        ) == 1
                )
                result.success(true)
            }

            "getApiVersion" -> {
                result.success(AdSdk.getSdkVersion())
            }

            "isShowAd" -> {
                // Compares against the string "1", so a missing value or any other text yields
                // false.
                if (AdConfigCache.isBlack == "1") {
                    result.success(true)
                } else {
                    result.success(false)
                }
            }

            "showSplashAd" -> {
                openAdSplashActivity()
                result.success(null)
            }

            "startHomeWorkFlow" -> {
                startHomeWorkFlow()
                result.success(null)
            }

            "showInterstitialAd" -> {
                // Replies even when AdSdk.isPreInitDisabled is false and nothing is shown, so Dart
                // cannot tell from the result whether an ad was requested.
                showInterstitialAd(call)
                result.success(null)
            }

            "showRewardVideoAd" -> {
                showRewardVideoAd(call)
                result.success(null)
            }


            else -> {
                result.notImplemented()
            }

        }

    }

    /**
     * A null sink is ignored rather than clearing an existing one.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        if (events != null) {
            "EventChannel onListen arguments:${arguments}" flInfo logTag
            eventSink = events
        }
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    /**
     * Events are dropped while nobody listens. AdEvent objects are turned into their toMap() form and
     * posted to the UI thread. Other values are sent on the current thread.
     */
    fun sendEvent(event: Any) {
        if (eventSink != null) {
            if (event is AdEvent) {
                "EventChannel addEvent event:${event.toMap()}" flInfo logTag
                // dispatchEvent reads eventSink again on the UI thread. An event queued just
                // before onCancel is therefore dropped instead of failing.
                activity.runOnUiThread { this.dispatchEvent(event) }
            } else {
                eventSink?.success(event)
            }

        }
    }

    /**
     * Only sendEvent calls this, and only with an AdEvent, which the cast relies on.
     */
    private fun dispatchEvent(event: Any?) {
        eventSink?.success((event as AdEvent).toMap())
    }

    /**
     * 设置MessageChannel
     */
    private fun setupMessageChannel() {
        // Uses the standard codec, so Dart sends plain strings that handleMessageFromFlutter
        // matches.
        messageChannel = BasicMessageChannel<Any>(
            flutterPluginBinding.binaryMessenger,
            "flutter_gromore_new_message",
            StandardMessageCodec()
        )
        
        messageChannel.setMessageHandler { message, reply ->
            handleMessageFromFlutter(message, reply)
        }
    }

    private fun setupWorkFlowChannel() {
        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "flutter_gromore_new_event/work_flow"
        ).setStreamHandler(
            object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    if (events != null) {
                        workFlowSink = events
                    }
                }

                override fun onCancel(arguments: Any?) {
                    workFlowSink = null
                }
            }
        )
    }

    /**
     * 处理来自Flutter的消息
     */
    private fun handleMessageFromFlutter(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        "Receive Message From Flutter------>>${message}" flInfo logTag
        
        // A message that is not a String goes to the else branch. The reply carries nothing.
        when (message as? String) {
            "receive-privacy" -> {
                // Resumes the stored privacy chain with a no-op action. By contrast,
                // receive-splash-privacy only records consent in the cache and does not touch the
                // chain.
                privacyChain.proceed(PrivacyChainAction)

            }

            "receive-splash-privacy" -> {
                AdLocalCache.isPrivacyAgree = true
            }

            else -> {
                // Any unrecognised string also lands here and shows the stored chain's VIP dialog,
                // so a mistyped message triggers it too.
                vipDialogChain.show(VipChainCallback)
            }
        }
        // Replies in every case so the Dart send completes, after the action has been started.
        reply.reply(null)
    }

    /**
     * Stateless no-op passed where the chain expects a completion action.
     */
    private object PrivacyChainAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Ignores the result code handed back by the VIP dialog.
     */
    private object VipChainCallback: (Int) -> Unit {
        override fun invoke(code: Int) = Unit
    }



    /**
     * Gathers every setting from the call arguments into one AdInitConfig and hands it to
     * AdSdk.init. accessPem and umKey fall back to empty strings, and the four timestamps go
     * through TimeUtils.parse. The result is true once init returns.
     */
    private fun initAd(call: MethodCall, result: MethodChannel.Result) {
        val application = activity.application
        // 1. 第三方配置
        val thirdPartyConfig = ThirdPartyConfig(call)
        // 2. 设备配置
        val deviceConfig = DeviceConfig(call)
        // 5. 渠道配置
        val channelConfig = ChannelConfig(call)
        // 6. 开屏页面配置
        val splashStyle = SplashStyle(
            background = call.argument<String>("splashBackground"),
            progressColor = call.argument<String>("progressColor"),
            progressText = call.argument<String>("progressText"),
            progressTextColor = call.argument<String>("progressTextColor"),
            progressBackgroundColor = call.argument<String>("progressBackgroundColor"),
            progressMarginBottom = call.argument<String>("progressMarginBottom"),
            thumbIcon = call.argument<String>("thumbIcon")
        )
        val adInitConfig =
            AdInitConfig(
                thirdPartyConfig = thirdPartyConfig,
                deviceConfig = deviceConfig,
                channelConfig = channelConfig,
                splashStyle = splashStyle,
                accessPem = call.argument<String>("accessPem") ?: "",
                umKey = call.argument<String>("umKey") ?: "",
                adInitStartTime = TimeUtils.parse(call.argument<String>("adInitStartTime")),
                adInitEndTime = TimeUtils.parse(call.argument<String>("adInitEndTime")),
                oaidStartTime = TimeUtils.parse(call.argument<String>("oaidStartTime")),
                oaidEndTime = TimeUtils.parse(call.argument<String>("oaidEndTime")),
            )
        AdSdk.init(application, adInitConfig)
        result.success(true)
    }

    private fun openBaseSplashActivity() {
        val intent = Intent(activity, BaseSplashActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 注册FeedView平台视图
     */
    private fun registerFeedViewFactory() {
        val registry = flutterPluginBinding.platformViewRegistry
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        registry.registerViewFactory(
            FEED_VIEW_CHANNEL,
            FeedViewFactory(binaryMessenger, this)
        )
    }

    /**
     * Does nothing unless AdSdk.isPreInitDisabled is true. A missing adUUID becomes an empty
     * string, so events for it still arrive but carry an empty identifier.
     */
    private fun showInterstitialAd(call: MethodCall?) {
        if (AdSdk.isPreInitDisabled) {
            val adUuid = call?.argument<String>("adUUID") ?: ""
            AdLoaders.loadAdWithCallbacks(
                activity,
                InterstitialLoadedCallback(adUuid, this),
                InterstitialShowCallback(adUuid, this),
                InterstitialCloseCallback(adUuid, this),
            )
        }

    }


    /**
     * Same gate and adUUID fallback as showInterstitialAd. The three callbacks report the show,
     * reward and invalid outcomes.
     */
    private fun showRewardVideoAd(call: MethodCall?) {
        if (AdSdk.isPreInitDisabled) {
            "11==${call?.argument<String>("adUUID")}" flInfo logTag
            val adUuid = call?.argument<String>("adUUID") ?: ""
            AdLoaders.showRewardAd(
                activity,
                RewardShowCallback(adUuid, this),
                RewardEarnedCallback(adUuid, this),
                RewardInvalidCallback(adUuid, this),
            )
        }
    }

    /**
     * Each callback class below binds one adUuid and the plugin. When invoked, it sends an AdEvent
     * whose type and name tell Dart which ad and which stage it is, always with an empty map. The
     * loaded ad object itself is not forwarded.
     */
    private class InterstitialLoadedCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : (SplashAd) -> Unit {
        override fun invoke(ad: SplashAd) {
            plugin.sendEvent(
                AdEvent(
                    "interstitialType",
                    "onLoaded",
                    adUuid,
                    HashMap(),
                )
            )
        }
    }

    private class InterstitialShowCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : () -> Unit {
        override fun invoke() {
            plugin.sendEvent(
                AdEvent(
                    "interstitialType",
                    "onShow",
                    adUuid,
                    HashMap()
                )
            )
        }
    }

    private class InterstitialCloseCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : () -> Unit {
        override fun invoke() {
            plugin.sendEvent(
                AdEvent(
                    "interstitialType",
                    "onClose",
                    adUuid,
                    HashMap(),
                )
            )
        }
    }

    private class RewardShowCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : () -> Unit {
        override fun invoke() {
            plugin.sendEvent(
                AdEvent(
                    "rewardType",
                    "onShow",
                    adUuid,
                    HashMap()
                )
            )
        }
    }

    private class RewardEarnedCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : () -> Unit {
        override fun invoke() {
            plugin.sendEvent(
                AdEvent(
                    "rewardType",
                    "onReward",
                    adUuid,
                    HashMap()
                )
            )
        }
    }

    private class RewardInvalidCallback(
        private val adUuid: String,
        private val plugin: GromoreAdPlugin
    ) : (Int) -> Unit {
        /**
         * The failure code is dropped, so Dart only learns the event name onInValid.
         */
        override fun invoke(code: Int) {
            plugin.sendEvent(
                AdEvent(
                    "rewardType",
                    "onInValid",
                    adUuid,
                    HashMap()
                )
            )
        }
    }

    private fun openAdSplashActivity() {
        val intent = Intent(activity, AdSplashActivity::class.java)
        activity.startActivity(intent)
    }


    /**
     * Stores each chain as it arrives so later Flutter messages can resume it, then tells Flutter
     * on the UI thread which step is waiting. isFirst is not forwarded.
     */
    private fun startHomeWorkFlow() {
        ChainLauncher.launch(
            activity,
            object : ChainLauncher.Callback {



                /**
                 * 隐私拦截
                 */
                override fun onPrivacyChain(chain: PrivacyChain, isFirst: Boolean) {
                    // 保存 privacyChain 实例
                    this@GromoreAdPlugin.privacyChain = chain
                    activity.runOnUiThread {
                        notifyPrivacy(this@GromoreAdPlugin)
                    }
                }

                /**
                 * VIP弹窗拦截
                 */
                override fun onVipDialogChain(chain: VipDialogChain) {
                    // 保存 vipDialogChain 实例
                    this@GromoreAdPlugin.vipDialogChain = chain
                    activity.runOnUiThread {
                        notifyVipDialog(this@GromoreAdPlugin)
                    }
                }

                // The default-privacy and chains-done hooks only defer to the interface defaults,
                // so nothing is reported to Flutter for them.
                override fun onPrivacyChainDefault(privacyChain: PrivacyChain) {
                    super.onPrivacyChainDefault(privacyChain)

                }

                /**
                 * 流程链结束
                 */
                override fun onChainsDone() {
                    super.onChainsDone()

                }
            }
        )
    }

    /**
     * Does nothing if Dart is not listening on the work-flow stream, so Flutter would not learn of
     * the step.
     */
    private fun notifyPrivacy(plugin: GromoreAdPlugin) {
        plugin.workFlowSink?.success("privacy")
    }

    private fun notifyVipDialog(plugin: GromoreAdPlugin) {
        plugin.workFlowSink?.success("vipDialog")
    }
}
