/*
 * Reads a string field that the JSON may send as any primitive, and writes it back as a string or
 * null. On reading, strings, numbers and booleans keep their text, while null, objects and arrays
 * become null. Formats other than JSON fall back to a plain string read.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object FlexibleStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("HealthReportFlexibleString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeString()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonNull -> null
            is JsonPrimitive -> element.content
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: String?) {
        val jsonEncoder = encoder as? JsonEncoder
        if (value == null) {
            jsonEncoder?.encodeJsonElement(JsonNull) ?: encoder.encodeNull()
        } else {
            // Non-null values are always written as strings, so a number read in as "12" goes back
            // out quoted.
            encoder.encodeString(value)
        }
    }
}
