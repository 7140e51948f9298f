/*
 * Hands ads to activities, but several entry points load nothing and only call their finish
 * callback (or onReward) at once. The working path is startLocalSplashAd. It first takes a
 * LocalSplashAd from the shared in-memory pool, which loadSplashAd fills in the background. If the
 * pool has none, it loads one in a coroutine on the process lifecycle scope, then passes it to a
 * SplashRenderer with a RenderListener that forwards show and finish events. A weak map of
 * per-activity holders lets onActivityDestroyed release what is tied to an activity.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.WeakHashMap
import kotlinx.coroutines.launch

/**
 * 广告加载器
 * 提供加载和展示广告的API
 */
object AdLoaders {
    /** 广告池 */
    private val adPool = mutableListOf<SplashAd>()
    /**
     * Keys are held weakly, so a collected activity drops its entry; holders also remove
     * themselves through the callback given in getOrCreateHolder.
     */
    private val autoReleaseMap = WeakHashMap<Activity, AutoReleaseHolder>()
    /**
     * Read lazily, so the process owner is first touched when a coroutine is launched; jobs here
     * outlive the activity passed in and are not cancelled with it.
     */
    val scope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    fun onActivityCreated(activity: Activity) {}

    /**
     * 当activity销毁的时候，触发广告资源回收
     * @param activity Activity
     */
    fun onActivityDestroyed(activity: Activity) {
        // Activities that never asked for a holder have no entry, so their destruction does
        // nothing here.
        val holder = autoReleaseMap[activity] ?: return
        holder.release()
    }

    fun getOrCreateHolder(activity: Activity): AutoReleaseHolder {
        // Repeated calls with the same activity return the same holder; the release callback
        // removes the entry keyed by the value the holder passes back.
        return autoReleaseMap.getOrPut(activity) {
            AutoReleaseHolder(activity) {
                Logger.log("CJAdSdk.AdAutoRelease", "${it.javaClass.name} onRelease called, remove from autoReleaseMap")
                autoReleaseMap.remove(it)
            }
        }
    }

    fun loadAdWithCallbacks(
        activity: Activity,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShow: () -> Unit = {},
        onAdFinished: () -> Unit = {}
    ){
        // Finishing at once lets callers waiting on the flow carry on even though nothing is
        // loaded.
        Logger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
        onAdFinished()
    }

    fun showAdFallback(
        activity: Activity,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShow: () -> Unit = {},
        onAdFinished: () -> Unit = {}
    ) {
        onAdFinished()
    }

    fun loadTemplateAd(
        activity: Activity,
        templateId: String,
        adContainer: ViewGroup,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShown: (SplashAd, Int, Int) -> Unit = { _, _, _ -> },
        onAdFinished: () -> Unit = {}
    ) {
        onAdFinished()
    }

    fun showTemplateAd(
        activity: Activity,
        templateId: String,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShow: () -> Unit = {},
        onAdFinished: () -> Unit = {}
    ) {
        onAdFinished()
    }
    /**
     * 加载开屏广告并展示
     * @param activity Activity
     * @param adContainer ViewGroup 用于放置开屏广告的容器
     */
    fun startLocalSplashAd(
        activity: Activity, 
        adContainer: ViewGroup,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShow: () -> Unit = {},
        onAdFinished: () -> Unit = {}
    ) {
        val loader = SplashLoader()
        val renderer = SplashRenderer(activity, adContainer)
        val renderListener = RenderListener(activity, onAdShow, onAdFinished)

        // 直接复用广告池中的广告
        val ad: LocalSplashAd? = adPool.findLast {it is LocalSplashAd } as? LocalSplashAd
        // findLast takes the newest match, e.g. a pool of [local A, other B, local C] yields C,
        // and non-local ads are skipped.
        if (ad != null) {
            Logger.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
            onAdLoaded(ad)
            renderer.render(ad, renderListener)
            // Removing the ad after rendering means each pooled ad is shown at most once.
            adPool.remove(ad)
            return
        }

        // 广告池中没有广告，则加载广告
        Logger.log("CJAdSdk.AdLoad", "start to load ad . ")
        // lifecycleScope runs on the main dispatcher, so onAdLoaded and render are called on the
        // UI thread after the load suspends.
        scope.launch {
            when (val result = loader.load(activity)) {
                is AdLoadResult.Success<*> -> {
                    // The cast expects SplashLoader to return a LocalSplashAd; any other type
                    // throws inside the coroutine.
                    val ad = result.ad as LocalSplashAd
                    onAdLoaded(ad)
                    renderer.render(ad, renderListener)
                }

                is AdLoadResult.Failure -> {
                    // The error code is not passed on; callers only learn that the flow finished.
                    onAdFinished()
                }
            }
        }
    }

