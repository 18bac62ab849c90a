/*
 * Pairs a lifecycle owner with an observer and, when disposed, removes that observer from the
 * owner's lifecycle, so it can serve as the result of a Compose DisposableEffect.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable : DisposableEffectResult {
    private val lifecycleOwner: LifecycleOwner
    private val observer: LifecycleEventObserver

    public constructor(
        lifecycleOwner: LifecycleOwner,
        observer: LifecycleEventObserver
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.observer = observer
    }

    /**
     * Only removes the observer; nothing in this class adds it.
     */
    override fun dispose() {
        val lifecycle = this.lifecycleOwner.lifecycle
        val observer  = this.observer
        lifecycle.removeObserver(observer)
    }
}
