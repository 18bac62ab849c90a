/*
 * Serializer for nullable Long fields. When decoding it accepts integers, numeric strings and
 * decimals, and it writes a plain JSON number or null.
 */
package com.daltalix.kmp.mod_global_search.bean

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
 * Reads a JSON number or a numeric string as Long; anything else reads as null.
 */
object FlexibleLongSerializer : KSerializer<Long?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleLong", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Long? {
        // Non-JSON decoders read a plain long with no leniency.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeLong()
        return when (val element = jsonDecoder.decodeJsonElement()) {
            is JsonNull -> null
            is JsonPrimitive -> element.content.toLongOrNull() ?: element.content.toDoubleOrNull()?.toLong()
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: Long?) {
        val jsonEncoder = encoder as? JsonEncoder
        if (value == null) {
            // A null value writes JSON null when a JSON encoder is present, and calls encodeNull
            // otherwise.
            jsonEncoder?.encodeJsonElement(JsonNull) ?: encoder.encodeNull()
        } else {
            encoder.encodeLong(value)
        }
    }
}
