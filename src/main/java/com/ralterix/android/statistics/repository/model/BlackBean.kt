package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep

/** The black-list answer: "1" black, anything else not. */
@Keep
data class BlackBean(val isBlack: String?)
