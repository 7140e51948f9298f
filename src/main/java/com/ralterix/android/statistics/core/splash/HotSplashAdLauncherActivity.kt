/*
 * Shows a splash ad on a hot start and reports its progress to AdSdk.splashManager. onCreate shows
 * the splash view, ignores back presses and requests a native ad into the view's container,
 * keeping the loaded ad through a weak reference. When the ad finishes, the manager state is
 * reset, the activity finishes and the next splash ad load begins. onDestroy marks the state
 * Destroyed and destroys any ad still referenced.
 */
package com.ralterix.android.statistics.core.splash

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import java.lang.ref.WeakReference
import unnamed.AdLoaders
import unnamed.AdSdk
import unnamed.Logger
import unnamed.SplashAd
import unnamed.SplashAdView
import unnamed.WindowUtils

class HotSplashAdLauncherActivity : FragmentActivity() {
    private lateinit var splashAdView: SplashAdView

    /**
     * The ad is held weakly, so get() may return null once it is collected, and onDestroy then
     * skips destroy.
     */
    private var adRef = WeakReference<SplashAd?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowUtils.setupWindowFlags(this)
        super.onCreate(savedInstanceState)
        splashAdView = AdSdk.getAdConfig().createSplashAdView()
        setContentView(splashAdView.createView(this))
        onBackPressedDispatcher.addCallback { }
        splashAdView.show()
        // preload is true (the ad is not shown at once), so loading and showing are separate steps, each reported to
        // splashManager.
        AdLoaders.loadNativeAd(this,
            splashAdView.getContainer(),
            preload = true,
            onAdLoaded = {
                adRef = WeakReference(it)
                AdSdk.splashManager.setState(SplashState.Loaded(it))
                Logger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdLoaded")
            },
            onAdShow = {
                Logger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdShow")
                AdSdk.splashManager.setState(SplashState.Showing)
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
                splashAdView.release()
            },
            onAdFinished = {
                Logger.log("CJAdSdk.AdLoad.Splash", "hot splash ad onAdFinished")
                AdSdk.splashManager.resetState()
                splashAdView.hide()
                finish()
                AdLoaders.loadSplashAd(this)
            },
        )
    }

    /**
     * Destroyed is set on every teardown, including after onAdFinished has already called
     * resetState.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdSdk.splashManager.setState(SplashState.Destroyed)
        adRef.get()?.destroy()
        adRef.clear()
    }
}
