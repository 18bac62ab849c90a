package com.daltalix.im.todo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatToolBarItem(
    private val type: Int,
    val todo: ImUserTodoItem? = null,
    /** Label shown for [ChatToolBarItemType.TYPE_CONSULTATION]. */
    val title: String? = null,
) : MultiItemEntity {

    override val itemType: Int
        get() = type

    companion object {

        /**
         * A fixed list of the five mental entries; toolBarItems never produces these types.
         */
        val privateChatItems = listOf(
            ChatToolBarItem(ChatToolBarItemType.TYPE_PREGNANCY_EMOTION_STATION),
            ChatToolBarItem(ChatToolBarItemType.TYPE_MOOD_DIARY),
            ChatToolBarItem(ChatToolBarItemType.TYPE_MOOD_TRACK),
            ChatToolBarItem(ChatToolBarItemType.TYPE_MENTAL_LESSON),
            ChatToolBarItem(ChatToolBarItemType.TYPE_SELF_ASSESSMENT),
        )

    }

}
