/*
 * Holds optional user identity, phone and numeric source and type codes for kotlinx serialization.
 */
package com.daltalix.kmp.mod_psychology.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input with any of these keys absent.
 */
@Serializable
data class SaveConsentRequest (
    val userId: String? = null,
    val userName: String? = null,
    val phone: String? = null,
    val source: Int? = null,
    val type: Int? = null
)
