/*
 * Defines a serializable blood sugar record whose fields are all optional, plus a private
 * serializer used only for its id. When decoding JSON, the serializer turns the id into text
 * whatever primitive type arrived, so 42 and "42" both give "42". Outside JSON it falls back to
 * plain string decoding.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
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
 * Every property defaults to null, so keys missing from the input decode to null instead of
 * failing.
 */
@Serializable
data class BloodSugarMonitorData(
    val recordTime: String? = null,
    val value: String? = null,
    val type: Int? = null,
    val typeRemark: String? = null,
    val dataSource: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val sugarId: String? = null
)

/** Reads any JSON primitive (string, number or boolean) as its text content. */
private object FlexibleStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        // Non-JSON formats give no element tree, so only a plain string is accepted there.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeString()
        val element = jsonDecoder.decodeJsonElement()
        if (element is JsonNull) return null
        if (element is JsonPrimitive) return element.content
        // JSON objects and arrays yield null.
        return null
    }

    override fun serialize(encoder: Encoder, value: String?) {
        val jsonEncoder = encoder as? JsonEncoder
        if (value == null) {
            if (jsonEncoder != null) {
                jsonEncoder.encodeJsonElement(JsonNull)
            } else {
                encoder.encodeNull()
            }
        } else {
            encoder.encodeString(value)
        }
    }
}
