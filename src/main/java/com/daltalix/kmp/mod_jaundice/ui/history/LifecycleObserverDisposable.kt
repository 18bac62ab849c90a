/*
 * Return this from a DisposableEffect, so that leaving the composition unregisters the lifecycle
 * observer instead of leaving it attached to the owner's lifecycle.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffect 销毁时移除生命周期观察者。
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
