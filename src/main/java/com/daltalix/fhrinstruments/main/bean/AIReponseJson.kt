package com.daltalix.fhrinstruments.main.bean

/**
 * Holds one AI reply message as a role and its text content.
 */
data class AIReponseJson (
    val role: String,
    val content: String
)
