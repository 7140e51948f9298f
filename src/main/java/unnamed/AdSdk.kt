/*
 * A singleton that boots an ad and reporting SDK and tracks whether its ad initialisation
 * succeeded. init sets up native code, logging, MMKV, the BDConvert tracker, the local caches and
 * networking, then starts two coroutines: one that fetches the ad-loop config and one that waits
 * for the ad-switch config. That waiting coroutine combines the config result with the
 * privacy-consent flow and either sets BlockedByPrivacyDialog or calls doInitial. doInitial
 * publishes Success through the shared initState, then reports once an oaid is known; init's
 * collector reacts to Success by registering the lifecycle observer.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.statistics.core.splash.SplashAdManager
import com.ralterix.android.statistics.repository.localcache.AdConfigCache
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import com.ralterix.android.statistics.repository.model.AdConfigBean
import com.ralterix.android.sysinfo.CpuDataNativeProvider
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * SDK入口。
 */
object AdSdk {
    /**
     * Published through initState. Only Success and Error get a reaction from the collector
     * started in init; Error only has its message logged.
     */
    sealed interface InitState {
        data object Idle : InitState
        data object BlockedByPrivacyDialog : InitState
        data object Success : InitState
        data class Error(val code: Int, val message: String?) : InitState
    }

    private const val LOG_TAG = "CJAdSdk.Init"

    private val sdkVersion = "V7"
    /**
     * Generated once per process on first access and held only in memory, so each process start
     * yields a new value.
     */
    private val uuid: String by lazy { UUID.randomUUID().toString() }

    private lateinit var appContext: Context
    /**
     * The JvmName gives Java callers a getter called processScope. The scope follows the process
     * lifecycle, so coroutines launched without a dispatcher run on the main thread.
     */
    @get:JvmName("processScope")
    private val scope: LifecycleCoroutineScope by lazy { ProcessLifecycleOwner.get().lifecycleScope }
    internal val splashManager: SplashAdManager by lazy { SplashAdManager() }
    @get:JvmName("helperInstance")
    private val helper: SdkHelperApi by lazy { SdkHelper() }
    private val bdConvert: BdConvertTracker by lazy { BdConvertTracker() }
    /**
     * Starts at Idle. StateFlow ignores writes of an equal value, so setting Success twice in a
     * row reaches collectors only once.
     */
    private val initState = MutableStateFlow<InitState>(InitState.Idle)
    /**
     * Prevents doInitial from running twice when the combined flow emits again, for example after
     * consent changes. The blacklisted branch resets it, so a later emission runs doInitial again.
     */
    private var preInitStarted: Boolean = false

    private lateinit var _adConfig: AdInitConfig
    private var debugMode: Boolean = false
    /**
     * 标识SDK是否已经启动。
     */
    var sdkStarted: Boolean = false

    /**
     * Reads _adConfig without a check, so it throws if used before init assigns the config. Both
     * callers run only after init.
     */
    val isChannel004 get() = _adConfig.getChannel().getCode() == "004"

    /**
     * Guarded variant: it returns false before init instead of throwing.
     */
    val isAdConfigEnabled get() = if (this::_adConfig.isInitialized) _adConfig.isEnabled() else false
    val isDebugMode get() = debugMode
    val currentActivity get() = splashManager.currentActivity
    /**
     * Needs isBlack to equal exactly "0" and consent to be given. Any isBlack value other than "0"
     * or "1" makes both this and isBlackListed false.
     */
    val isAdAllowed
        get() = AdConfigCache.isBlack == "0" && AdLocalCache.isPrivacyAgree
    val isBlackListed get() = AdConfigCache.isBlack == "1"

    val shouldInitGroMore
        get() = !sdkStarted && !isBlackListed

    /**
     * 主线程 Scope
     */
    fun getScope(): LifecycleCoroutineScope {
        return this.scope
    }

    fun getInitState(): MutableStateFlow<InitState> = initState

