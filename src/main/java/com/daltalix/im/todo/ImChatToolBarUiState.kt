/*
 * Collects the to-do data and the entry states for the chat toolbar, and derives the ordered list
 * of items the adapter shows.
 */
package com.daltalix.im.todo

import com.daltalix.im.consultation.ConsultationEntryUiState
import com.daltalix.im.psychology.PsychologyEntryUiState
import com.daltalix.im.sport.SportEntryUiState

data class ImChatToolBarUiState(
    val todoData: ImChatTodoData? = null,
    val psychologyEntry: PsychologyEntryUiState = PsychologyEntryUiState.None,
    val sportEntry: SportEntryUiState = SportEntryUiState.None,
    /** "问诊 / 取消问诊" entry; shown only when it has a title. */
    val consultationEntry: ConsultationEntryUiState = ConsultationEntryUiState.None,
) {

    val todoList: List<ImUserTodoItem>
        get() = todoData?.imUserTodoList ?: emptyList()

    val toolBarItems: List<ChatToolBarItem>
        get() {
            val list = mutableListOf<ChatToolBarItem>()
            todoList.forEach { list.add(ChatToolBarItem(ChatToolBarItemType.TYPE_TODO, it)) }
            // The diet entry is added in every state.
            list.add(ChatToolBarItem(ChatToolBarItemType.TYPE_DIET_RECORD))
            consultationEntry.title?.let { list.add(ChatToolBarItem(ChatToolBarItemType.TYPE_CONSULTATION, null, it)) }
            if (psychologyEntry.visible) list.add(ChatToolBarItem(ChatToolBarItemType.TYPE_PSYCHOLOGY))
            if (sportEntry.visible) list.add(ChatToolBarItem(ChatToolBarItemType.TYPE_SPORT))
            return list.sortedBy { ChatToolBarItemType.displayOrder(it.itemType) }
        }
}
