/*
 * Holds shared helpers that turn loosely typed JSON map values into text and decide whether a
 * consultation card is cancelled. stateValue and idValue normalise values that Gson parsed.
 * isWanFaConsultationCanceled checks a follow-up message's own flag first, then a cardStatus in
 * the expansion, then the status carried by each message type.
 */
package com.daltalix.im.message

import io.rong.imlib.model.MessageContent

private const val KEY_CARD_STATUS = "cardStatus"
private const val CARD_STATUS_CANCELED = "2"

/**
 * A Boolean maps to "1"/"0", and numbers are truncated to Int, so 1.0 gives "1" and 2.7 gives "2";
 * a null map or a missing key gives null.
 */
fun stateValue(map: Map<*, *>?, key: String): String? {
    val value = map?.get(key) ?: return null
    return when (value) {
        is String -> value
        is Boolean -> if (value) "1" else "0"
        is Number -> value.toInt().toString()
        else -> value.toString()
    }
}

/**
 * The id under [key] as text. Gson reads a numeric id as a Double, so a whole number comes back
 * without its ".0" (12.0 gives "12"); a missing id gives "".
 */
fun idValue(map: Map<*, *>?, key: String): String {
    val value = map?.get(key) ?: return ""
    return if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}

fun isWanFaConsultationCanceled(content: MessageContent?, expansion: Map<String, String>? = null): Boolean {
    val isSupported = content is WanFaConsultationCardMessage ||
        content is WanFaDoctorReplyMessage ||
        content is WanFaDoctorReplyV2Message ||
        content is WanFaFollowUpMessage
    if (!isSupported) {
        return false
    }
    if (content is WanFaFollowUpMessage && content.consultationCancelled) {
        return true
    }
    // A non-blank expansion cardStatus overrides the message's own status: an expansion value of
    // "2" reports cancelled even when the message holds "1".
    val status = expansion?.get(KEY_CARD_STATUS)?.takeIf { it.isNotBlank() }
        ?: cardStatusValue(content)
    return status == CARD_STATUS_CANCELED
}

private fun cardStatusValue(content: MessageContent?): String? {
    return when (content) {
        is WanFaConsultationCardMessage -> content.cardStatus
        is WanFaDoctorReplyMessage -> stateValue(content.extMap, KEY_CARD_STATUS)
        is WanFaDoctorReplyV2Message -> stateValue(content.getExtMap(), KEY_CARD_STATUS)
        is WanFaFollowUpMessage -> stateValue(content.extMap, KEY_CARD_STATUS)
        else -> null
    }
}
