/*
 * Window setup helpers for an Activity: one makes the window full screen without a title bar, the
 * other paints the status bar white and, on API 23 and later, switches its icons to dark.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

object WindowUtils {
    /** Full screen without a title; call before setContentView. */
    fun setupWindowFlags(activity: Activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /** A white status bar with dark icons. */
    @Suppress("DEPRECATION")
    fun setupStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The assignment replaces every other system UI flag on the decor view.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
