/*
 * Shows the given message as a toast, then reports failure through callback with false.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import com.daltalix.common.utils.toast

internal class KnowledgeViewModelGetTabData13(
    private val callback: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke(v1: String) {
        v1.toast()
        callback?.invoke(false)
    }
}
