/*
 * States of a paged list load; each variant flags whether it came from a refresh or a load-more.
 */
package com.daltalix.kmp.overseas.net

sealed class RefreshLoadmoreStatus<out T> {
    data class LoadComplete<out T>(val data: List<T> = emptyList(), val isRefresh: Boolean) :
        RefreshLoadmoreStatus<T>()

    data class LoadError<out T>(
        val code: String,
        val message: String,
        val data: List<T>,
        val isRefresh: Boolean,
    ) : RefreshLoadmoreStatus<T>()

    data class LoadEnd<out T>(val data: List<T>, val isRefresh: Boolean) : RefreshLoadmoreStatus<T>()
    /**
     * With out T, Nothing makes this fit any RefreshLoadmoreStatus<T>.
     */
    data class Loading(val isRefresh: Boolean) : RefreshLoadmoreStatus<Nothing>()
}
