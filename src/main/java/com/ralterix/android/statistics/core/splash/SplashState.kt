package com.ralterix.android.statistics.core.splash

import unnamed.SplashAd

/** Where the splash ad flow stands; SplashAdManager skips a new load while Loading or Showing. */
sealed class SplashState {
    data object Idle : SplashState()
    data object Reset : SplashState()
    data object Loading : SplashState()
    /**
     * The only state that carries an ad; the others are singletons.
     */
    class Loaded(val ad: SplashAd) : SplashState()
    data object Showing : SplashState()
    data object Destroyed : SplashState()
}
