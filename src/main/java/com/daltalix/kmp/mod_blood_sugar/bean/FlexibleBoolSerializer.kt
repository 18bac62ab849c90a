/*
 * Decodes loosely typed boolean flags from JSON into nullable Booleans and writes them back as
 * JSON booleans or null. Decoding inspects the raw element. Quoted text is matched
 * case-insensitively and then read as an integer. Unquoted values are tried as booleans first and
 * then as integers.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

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
import kotlinx.serialization.json.booleanOrNull

/** Accepts booleans given as JSON booleans, numbers ("0" is false) or the strings "true"/"false". */
internal object FlexibleBoolSerializer : KSerializer<Boolean?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleBool", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean? {
        // Without a JsonDecoder the input must already be a real boolean.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeBoolean()
        val element = jsonDecoder.decodeJsonElement()
        if (element is JsonNull) return null
        if (element is JsonPrimitive) {
            val primitive = element
            if (primitive.isString) {
                when (primitive.content.lowercase()) {
                    "true", "1" -> return true
                    "false", "0" -> return false
                }
                // Other quoted text counts as true only when it is a nonzero integer, e.g. "2"
                // gives true and "yes" gives null.
                return primitive.content.toIntOrNull()?.let { it != 0 }
            }
            primitive.booleanOrNull?.let { return it }
            // Unquoted numbers: 5 gives true and 0 gives false. A decimal such as 0.5 fails
            // toIntOrNull, so the strict check on the next line returns null.
            primitive.content.toIntOrNull()?.let { return it != 0 }
            return primitive.content.toBooleanStrictOrNull()
        }
        return null
    }

    override fun serialize(encoder: Encoder, value: Boolean?) {
        if (value == null) {
            val jsonEncoder = encoder as? JsonEncoder
            if (jsonEncoder != null) {
                jsonEncoder.encodeJsonElement(JsonNull)
            } else {
                encoder.encodeNull()
            }
        } else {
            encoder.encodeBoolean(value)
        }
    }
}
