/*
 * Two flags for whether the health card and health tool show.
 */
package com.daltalix.common.bean.ai

data class HeaderConfigResult(
    val showHealthCardStatus: Boolean,
    val showHealthToolStatus: Boolean
)
