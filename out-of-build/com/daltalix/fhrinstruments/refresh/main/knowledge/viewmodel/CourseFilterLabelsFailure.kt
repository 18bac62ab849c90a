/*
 * Signals a failed filter label load by passing false to any callback.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

internal fun courseFilterLabelsFailure(callback: ((Boolean) -> Unit)?) {
    callback?.invoke(false)
}
