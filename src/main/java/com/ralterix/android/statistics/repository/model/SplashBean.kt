package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep

/** A local splash ad: its image and the page a click opens. */
@Keep
data class SplashBean(val url: String?, val jumpUrl: String?)
