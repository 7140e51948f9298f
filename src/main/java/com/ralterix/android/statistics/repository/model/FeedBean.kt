/*
 * Describes one feed ad whose snake_case JSON keys map to camelCase properties through
 * SerializedName. getLayoutRes() maps templateId to one of seven layout resources, and the
 * companion holds ad network codes as strings.
 */
package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep
import unnamed.R
import androidx.annotation.LayoutRes
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming the class members, so Gson can still match them
 * by name.
 */
@Keep
data class FeedBean(
    var url: String?,
    var jumpType: String?,

    var jumpUrl: String?,
    var topUrl: String?,
    var bottomUrl: String?,

    var title: String?,
    var intro: String?,


    @SerializedName("template_id")
    var templateId: String?,
    @SerializedName("logo_url")
    var logoUrl: String?,
    @SerializedName("button_text")
    var buttonText: String?,
    @SerializedName("button_text_color")
    var buttonTextColor: String?,
    @SerializedName("button_color")
    var buttonColor: String?,
    @SerializedName("button_border_color")
    var buttonBorderColor: String?,
    @SerializedName("ad_network")
    var adPlatform: String?
) {
    companion object {
        const val ADN_CSJ = "1"//头条
        const val ADN_GDT = "3"//广点通
        const val ADN_BAIDU = "5"//百度
        const val ADN_KS = "7"//快手
    }

    /**
     * A null or unknown templateId such as "9" falls through to feed_template_1, the same layout
     * as "1", so every input yields a layout id.
     */
    @LayoutRes
    fun getLayoutRes(): Int = when (templateId) {
        "1" -> R.layout.feed_template_1
        "2" -> R.layout.feed_template_2
        "3" -> R.layout.feed_template_3
        "4" -> R.layout.feed_template_4
        "5" -> R.layout.feed_template_5
        "6" -> R.layout.feed_template_6
        "7" -> R.layout.feed_template_7
        else -> R.layout.feed_template_1
    }
}
