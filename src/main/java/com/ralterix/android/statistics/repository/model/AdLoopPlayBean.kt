package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep
import com.ralterix.android.statistics.repository.localcache.AdLoopPlayCache
import unnamed.vo4

/**
 * Each loop-play field defaults to "" so a missing JSON key still reaches the "101001" fallback in
 * save().
 */
@Keep
data class AdLoopPlayBean(
    @vo4("videoLoopPlay") var videoLoopPlay: String = "",
    @vo4("feedLoopPlay") var feedLoopPlay: String = "",
    @vo4("splashLoopPlay") var splashLoopPlay: String = "",
    @vo4("insertLoopPlay") var insertLoopPlay: String = ""
) {
    fun save() {
        // An empty field, including one left at its constructor default, stores "101001" instead
        // of an empty string.
        if (videoLoopPlay.isEmpty()) {
            AdLoopPlayCache.setVideoLoopPlay("101001")
        } else {
            AdLoopPlayCache.setVideoLoopPlay(videoLoopPlay)
        }

        if (feedLoopPlay.isEmpty()) {
            AdLoopPlayCache.setFeedLoopPlay("101001")
        } else {
            AdLoopPlayCache.setFeedLoopPlay(feedLoopPlay)
        }

        if (splashLoopPlay.isEmpty()) {
            AdLoopPlayCache.setSplashLoopPlay("101001")
        } else {
            AdLoopPlayCache.setSplashLoopPlay(splashLoopPlay)
        }

        if (insertLoopPlay.isEmpty()) {
            AdLoopPlayCache.setInsertLoopPlay("101001")
        } else {
            AdLoopPlayCache.setInsertLoopPlay(insertLoopPlay)
        }
    }
}
