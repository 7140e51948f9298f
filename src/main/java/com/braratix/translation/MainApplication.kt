package com.braratix.translation

import android.app.Application
import android.content.Context
import unnamed.s93

/**
 * The call comes after super, so the base context is already attached when s93.l receives this
 * application.
 */
class MainApplication:Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        s93.l(this)
    }
}
