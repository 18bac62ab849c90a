/*
 * Holds data for one tool as read-only fields, each nullable and defaulting to null.
 */
package com.daltalix.fhrinstruments.ai.bean

data class UseToolsDTO(
    val toolId: String? = null,
    val toolName: String? = null,
    val toolSkipType: Int? = null,
    val toolIcon: String? = null,
    val toolBackground: String? = null,
    val toolPageUrl: String? = null,
    val toolDescription: String? = null
)
