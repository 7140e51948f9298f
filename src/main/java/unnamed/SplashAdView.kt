/*
 * Builds the splash screen in code and keeps references to its root, ad container and progress row
 * so later calls can change their visibility. createView must run first: getContainer throws
 * before then, while show, hide and release quietly do nothing on null fields. release hides only
 * the progress row and leaves the ad visible. hide removes the whole screen.
 */
package unnamed

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The splash screen of SplashStyle: a background, the container an ad renders into, and a
 * progress row (bar and text) near the bottom while the ad loads.
 */
class SplashAdView(private val style: SplashStyle) {
    private var root: FrameLayout? = null
    private var container: FrameLayout? = null
    private var progressRow: LinearLayout? = null

    fun createView(activity: Activity): View {
        val density = activity.resources.displayMetrics.density
        val content = FrameLayout(activity)
        // Style colours arrive as strings. A missing or unparseable colour falls back to a
        // default, here white.
        content.setBackgroundColor(color(style.background) ?: Color.WHITE)
        val adContainer = FrameLayout(activity)
        content.addView(adContainer, FrameLayout.LayoutParams(MATCH, MATCH))
        val row = LinearLayout(activity)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_HORIZONTAL
        val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
        bar.isIndeterminate = true
        color(style.progressColor)?.let { bar.indeterminateTintList = ColorStateList.valueOf(it) }
        color(style.progressBackgroundColor)?.let { bar.setBackgroundColor(it) }
        // The bar is 200 dp wide; at a density of 2.0 that is 400 pixels.
        row.addView(bar, LinearLayout.LayoutParams((200 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
        val text = TextView(activity)
        text.text = style.progressText ?: ""
        text.setTextColor(color(style.progressTextColor) ?: Color.DKGRAY)
        row.addView(text)
        val rowParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // progressMarginBottom is a string in dp. When it is missing or not a number the margin is
        // 48, so at density 3.0 the row sits 144 pixels above the bottom.
        rowParams.bottomMargin = ((style.progressMarginBottom?.toFloatOrNull() ?: 48f) * density).toInt()
        content.addView(row, rowParams)
        root = content
        container = adContainer
        progressRow = row
        return content
    }

    fun getContainer(): ViewGroup = container ?: throw IllegalStateException("createView first")

    fun show() {
        root?.visibility = View.VISIBLE
        progressRow?.visibility = View.VISIBLE
    }

    fun hide() {
        root?.visibility = View.GONE
    }

    /** The ad is showing: the progress row goes. */
    fun release() {
        progressRow?.visibility = View.GONE
    }

    /**
     * Color.parseColor throws on malformed input. runCatching turns that into null so each caller
     * uses its own fallback.
     */
    private fun color(value: String?): Int? = value?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
