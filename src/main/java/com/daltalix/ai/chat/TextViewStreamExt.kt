/*
 * Each TextView reuses one AiStreamRenderController stored under a view tag, so repeated calls
 * during streaming keep reveal progress for the same render key. Each render call replaces the
 * controller's renderer before submitting, and resetStreamRender clears it.
 */
package com.daltalix.ai.chat

import android.widget.TextView
import com.daltalix.ai.R
import io.noties.markwon.Markwon

private fun TextView.obtainAiStreamController(): AiStreamRenderController {
    val existing = getTag(R.id.tag_ai_stream_controller) as? AiStreamRenderController
    if (existing != null) return existing

    val created = AiStreamRenderController(frameDelayMs = 16L)
    setTag(R.id.tag_ai_stream_controller, created)
    return created
}

fun TextView.renderStreamMarkdown(
    renderKey: String,
    fullText: String?,
    isComplete: Boolean,
    markwon: Markwon,
    markwonTable: Markwon,
) {
    obtainAiStreamController().apply {
        // markwonTable is used only once the answer is complete. Completion is also passed as
        // forceFull, so the full text is shown at once and the reveal is skipped.
        renderer = { current ->
            if (isComplete) {
                markwonTable.setMarkdown(this@renderStreamMarkdown, current.toString())
            } else {
                markwon.setMarkdown(this@renderStreamMarkdown, current.toString())
            }
        }
        submit(renderKey, fullText.orEmpty(), isComplete)
    }
}

fun TextView.renderStreamText(
    renderKey: String,
    fullText: String?,
    forceFull: Boolean = false,
) {
    obtainAiStreamController().apply {
        renderer = { current ->
            this@renderStreamText.text = current
        }
        submit(renderKey, fullText.orEmpty(), forceFull)
    }
}

fun TextView.resetStreamRender() {
    (getTag(R.id.tag_ai_stream_controller) as? AiStreamRenderController)?.reset()
}
