/*
 * Suspends while running the given block once, adding nothing around it.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

suspend fun runPullMoreRequest(block :suspend ()-> Unit) {
    block()
}
