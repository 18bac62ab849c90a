/*
 * Because the cleanup sits in finally, loading hides and isSubmitting clears even when block
 * throws or is cancelled.
 */
package com.daltalix.kmp.mod_home.ui

// 请求包装器：负责 loading 关闭与提交标记复位
private suspend inline fun HomeViewModel.submit(crossinline block: suspend () -> Unit) {
    try {
        block()
    } finally {
        hideLoading()
        isSubmitting = false
    }
}
