/*
 * Wraps the streaming markdown renderer in a full-width column aligned to the top start, and wires
 * it to the generation state, the typing cursor and citation clicks read from composition locals.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.daltalix.kmp.ai.bean.uistate.AnswerContentState
import com.daltalix.kmp.ai.ui.markdown.StreamingMarkdownContent
import com.daltalix.kmp.ai.ui.markdown.StreamingState

/**
 * 以流式 markdown 渲染 [rawContent]，打字光标位置取自 [LocalAnswerTypingCursor]。
 */
@Composable
fun AiAnswerContentView(
    rawContent: String,
    state: AnswerContentState,
    modifier: Modifier = Modifier,
    onStreamingStateChanged: (StreamingState) -> Unit = {},
) {
    // The cursor supplies both the starting length and the length callback, so progress reported
    // by the renderer flows back to whoever provides this local.
    val typingCursor = LocalAnswerTypingCursor.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier sizes only the outer column; the inner content always gets its own
        // full-width, wrap-height modifier.
        StreamingMarkdownContent(
            text = rawContent,
            isThinking = state.isGenerating,
            enableStreaming = state.enableTextStreaming,
            initialLength = typingCursor.initial,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onLengthChanged = typingCursor.onChanged,
            onStreamingStateChanged = onStreamingStateChanged,
            onCitationClick = LocalAnswerCitationClick.current,
        )
    }
}
