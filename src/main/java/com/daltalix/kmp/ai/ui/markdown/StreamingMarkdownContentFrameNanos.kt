package com.daltalix.kmp.ai.ui.markdown

import androidx.compose.runtime.withFrameNanos

/**
 * 挂起到下一帧，返回该帧的时间戳（纳秒），供 StreamingMarkdownContent 使用。
 */
internal suspend fun streamingMarkdownContentFrameNanos(): Long = withFrameNanos { it }
