/*
 * Process-wide scope for UI work; Main.immediate runs a launched block at once when already on the
 * main thread instead of re-dispatching it.
 */
package com.daltalix.kmp.overseas.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// UI 线程使用
object AppCoroutineMainScope : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
}
