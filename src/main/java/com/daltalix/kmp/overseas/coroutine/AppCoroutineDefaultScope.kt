/*
 * Process-wide coroutine scope for background CPU work; its SupervisorJob keeps one failing child
 * from cancelling the scope or its other children.
 */
package com.daltalix.kmp.overseas.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Default 调度器 使用
object AppCoroutineDefaultScope : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default

}
