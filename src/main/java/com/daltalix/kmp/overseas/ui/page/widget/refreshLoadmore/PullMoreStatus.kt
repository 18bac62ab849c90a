/*
 * Sealed load-more states: Idle and Loading carry nothing, while the result states carry an item
 * list defaulting to empty.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

sealed class PullMoreStatus<out T> {
    /**
     * Typed as Nothing so, by covariance, one instance fits any PullMoreStatus<T>.
     */
    data object Idle : PullMoreStatus<Nothing>()
    data object Loading : PullMoreStatus<Nothing>()
    data class LoadComplete<out T>(val data: List<T> = emptyList()) : PullMoreStatus<T>()
    data class LoadEnd<out T>(val data: List<T> = emptyList()) : PullMoreStatus<T>()
    data class LoadError<out T>(val code:String, val message: String, val data: List<T> = emptyList()) : PullMoreStatus<T>()
}
