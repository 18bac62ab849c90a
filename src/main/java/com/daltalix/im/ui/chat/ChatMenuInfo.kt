/*
 * Value type holding a chat menu entry's id, title and res.
 */
package com.daltalix.im.ui.chat

/**
 * Every field has a default, so ChatMenuInfo() needs no arguments.
 */
data class ChatMenuInfo(
    val id: Int = 0,
    val title: String = "",
    val res: Int = 0
)