    /**
     * Order matters here. _adConfig is assigned before startAdLoop and awaitForInitGroMore because
     * adSwitchFlow reads isChannel004. Both of those calls only launch coroutines, so init returns
     * before any config arrives.
     */
    fun init(app: Application, adConfig: AdInitConfig) {
        setAppContext(app.applicationContext)
        val applicationContext = app.applicationContext
        // The native library must be loaded before CpuDataNativeProvider.initLibrary calls into
        // it. If the library is missing, loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("cpuinfo-libs")
        CpuDataNativeProvider.initLibrary()
        Logger.init()
        Logger.info(LOG_TAG,"AdSdk init start.")
        // 配置初始化
        this._adConfig = adConfig
        SdkInitializer.preInit(applicationContext)
        // 初始化 MMKV
        Logger.info(LOG_TAG, "init MMKV.")
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        initBdConvert(app)
        AdLocalCache.init()
        Logger.info(LOG_TAG,"init NetworkUtils.")
        NetworkUtils.init(applicationContext)
        startAdLoop()
        awaitForInitGroMore(app, adConfig)
        // 注册 Activity 生命周期监听
        splashManager.registerActivityCallbacks(app)
        // This collector lives as long as the process. It registers the lifecycle observer on
        // every distinct change into Success. For example, Success then BlockedByPrivacyDialog
        // then Success registers it twice.
        AdSdk.scope.launch {
            AdSdk.initState.collect {
                if (it is InitState.Success) {
                    Logger.info(LOG_TAG, "AdSdk init success. ")
                    // 初始化成功后才注册生命周期监听
                    splashManager.registerLifecycleObserver()
                } else if (it is InitState.Error) {
                    Logger.error(LOG_TAG, it.message)
                }
            }
        }
    }

    /**
     * Chooses the switch request. A channel other than 004 goes straight to V4. For 004, the
     * Android id is fetched first when outside the ad-init window. Inside the oaid window, V4 is
     * used with no oaid. Otherwise the oaid comes from UM, then from OaidSupplier, then defaults
     * to "", and is sent with V5. Only a null from UM falls through to OaidSupplier; an empty
     * string is passed on as it is.
     */
    suspend fun adSwitchFlow(
        application: Application,
        adConfig: AdInitConfig
    ): Flow<ReportResult<AdConfigBean>> {
        if (!isChannel004) {
            return ReportApiHolder.get().loadAdSwitchV4()
        }
        if (!adConfig.isInAdInitTime()) {
            Logger.info(LOG_TAG, "004渠道[adInitTime]不在合规配置时间内，开始获取AndroidId")
            AdLocalCache.safelyGetAndroidId()
        }
        if (adConfig.isInOaidTime()) {
            return ReportApiHolder.get().loadAdSwitchV4()
        }
        Logger.info(LOG_TAG, "004渠道[oaidTime]不在合规配置时间内，开始获取oaid")
        val oaid = loadOaidFromUm(application) ?: loadOaidFromSdk(application, adConfig.getChannelCode())
            ?: ""
        if (oaid.isNotEmpty()) {
            ReportHelper.updateOaid(oaid)
        }
        return ReportApiHolder.get().loadAdSwitchV5(oaid)
    }

    fun awaitForInitGroMore(
        application: Application,
        adConfig: AdInitConfig
    ) {
        // combine emits once both flows have produced a value, and again on each new value from
        // either. A consent change therefore re-runs the decision below, and preInitStarted stops
        // doInitial from starting a second time.
        scope.launch {
            val originFlow = adSwitchFlow(application, adConfig)
            originFlow.combine(AdLocalCache.privacyAgreeFlow) { r, isAgree ->
                return@combine isAgree to r
            }.collect {
                val isPrivacyAgreed = it.first
                val reportResult = it.second

                // Other ReportResult types are ignored. With consent, init proceeds. Without
                // consent, AdConfigCache.isCompliant decides whether to wait for the dialog or
                // proceed anyway.
                if (reportResult is ReportResult.ReportSuccess) {
                    Logger.info(LOG_TAG, "ad switch load success, privacy agreed $isPrivacyAgreed ")
                    if (isPrivacyAgreed) {
                        doInitial(application, adConfig)
                    } else {
                        if (AdConfigCache.isCompliant) {
                            // 已开启隐私合规，但用户未同意隐私
                            initState.value = InitState.BlockedByPrivacyDialog
                        } else {
                            // 未开启隐私合规，默认用户已同意隐私
                            doInitial(application, adConfig)
                        }
                    }
                } else if (reportResult is ReportResult.ReportFailure) {
                    Logger.info(
                        LOG_TAG,
                        "ad switch load error ,use default config to init, privacy agreed $isPrivacyAgreed"
                    )
                    //加载兜底的配置文件
                    AdConfigBean.default().save()
                    if (isPrivacyAgreed) {
                        doInitial(application, adConfig)
                    } else {
                        if (AdConfigCache.isCompliant) {
                            // 已开启隐私合规，但用户未同意隐私
                            initState.value = InitState.BlockedByPrivacyDialog
                        } else {
                            // 未开启隐私合规，默认用户已同意隐私
                            doInitial(application, adConfig)
                        }
                    }
                }
            }
        }
    }


