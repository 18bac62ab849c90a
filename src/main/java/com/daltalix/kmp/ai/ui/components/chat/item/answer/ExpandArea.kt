/*
 * Shows or hides answer-card content with an animation; the expanded flag alone drives it.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable

/**
 * 回答卡片的可折叠内容区：展开时自上而下展开淡入，收起时收拢淡出。
 */
@Composable
internal fun ExpandArea(
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    // Content is composed only while visible or while animating out, so collapsed content is not
    // composed.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        content()
    }
}
