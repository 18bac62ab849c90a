/*
 * Supplies fallback answer and think cursors that start at zero with a callback that does nothing.
 */
@file:JvmName("AnswerTypingCursorKt")

package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.runtime.compositionLocalOf

val LocalAnswerTypingCursor =
    compositionLocalOf {
        AnswerTypingCursor(0, {})
    }

val LocalThinkTypingCursor =
    compositionLocalOf {
        AnswerTypingCursor(0, {})
    }
