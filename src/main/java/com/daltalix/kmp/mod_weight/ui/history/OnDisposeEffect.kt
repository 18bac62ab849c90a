/*
 * Disposal result for a DisposableEffect: when Compose disposes the effect, it removes the given
 * observer from the owner's lifecycle, which this class never registers itself.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffect 的释放结果：释放时从生命周期中移除观察者
 */
class OnDisposeEffect(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val observer: androidx.lifecycle.LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // 离开组合时清理 Observer，防止内存泄漏
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
