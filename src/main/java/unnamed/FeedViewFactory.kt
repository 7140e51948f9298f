package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * The feed ad view that Flutter embeds (GromoreAdPlugin.FEED_VIEW_CHANNEL): a container the SDK loads
 * an ad into; its load, show and close go to Dart as "feedType" events with the view's adUUID.
 */
class FeedViewFactory(messenger: BinaryMessenger, private val plugin: GromoreAdPlugin) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Without an adUUID, events still go out, with "".
        val adUuid = (args as? Map<*, *>)?.get("adUUID") as? String ?: ""
        val container = FrameLayout(context)
        // Without an activity no ad loads, the container stays empty and no event is sent.
        plugin.getActivity()?.let { activity ->
            AdLoaders.loadAdInto(activity, container,
                onAdLoaded = { plugin.sendEvent(AdEvent("feedType", "onLoaded", adUuid, HashMap())) },
                onAdShown = { _, width, height ->
                    plugin.sendEvent(AdEvent("feedType", "onShow", adUuid, hashMapOf("width" to width, "height" to height)))
                },
                onAdFinished = { plugin.sendEvent(AdEvent("feedType", "onClose", adUuid, HashMap())) })
        }
        return object : PlatformView {
            override fun getView(): View = container

            /**
             * Removes the ad's views from the container.
             */
            override fun dispose() = container.removeAllViews()
        }
    }
}
