package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import com.ralterix.android.statistics.activity.AdWebViewActivity
import com.ralterix.android.statistics.repository.localcache.AdLoopPlayCache
import com.ralterix.android.statistics.repository.model.SplashBean
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An ad that has been loaded and may be rendered once. */
interface SplashAd {
    fun destroy()
}

/** A splash ad served by the statistics server (randomAdSplash). */
class LocalSplashAd(val bean: SplashBean) : SplashAd {
    /**
     * Set once by destroy and never cleared.
     */
    var destroyed = false
        private set

    override fun destroy() {
        destroyed = true
    }
}

/** What a renderer reports about the ad it shows. */
interface AdCallback {
    fun onError(code: Int, message: String?) {}
    fun onAdReceived(ad: SplashAd) {}
    fun onAdShown(ad: SplashAd, width: Int, height: Int) {}
    fun onAdExposure(ad: SplashAd, width: Int, height: Int) {}
    fun onAdClick(ad: SplashAd) {}
}

sealed class AdLoadResult {
    class Success<T : SplashAd>(val ad: T) : AdLoadResult()
    class Failure(val errorCode: Int) : AdLoadResult()
}

interface AdLoader {
    suspend fun load(activity: Activity): AdLoadResult
}

interface AdRenderer<AD : SplashAd, CB : AdCallback> {
    fun render(ad: AD, callback: CB)
}

/**
 * Loads a local splash ad from the statistics server, when the splash loop pattern allows a local
 * load this time.
 */
class SplashLoader : AdLoader {
    override suspend fun load(activity: Activity): AdLoadResult {
        // Checked before the network call, so a skipped turn costs no request.
        if (!AdLoopPlayCache.canLoadLocalSplash()) return AdLoadResult.Failure(ERROR_LOOP_SKIPPED)
        // A suspend call should not return ReportLoading. Any result that is not success or
        // failure counts as skipped, code -1.
        return when (val result = ReportApiHolder.get().loadRandomSplash()) {
            is ReportResult.ReportSuccess -> AdLoadResult.Success(LocalSplashAd(result.data))
            is ReportResult.ReportFailure -> AdLoadResult.Failure(result.error.errorCode)
            else -> AdLoadResult.Failure(ERROR_LOOP_SKIPPED)
        }
    }

    companion object {
        const val ERROR_LOOP_SKIPPED = -1
    }
}

/**
 * Shows a local splash ad in the container: its image, a click opens its page in AdWebViewActivity.
 * The ad is shown for DISPLAY_MILLIS, then the callback hears onAdReceived (the flow is done).
 */
class SplashRenderer(private val activity: Activity, private val container: ViewGroup) :
    AdRenderer<LocalSplashAd, AdCallback> {

    override fun render(ad: LocalSplashAd, callback: AdCallback) {
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setOnClickListener {
            callback.onAdClick(ad)
            // If jumpUrl is empty or missing, the click is still reported but no page opens.
            ad.bean.jumpUrl?.takeIf { it.isNotEmpty() }?.let { AdWebViewActivity.start(activity, it) }
        }
        // The view is added at once; its bitmap arrives later.
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ad.bean.url?.takeIf { it.isNotEmpty() }?.let { url ->
            AdLoaders.scope.launch {
                // The download runs on the IO dispatcher. Any failure gives null, and the image
                // stays blank.
                val bitmap = withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() }
                if (bitmap != null) image.setImageBitmap(bitmap)
            }
        }
        // Width and height are 0 if the container has not been laid out yet.
        callback.onAdShown(ad, container.width, container.height)
        // Fires after 3000 ms. A destroyed ad gets no callback, so a closed screen is not told the
        // flow ended.
        container.postDelayed({ if (!ad.destroyed) callback.onAdReceived(ad) }, DISPLAY_MILLIS)
    }

    companion object {
        const val DISPLAY_MILLIS = 3_000L
    }
}

/** Runs onRelease for its activity once, when the activity is destroyed (AdLoaders.onActivityDestroyed). */
class AutoReleaseHolder(activity: Activity, private val onRelease: (Activity) -> Unit) {
    /**
     * Weak, so the holder does not keep a finished activity alive.
     */
    private val activityRef = WeakReference(activity)

    fun release() {
        // Runs only while the activity is still reachable. The clear makes later calls do nothing.
        activityRef.get()?.let(onRelease)
        activityRef.clear()
    }
}
