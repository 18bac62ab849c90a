/*
 * Holds which agent dialog to show, whether it is visible, and its payload.
 */
package com.daltalix.kmp.ai.ui.dialog.model

data class AgentDialogFlag(
    val enum: AgentDialogEnum,
    val show: Boolean = false,
    val dialogData: Any? = null,
)
