/*
 * Remembers, for the latest content string only, whether its insight animation finished and the
 * target text measured from it; empty strings are never stored or matched.
 */
package com.daltalix.kmp.mod_home.ui.state

class InsightAnimationState {
    private var completedContent: String? = null
    private var measuredSourceContent: String? = null
    private var measuredTargetText: String? = null

    fun isAnimationCompleted(content: String): Boolean {
        return content.isNotEmpty() && completedContent == content
    }

    fun markAnimationCompleted(content: String) {
        if (content.isNotEmpty()) completedContent = content
    }
    fun getMeasuredTargetText(content: String): String? {
        // Returns the cached text only while the query equals the source it was measured from.
        return if (content.isNotEmpty() && measuredSourceContent == content) measuredTargetText else null
    }

    fun cacheMeasuredTargetText(sourceContent: String, targetText: String) {
        if (sourceContent.isNotEmpty() && targetText.isNotEmpty()) {
            measuredSourceContent = sourceContent
            measuredTargetText = targetText
        }
    }
}
