package unnamed

import android.app.Activity

class RenderListener(
    private val activity: Activity,
    private val onAdShow: () -> Unit,
    private val onAdFinished: () -> Unit
) : AdCallback {

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // Finish callbacks are posted to the UI thread because renderer errors may come from any
        // thread.
        activity.runOnUiThread { notifyFinishedOnError(onAdFinished) }
    }

    companion object {
        fun notifyFinished(onAdFinished: () -> Unit) {
            onAdFinished()
        }

        fun notifyShow(onAdShow: () -> Unit) {
            onAdShow()
        }

        fun notifyFinishedOnError(onAdFinished: () -> Unit) {
            onAdFinished()
        }
    }

    override fun onAdReceived(ad: SplashAd) {
        // The renderer reports the ad received once it has been on screen for its display time
        // (after onAdShown), so the splash is finished then.
        activity.runOnUiThread { notifyFinished(onAdFinished) }
    }

    override fun onAdShown(ad: SplashAd, width: Int, height: Int) {
        // The exposure is forwarded with zero size instead of the width and height received.
        super.onAdExposure(ad, 0, 0)
        activity.runOnUiThread { notifyShow(onAdShow) }
    }

    override fun onAdClick(ad: SplashAd) {
        super.onAdClick(ad)
    }
}
