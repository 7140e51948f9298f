package com.braratix.translation

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

/**
 * The call comes after super, so the base context is already attached when MultiDex.install receives this
 * application.
 */
class MainApplication:Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
