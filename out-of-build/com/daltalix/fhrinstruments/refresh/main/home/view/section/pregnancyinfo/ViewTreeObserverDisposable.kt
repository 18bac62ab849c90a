/*
 * Detaches a global-layout listener when Compose disposes the effect. It uses the captured
 * observer while it is alive and otherwise the view's current one, and it logs and swallows any
 * exception.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class ViewTreeObserverDisposable(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
    private val view: View
) : DisposableEffectResult {
    override fun dispose() {
        try {
            if (viewTreeObserver.isAlive) {
                // 如果当前 viewTreeObserver 有效，直接移除监听
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            } else {
                // 如果当前 viewTreeObserver 无效，尝试通过 view.getViewTreeObserver() 移除
                val currentViewTreeObserver = view.viewTreeObserver
                // A ViewTreeObserver that is no longer alive throws when used, so removal goes
                // through whichever observer the view returns now.
                currentViewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        } catch (e: Exception) {
            // 捕获异常，防止 crash
            e.printStackTrace()
        }
    }
}
