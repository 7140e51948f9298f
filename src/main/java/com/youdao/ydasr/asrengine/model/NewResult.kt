package com.youdao.ydasr.asrengine.model

import com.google.gson.annotations.JsonAdapter

/**
 * A recognized segment: context is the recognized text, tranContent its translation, partial
 * whether the segment may still change, segId its number, bg/eg its start and end (ms).
 */
class NewResult(
    var context: String? = null,
    var tranContent: String? = null,
    var partial: Boolean? = null,
    @field:JsonAdapter(EmptyStringAsNullTypeAdapter::class) var segId: Int? = null,
    @field:JsonAdapter(EmptyStringAsNullTypeAdapter::class) var bg: Int? = null,
    @field:JsonAdapter(EmptyStringAsNullTypeAdapter::class) var eg: Int? = null
)