    /**
     * Preloads a local splash ad into the pool, where the next startLocalSplashAd takes it.
     */
    fun loadSplashAd(activity: Activity) {
        scope.launch {
            // A failed preload is dropped silently and the pool stays unchanged.
            val result = SplashLoader().load(activity)
            if (result is AdLoadResult.Success<*>) {
                Logger.log("CJAdSdk.AdLoad", "splash ad preloaded into adPool. ")
                adPool.add(result.ad)
            }
        }
    }

    fun loadNativeAd(
        activity: Activity,
        adContainer: ViewGroup,
        preload: Boolean = true,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShow: () -> Unit = {},
        onAdFinished: () -> Unit = {}
    ) {
        Logger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
        onAdFinished()
    }

    /**
     * @param activity Activity 触发popup的activity
     * @param onAdShow 广告展示回调
     * @param onReward 奖励触发回调
     * @param onInvalid 广告无效回调
     */
    fun showRewardAd(
        activity: Activity,
        onAdShow: () -> Unit = {},
        onReward: ()->Unit = {},
        onInvalid: (reason: Int) -> Unit = {},
    ) {
        // The reward is granted at once; onAdShow and onInvalid are never called.
        onReward()
    }

    /**
     * 显示Toast消息
     */
    fun showToast(activity: Activity, msg: String) {
        // A Toast must be created on the UI thread; runOnUiThread runs the block immediately when
        // already there.
        activity.runOnUiThread {
            makeToast(activity, msg)
        }
    }

    /**
     * 显示Toast消息
     */
    private fun makeToast(activity: Activity, msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 通用广告加载和渲染
     */
    private inline fun <reified AD : SplashAd, RenderCallback : AdCallback> loadAndRenderAd(
        activity: Activity,
        loader: AdLoader,
        renderer: AdRenderer<AD, RenderCallback>,
        callback: RenderCallback,
        crossinline onAdLoaded: (AD) -> Unit,
        crossinline onError: (errorCode: Int) -> Unit
    ) {
        // The reified type check filters the pool by AD, following the same pool-first order as
        // startLocalSplashAd, but a failure here hands the error code to onError.
        val ad = adPool.findLast { it is AD }
        if (ad != null) {
            Logger.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
            @Suppress("UNCHECKED_CAST")
            val typedAd = ad as AD
            onAdLoaded(typedAd)
            renderer.render(typedAd, callback)
            // 从广告池中移除此广告
            adPool.remove(ad)
            return
        }

        // 广告池中没有广告，则加载广告
        Logger.log("CJAdSdk.AdLoad", "start to load ad . ")
        scope.launch {
            when (val result = loader.load(activity)) {
                is AdLoadResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val typedAd = result.ad as AD
                    onAdLoaded(typedAd)
                    renderer.render(typedAd, callback)
                }

                is AdLoadResult.Failure -> {
                    onError(result.errorCode)
                }
            }
        }
    }

    /**
     * Lets Java callers use AdLoaders.loadAdInto without going through INSTANCE.
     */
    @JvmStatic
    fun loadAdInto(
        activity: Activity, 
        adContainer: ViewGroup,
        onAdLoaded: (SplashAd) -> Unit = {},
        onAdShown: (SplashAd, Int, Int) -> Unit = { _, _, _ -> },
        onAdFinished: () -> Unit = {}
    ) {
        Logger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
        onAdFinished()
    }

    @JvmStatic
    fun showAd(
        activity: Activity,
        adContainer: ViewGroup,
        ad: SplashAd,
        onAdShown: (SplashAd, Int, Int) -> Unit = { _, _, _ -> },
        onAdFinished: () -> Unit = {}
    ) {
        // The ad and container are ignored; only the finish callback runs.
        onAdFinished()
    }
}
