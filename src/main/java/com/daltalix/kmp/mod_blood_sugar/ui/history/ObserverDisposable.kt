/*
 * The cleanup result for a Compose DisposableEffect: it removes the observer from the owner's
 * lifecycle when the effect leaves composition or restarts.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
