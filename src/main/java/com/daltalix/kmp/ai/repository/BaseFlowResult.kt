package com.daltalix.kmp.ai.repository

/**
 * Flow result model.
 */
data class BaseFlowResult<T>(
    val success: Boolean,
    val code: String? = null,
    val msg: String? = null,
    val data: T? = null
)