    /**
     * Guarded by isPreInitDisabled and preInitStarted. When blacklisted, it sets Success without
     * the GroMore step and clears the flag. Otherwise it runs preInitGroMore and marks success.
     * SdkInitializer.init runs in both cases.
     */
    fun doInitial(application: Application, adConfig: AdInitConfig) {
        if (isPreInitDisabled) {
            return
        }
        if (preInitStarted) {
            return
        }
        preInitStarted = true
        AdLocalCache.safelyGetAndroidId()
        //预初始化
        if (this.isBlackListed) {
            Logger.info(LOG_TAG, "黑名单命中，gromore不初始化")
            initState.value = InitState.Success
            preInitStarted = false
        } else {
            Logger.info(LOG_TAG, "preInitGroMore.")
            preInitGroMore(application, adConfig)
            Logger.info(LOG_TAG, "start init sdk with config $adConfig .")
            markInitSuccess()
        }
        SdkInitializer.init(application)
        // For 004 inside the oaid window, reporting happens right away without an oaid.
        // Otherwise, reporting and the launch event wait until an oaid has been found.
        if (this.isChannel004 && adConfig.isInOaidTime()) {
            ReportHelper.report()
            sendBdConvertLaunch(application)
        } else {
            // Tries UM first, then OaidSupplier. If neither yields a non-empty oaid, there is no
            // report and no launch event in this call.
            scope.launch(Dispatchers.IO) {
                var oaid = loadOaidFromUm(application)
                if (oaid.isNullOrEmpty()) {
                    oaid = loadOaidFromSdk(application, adConfig.getChannelCode())
                }
                if (!oaid.isNullOrEmpty()) {
                    ReportHelper.updateOaid(oaid)
                    ReportHelper.report()
                    sendBdConvertLaunch(application)
                }
            }
        }
    }

    fun preInitGroMore(context: Context, adConfig: AdInitConfig) {
    }

    val isPreInitDisabled get() = false

    /**
     * The supplier's value is only logged next to the cached oaid and is not stored.
     */
    fun fetchOaidFromCn(application: Application) {
        val idSupplier: OaidSupplier = OaidSupplier(application, OaidSupplier.Callback { value ->
            Logger.info(
                LOG_TAG,
                "load oaid success from cn oaid SDK, value : $value - UM oaid: ${AdLocalCache.oaid}"
            )
            Logger.info(LOG_TAG, "oaid: $" + AdLocalCache.oaid + ", cnoaid: $value")
        })
        idSupplier.request(application.applicationContext)
    }

    /**
     * Auto-init is off, so the tracker is only pre-initialised here. debugMode is read now, so
     * calling setDebugMode after init does not change this config.
     */
    fun initBdConvert(application: Application) {
        Logger.info(LOG_TAG, "预初始化 BDConvert 开始")
        val config = BdConvertSdkConfig()
        config.setAutoInit(false)
        config.setDebug(debugMode)
        // Each get reads AdLocalCache when the tracker asks, so an oaid stored later by the
        // loaders is picked up.
        config.setOaidProvider(object : OaidProvider {
            override fun get(): String {
                val value = AdLocalCache.oaid
                Logger.info(LOG_TAG, "BDConvert 读取oaid $value")
                return value
            }
        })
        config.setAndroidIdProvider(object : AndroidIdProvider {
            override fun get(): String {
                val value = AdLocalCache.androidId
                Logger.info(LOG_TAG, "BDConvert 读取androidId $value")
                return value
            }
        })
        BdConvertSdk.preInit(application, config)
        Logger.info(LOG_TAG, "预初始化 BDConvert 完成。")
    }

