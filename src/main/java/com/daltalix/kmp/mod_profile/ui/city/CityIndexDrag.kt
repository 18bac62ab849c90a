package com.daltalix.kmp.mod_profile.ui.city

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Press-and-drag over the index column: maps the pointer's Y position onto
 * the matching letter and reports each change (deduped). [onRelease] runs once
 * the pointer is lifted or no longer reported.
 */
internal suspend fun AwaitPointerEventScope.trackIndexDrag(
    onLetterChange: (String) -> Unit,
    onRelease: () -> Unit,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    down.consume()
    var pointerY = down.position.y
    // Starts at -1 so the letter under the first press is always reported.
    var lastLetterIndex = -1
    var pressed = true
    while (pressed) {
        val itemHeight = size.height.toFloat() / INDEX_LETTERS.size
        // Clamped so dragging past either end keeps the first or last letter.
        val letterIndex = (pointerY / itemHeight).toInt().coerceIn(0, INDEX_LETTERS.size - 1)
        if (letterIndex != lastLetterIndex) {
            lastLetterIndex = letterIndex
            onLetterChange(INDEX_LETTERS[letterIndex])
        }
        // An event with no changes ends tracking, and onRelease still runs.
        val change = awaitPointerEvent().changes.firstOrNull() ?: break
        pointerY = change.position.y
        pressed = change.pressed
        change.consume()
    }
    onRelease()
}
