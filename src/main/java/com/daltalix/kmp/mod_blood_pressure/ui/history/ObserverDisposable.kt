/*
 * Pairs a lifecycle owner with an observer so that disposing the Compose effect unregisters that
 * observer from the owner's lifecycle.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal the observer would stay registered after the effect leaves
        // composition.
        owner.lifecycle.removeObserver(observer)
    }
}
