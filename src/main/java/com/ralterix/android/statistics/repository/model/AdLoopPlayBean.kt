/*
 * Carries four loop-play strings, one per ad format, which save() copies into the matching
 * AdLoopPlayCache fields. Each field is checked on its own, and an empty one, including the
 * constructor default, is replaced by the fixed value "101001".
 */
package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep
import com.ralterix.android.statistics.repository.localcache.AdLoopPlayCache
import com.google.gson.annotations.SerializedName

@Keep
data class AdLoopPlayBean(
    @SerializedName("videoLoopPlay") var videoLoopPlay: String = "",
    @SerializedName("feedLoopPlay") var feedLoopPlay: String = "",
    @SerializedName("splashLoopPlay") var splashLoopPlay: String = "",
    @SerializedName("insertLoopPlay") var insertLoopPlay: String = ""
) {
    fun save() {
        // isEmpty tests length only, so a blank value such as " " is stored as given rather than
        // replaced.
        if (videoLoopPlay.isEmpty()) {
            AdLoopPlayCache.videoLoopPlay = "101001"
        } else {
            AdLoopPlayCache.videoLoopPlay = videoLoopPlay
        }

        if (feedLoopPlay.isEmpty()) {
            AdLoopPlayCache.feedLoopPlay = "101001"
        } else {
            AdLoopPlayCache.feedLoopPlay = feedLoopPlay
        }

        if (splashLoopPlay.isEmpty()) {
            AdLoopPlayCache.splashLoopPlay = "101001"
        } else {
            AdLoopPlayCache.splashLoopPlay = splashLoopPlay
        }

        if (insertLoopPlay.isEmpty()) {
            AdLoopPlayCache.insertLoopPlay = "101001"
        } else {
            AdLoopPlayCache.insertLoopPlay = insertLoopPlay
        }
    }
}
