/*
 * Lets a nullable Int field accept a JSON number, a numeric string or a decimal, which is
 * truncated to an integer. Any other JSON value reads as null. Writing always produces a plain
 * number or JSON null.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a JSON number or a numeric string as Int; anything else reads as null.
 */
object FlexibleIntSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int? {
        // Non-JSON formats skip all the leniency and read a plain Int.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeInt()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonNull -> null
            is JsonPrimitive -> element.content.toIntOrNull() ?: element.content.toDoubleOrNull()?.toInt()
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        val jsonEncoder = encoder as? JsonEncoder
        if (value == null) {
            // A JSON encoder writes an explicit JsonNull; any other encoder uses encodeNull.
            jsonEncoder?.encodeJsonElement(JsonNull) ?: encoder.encodeNull()
        } else {
            // Always written as a number, so a value read from the string "12" is written back as
            // 12.
            encoder.encodeInt(value)
        }
    }
}
