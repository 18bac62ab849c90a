/*
 * Serializable response envelope holding a nullable code, message and generic result, each
 * defaulting to null when absent.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

@Serializable
data class BaseAIResponse<T>(
    val code: String? = null,
    val message: String? = null,
    val result: T? = null,
)
