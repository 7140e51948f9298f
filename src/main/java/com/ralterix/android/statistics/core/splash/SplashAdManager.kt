/*
 * Tracks the most recently started or resumed activity and a splash state flow, and decides
 * whether to show a splash ad each time the whole process returns to the foreground.
 * registerActivityCallbacks feeds the weak activity reference, and registerLifecycleObserver makes
 * the process onStart call startSplashAd. startSplashAd skips while the state is Loading or
 * Showing; otherwise it launches on the process lifecycle scope and checks shouldShowSplash on the
 * tracked activity. It then either moves to Loading through loadSplashAd or resets. Other callers
 * report later states through setState and resetState.
 */
package com.ralterix.android.statistics.core.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import unnamed.ColdSplashActivity
import unnamed.Logger

/**
 * 热启动相关专用操作函数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SplashAdManager : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Held weakly so a finished activity can still be collected; it starts empty, so
     * currentActivity is null until the first onActivityStarted or onActivityResumed.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    /**
     * Built on first use from the process-wide lifecycle scope, so launched work follows the
     * process lifecycle rather than any single activity.
     */
    private val scope by lazy(SplashScopeFactory)


    private val splashState = MutableStateFlow<SplashState>(SplashState.Idle)


    fun resetState() {
        splashState.value = SplashState.Reset
    }

    val currentActivity: Activity?
        get() = activityRef.get()


    /**
     * The comparison with true turns a missing activity into false, so this holds only when a
     * tracked activity exists and is a ColdSplashActivity.
     */
    val isColdLaunch: Boolean get() = currentActivity?.run { this is ColdSplashActivity } == true


    /**
     * 标记为加载中；非冷启动时拉起 HotSplashAdLauncherActivity。
     */
    fun loadSplashAd(activity: Activity) {
        // Loading is set first, so a repeated startSplashAd is skipped while the launch below is
        // still pending.
        splashState.value = SplashState.Loading
        val coldLaunch = isColdLaunch
        Logger.log("CJAdSdk.AdLoad.Splash", "SplashAdManager start to loadSplashAd , coldLaunch $coldLaunch , from activity ${activity.javaClass.name}")

        // isColdLaunch checks the tracked activity, not the argument; when called from
        // startSplashAd both are the same object. HotSplashAdLauncherActivity is started only for
        // a non-cold activity.
        if (!coldLaunch) {
            Intent(activity, HotSplashAdLauncherActivity::class.java).also { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }


    fun setState(newState: SplashState) {
        splashState.value = newState
    }


    fun registerActivityCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }


    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@SplashAdManager)
    }

    fun shouldShowSplash(activity: Activity): Boolean {
        // 冷启动页面直接允许，其余由本地缓存决定是否展示
        if (activity is ColdSplashActivity) {
            return true
        }
        return AdLocalCache.canShowSplashAd()
    }


    fun startSplashAd() {
        // Only Loading and Showing stop a new attempt; Idle, Reset or any other state passed to
        // setState lets it proceed.
        if (splashState.value == SplashState.Loading) {
            Logger.log("CJAdSdk.AdLoad.Splash", "Splash is loading , skip load.")
            return
        }

        if (splashState.value == SplashState.Showing) {
            Logger.log("CJAdSdk.AdLoad.Splash", "Splash is showing , skip load.")
            return
        }

        // The activity is read when the coroutine runs, and both a missing activity and a refused
        // shouldShowSplash end in Reset.
        scope.launch {
            currentActivity?.also { activity ->
                if (shouldShowSplash(activity)) {
                    loadSplashAd(activity)
                } else {
                    // 重置状态
                    resetState()
                }
            } ?: run {
                // 重置状态
                resetState()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Forcing Idle here clears a leftover Loading or Showing state that would otherwise make
        // startSplashAd skip.
        if (activity is ColdSplashActivity) {
            Logger.log("CJAdSdk.AdLoad.Splash", "code splash launch, set splashAdState to Idle")
            // 重置状态
            splashState.value = SplashState.Idle
        }

        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityCreated ${activity.javaClass.name}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference even when the destroyed activity is not the tracked one, so
        // currentActivity stays null until the next start or resume.
        activityRef.clear()
        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityDestroyed ${activity.javaClass.name}")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityPaused ${activity.javaClass.name}")
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume refreshes the reference as well, so returning to an activity without a fresh
        // start still updates it.
        activityRef = WeakReference(activity)
        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityResumed ${activity.javaClass.name}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("CJAdSdk.AdLoad.Splash", "onActivitySaveInstanceState ${activity.javaClass.name}")
    }

    override fun onActivityStarted(activity: Activity) {
        // 更新Activity的引用
        activityRef = WeakReference(activity)

        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityStarted ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("CJAdSdk.AdLoad.Splash", "onActivityStopped ${activity.javaClass.name}")
    }

    /**
     * ProcessLifecycleOwner dispatches this when the process as a whole moves to started, not on
     * every activity start.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Logger.log("CJAdSdk.AdLoad.Splash", "app enter from background, onStart")

        // 启动开屏广告
        startSplashAd()
    }


    /**
     * Implements the function type that lazy expects, so the scope lookup is deferred until scope
     * is first read.
     */
    private object SplashScopeFactory : () -> LifecycleCoroutineScope {
        override fun invoke(): LifecycleCoroutineScope {
            return ProcessLifecycleOwner.get().lifecycleScope
        }

    }

}