    /**
     * doInitial calls this right away for channel 004 inside the oaid window, and otherwise only
     * after an oaid is found.
     */
    fun sendBdConvertLaunch(context: Context) {
        Logger.info(LOG_TAG, "开始发送BDConvertLaunch事件")
        BdConvertSdk.sendLaunch(context)
        Logger.info(LOG_TAG, "发送BDConvertLaunch事件完成。")
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    fun setAppContext(context: Context) {
        appContext = context
    }

    fun markInitSuccess() {
        initState.value = InitState.Success
    }

    val bdConvertApi: BdConvertTracker get() = bdConvert
    /**
     * SDK版本号。
     */
    fun getSdkVersion(): String {
        return sdkVersion
    }

    /**
     * 获取应用上下文。
     */
    fun getAppContext(): Context {
        // Because appContext is lateinit, this throws UninitializedPropertyAccessException until
        // init or setAppContext has run.
        return appContext
    }

    /**
     * 获取助手类。
     */
    fun getHelper(): SdkHelperApi {
        return helper
    }

    /**
     * Throws IllegalAccessException until init has stored the config, unlike getChannelCode, which
     * falls back to "001".
     */
    fun getAdConfig(): AdInitConfig {
        if (!this::_adConfig.isInitialized) {
            throw IllegalAccessException("you can not access adConfig before init")
        }
        return _adConfig
    }

    fun getChannelCode(): String {
        return if (this::_adConfig.isInitialized) _adConfig.getChannel().getCode() else "001"
    }

    fun getCurrentUUID(): String {
        return uuid
    }

    /**
     * Returns the cached oaid at once when one exists. Otherwise it suspends until the
     * OaidSupplier callback fires and resumes with its value, which may be null. Only a non-empty
     * value is written to AdLocalCache, so later calls skip the request.
     */
    suspend fun loadOaidFromSdk(app: Application, channel: String): String? =
        suspendCoroutine { continuation ->
            Logger.info(LOG_TAG, "start to load oaid from SDK.")
            val begin = System.currentTimeMillis()
            val initialOaid = AdLocalCache.oaid
            if (initialOaid.isEmpty()) {
                val idSupplier = OaidSupplier(
                    app,
                    object : OaidSupplier.Callback {
                        override fun onResult(value: String?) {
                            if (!value.isNullOrEmpty()) {
                                AdLocalCache.oaid = value
                                Logger.info(
                                    LOG_TAG,
                                    "load oaid success from SDK, value : $value, cost ${System.currentTimeMillis() - begin}"
                                )
                            }
                            continuation.resume(value)

                        }
                    }
                )
                idSupplier.request(app.applicationContext)
            } else {
                Logger.info(
                    LOG_TAG,
                    "local oaid exist , value : $initialOaid, cost ${System.currentTimeMillis() - begin}"
                )
                continuation.resume(initialOaid)
            }
        }

    /**
     * Works like loadOaidFromSdk but asks UMConfigure.getOaid. Because both write the same cache,
     * a UM success makes a later loadOaidFromSdk call return the cached value.
     */
    suspend fun loadOaidFromUm(context: Context): String? =
        suspendCoroutine { continuation ->
            Logger.info(LOG_TAG, "start to load oaid from UM.")
            val begin = System.currentTimeMillis()
            val value = AdLocalCache.oaid
            if (value.isEmpty()) {
                UMConfigure.getOaid(context, object : OnGetOaidListener {
                    override fun onGetOaid(oaid: String?) {
                        if (!oaid.isNullOrEmpty()) {
                            AdLocalCache.oaid = oaid
                            Logger.info(
                                LOG_TAG,
                                "load oaid success from UM, value : $oaid, cost ${System.currentTimeMillis() - begin}"
                            )
                        }
                        continuation.resume(oaid)
                    }
                })
            } else {
                Logger.info(
                    LOG_TAG,
                    "local oaid exist , value : $value, cost ${System.currentTimeMillis() - begin}"
                )
                continuation.resume(value)
            }
        }

    /**
     * The loop config result is only logged. On failure, the error code and message from
     * ReportFailure are included.
     */
    fun startAdLoop() {
        scope.launch {
            Logger.info(LOG_TAG, "start to loadAdLoopConfig ")
            val result = ReportApiHolder.get().loadAdLoopConfig()
            if (result is ReportResult.ReportSuccess) {
                Logger.info(LOG_TAG, "loadAdLoopConfig success")
            } else if (result is ReportResult.ReportFailure) {
                Logger.info(LOG_TAG, "loadAdLoopConfig error, code ${result.error.errorCode}, msg ${result.error.errorMessage}")
            }
        }
    }

}
