/*
 * Keeps one state flow per dialog kind, each holding whether the dialog is shown and its payload.
 * Flows are created on first use, so showing, hiding and observing the same kind all share a
 * single flow.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogEnum
import com.daltalix.kmp.ai.ui.dialog.model.AgentDialogFlag
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 聊天域**视图级**弹窗标志的持有者 —— `enum → MutableStateFlow(是否可见, data)` 的登记簿。
 */
class DialogHost {
    private val dialogFlagMap = mutableMapOf<AgentDialogEnum, MutableStateFlow<AgentDialogFlag>>()

    /**
     * The first access for a kind creates a hidden flag with no data. Later calls return the same
     * flow.
     */
    private fun dialogFlagFlow(enum: AgentDialogEnum): MutableStateFlow<AgentDialogFlag> =
        dialogFlagMap.getOrPut(enum) { MutableStateFlow(AgentDialogFlag(enum, false, null)) }

    fun showDialog(enum: AgentDialogEnum, data: Any? = null) {
        dialogFlagFlow(enum).update { it.copy(show = true, dialogData = data) }
    }

    fun hideDialog(enum: AgentDialogEnum) {
        // Hiding also drops the payload, so showing again without data gives null.
        dialogFlagFlow(enum).update { it.copy(show = false, dialogData = null) }
    }

    /**
     * Observers get the mutable flow itself, created hidden if the kind was never used.
     */
    fun getDialogFlag(enum: AgentDialogEnum): MutableStateFlow<AgentDialogFlag> = dialogFlagFlow(enum)
}
