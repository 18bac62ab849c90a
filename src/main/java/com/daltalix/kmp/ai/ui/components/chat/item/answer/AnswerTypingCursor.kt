package com.daltalix.kmp.ai.ui.components.chat.item.answer

/**
 * 流式接受游标，用于控制文本渲染的进度。
 *
 * @property initial 初始游标位置。
 * @property onChanged 当游标位置改变时的回调函数，用于通知外部进度更新。
 */
class AnswerTypingCursor(
    val initial: Int,
    val onChanged: (Int) -> Unit,
)
