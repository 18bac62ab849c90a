/*
 * Ties an observer to a lifecycle owner, so that disposing this effect result removes that
 * observer from the owner's lifecycle.
 */
package com.daltalix.kmp.mod_medicine.ui.medication_schedule_list

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
