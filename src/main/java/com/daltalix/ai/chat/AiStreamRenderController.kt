/*
 * Reveals streamed text progressively on the main thread, a few characters per frame, so growing
 * text appears typed out. submit stores the latest full text and keeps progress when the new text
 * extends the old one under the same key. A self-reposting runnable advances displayedLength in
 * steps and passes each visible prefix to renderer. Set renderer before calling submit, since
 * nothing is delivered while it is null.
 */
package com.daltalix.ai.chat

import android.os.Handler
import android.os.Looper

class AiStreamRenderController(
    private val frameDelayMs: Long = 16L
) {
    private val handler = Handler(Looper.getMainLooper())
    private var targetText: CharSequence = ""
    private var renderKey: String? = null
    private var displayedLength: Int = 0
    private var running = false

    var renderer: ((CharSequence) -> Unit)? = null

    fun submit(newRenderKey: String, fullText: CharSequence?, forceFull: Boolean = false) {
        val safeText = fullText ?: ""
        // Progress restarts when the key changes, the text shrinks, or the new text does not
        // continue the old one; for example "Hello" arriving after "Help" resets to zero.
        val resetProgress = renderKey != newRenderKey ||
                safeText.length < displayedLength ||
                !safeText.toString().startsWith(targetText.toString())

        if (resetProgress) {
            handler.removeCallbacks(runnable)
            displayedLength = 0
            running = false
        }

        renderKey = newRenderKey
        targetText = safeText

        if (forceFull) {
            handler.removeCallbacks(runnable)
            displayedLength = targetText.length
            dispatch()
            running = false
            return
        }

        // A fresh start shows up to three characters at once, so text appears without waiting a
        // frame.
        if (displayedLength == 0 && safeText.isNotEmpty()) {
            displayedLength = minOf(3, safeText.length)
            dispatch()
        } else {
            dispatch()
        }
        startIfNeeded()
    }

    fun reset() {
        handler.removeCallbacks(runnable)
        renderKey = null
        targetText = ""
        displayedLength = 0
        running = false
        renderer?.invoke("")
    }

    private val runnable = object : Runnable {
        override fun run() {
            if (displayedLength >= targetText.length) {
                running = false
                return
            }

            val remaining = targetText.length - displayedLength
            // Steps grow with the backlog so long text catches up: 200 remaining advances 20 per
            // frame, while 25 remaining advances 3.
            val step = when {
                remaining > 160 -> 20
                remaining > 80 -> 12
                remaining > 30 -> 6
                else -> 3
            }
            displayedLength = (displayedLength + step).coerceAtMost(targetText.length)
            dispatch()

            if (displayedLength < targetText.length) {
                handler.postDelayed(this, frameDelayMs)
            } else {
                running = false
            }
        }
    }

    private fun startIfNeeded() {
        if (running || displayedLength >= targetText.length) return
        running = true
        handler.postDelayed(runnable, frameDelayMs)
    }

    private fun dispatch() {
        val visibleLength = displayedLength.coerceIn(0, targetText.length)
        // Falls back to a String copy if subSequence throws.
        val visibleText = try {
            targetText.subSequence(0, visibleLength)
        } catch (_: Exception) {
            targetText.toString().substring(0, visibleLength)
        }
        renderer?.invoke(visibleText)
    }
}
