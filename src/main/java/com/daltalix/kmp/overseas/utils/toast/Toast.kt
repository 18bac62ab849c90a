/*
 * Shows toasts from a string resource or from plain text. The text is logged and handed to toastE
 * on a shared main-thread scope, whose supervisor job keeps one failed toast from cancelling the
 * others.
 */
package com.daltalix.kmp.overseas.utils.toast

import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

private val toastScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

fun StringResource.toast(duration: Int = 0) {
    toastScope.launch {
        // getString suspends, so the resource is resolved inside the launched coroutine.
        val tips = getString(this@toast).let {
            if (it.isNullOrEmpty()) "" else it
        }
        Logger.d(">>>>>toast", "内容:${tips}")
        toastE(tips, duration)
    }
}

fun String?.toast(duration: Int = 1) {
    val tips = this.let {
        if (it.isNullOrEmpty()) "" else it
    }
    Logger.d(">>>>>toast", "内容:${tips}")
    toastScope.launch {
        toastE(tips, duration)
    }
}
