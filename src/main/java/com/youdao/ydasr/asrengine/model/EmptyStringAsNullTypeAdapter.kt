/*
 * Gson deserializer that turns an empty JSON string into null and passes every other element,
 * including non-empty strings, back to the context for normal deserialization into the requested
 * type.
 */
package com.youdao.ydasr.asrengine.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EmptyStringAsNullTypeAdapter<T> private constructor() : JsonDeserializer<T?> {

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement.asJsonPrimitive
            if (primitive.isString) {
                val value = primitive.asString
                if (value.isEmpty()) {
                    // If value is empty, return null rather than "".
                    return null
                }
            }
        }
        // Whitespace-only strings such as " " are not empty, so they also reach this delegation.
        return context.deserialize(jsonElement, type)
    }
}
