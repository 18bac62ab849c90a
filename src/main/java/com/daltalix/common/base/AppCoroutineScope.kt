/*
 * Gives an app-wide coroutine scope on the main thread; its supervisor job keeps one failing child
 * from cancelling the others.
 */
package com.daltalix.common.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AppCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
