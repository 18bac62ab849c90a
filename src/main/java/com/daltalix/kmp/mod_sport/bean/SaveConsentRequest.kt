/*
 * Serializable consent payload whose fields all default to null, so callers may omit any.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveConsentRequest(
    val userId: String? = null,
    val userName: String? = null, // 账号
    val phone: String? = null, // 手机号码
    val source: Int? = null,
    val type: Int? = null,
)
