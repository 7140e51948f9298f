package com.example.flutter_gromore_new.page.splash

/** The splash ad screen the Flutter plug-in opens on showSplashAd. */
class AdSplashActivity : BaseSplashActivity()
