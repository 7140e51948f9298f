/*
 * Gson deserializer that maps every JSON string primitive, empty or not, to null, and passes
 * numbers, booleans, objects, arrays and JSON null to the context for normal deserialization.
 */
package com.youdao.ydasr.asrengine.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringAsNullTypeAdapter<T> private constructor() : JsonDeserializer<T?> {

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (jsonElement.isJsonPrimitive) {
            val primitive = jsonElement.asJsonPrimitive
            if (primitive.isString) {
                // Any string value is returned as null.
                return null
            }
        }
        return context.deserialize(jsonElement, type)
    }
}
