/*
 * Keeps the chat head's visibility flags in a read-only StateFlow for observers, and each setter
 * rewrites a single flag.
 */
package com.daltalix.ai.chat.head

import com.daltalix.common.bean.ai.MDTListData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AiChatHeadManager {

    /**
     * Plain field outside the state flow, so assigning it notifies no observer.
     */
    var currentMdt: MDTListData? = null

    private val _state = MutableStateFlow(AiChatHeadState())
    val state: StateFlow<AiChatHeadState> = _state.asStateFlow()
    
    fun setHealthReportNoticeVisible(show: Boolean) {
        _state.update { it.copy(showHealthReportNotice = show) }
    }

    fun setMdtListVisible(show: Boolean) {
        _state.update { it.copy(showMdtList = show) }
    }
}
