package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep

/** Payload of its endpoint in StatisticsApi; the SDK reads none of its fields. */
@Keep
class ReportIpBean
