package com.example.flutter_gromore_new.page.splash

import android.os.Bundle
import androidx.activity.addCallback
import com.ralterix.android.statistics.repository.localcache.AdLocalCache
import unnamed.AdLoaders
import unnamed.AdSdk
import unnamed.ColdSplashActivity
import unnamed.SplashAdView
import unnamed.WindowUtils

/**
 * The splash screen the Flutter plug-in opens (initAdForSplash): the splash view of the SDK's config
 * (AdSdk must be initialised), a splash ad shown in it through AdLoaders; finishes when the ad
 * is done.
 */
open class BaseSplashActivity : ColdSplashActivity() {
    private lateinit var splashAdView: SplashAdView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so its flags are applied before any content is set.
        WindowUtils.setupWindowFlags(this)
        super.onCreate(savedInstanceState)
        splashAdView = AdSdk.getAdConfig().createSplashAdView()
        setContentView(splashAdView.createView(this))
        // An empty back callback swallows back presses, so the splash cannot be left before the ad
        // finishes.
        onBackPressedDispatcher.addCallback { }
        splashAdView.show()
        // The show time is stored when the ad appears; the activity finishes only on onAdFinished.
        AdLoaders.startLocalSplashAd(this, splashAdView.getContainer(),
            onAdShow = {
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
                splashAdView.release()
            },
            onAdFinished = {
                splashAdView.hide()
                finish()
            })
    }
}
