/*
 * Wraps the header flags with a response code and message.
 */
package com.daltalix.common.bean.ai

data class HeaderConfigResponse(
    val code: String,
    val message: String,
    val result: HeaderConfigResult
)
