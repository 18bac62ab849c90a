/*
 * Wraps a suspend block that emits values into a cold Flow whose upstream work runs on
 * Dispatchers.IO, so subclasses can build request flows with it.
 */
package com.daltalix.common.newNet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Deprecated("baseviewmodel 方法里兼容")
open class BaseRepository{



    /**********
     *
     * 真正发起网络请求
     *
     */
    protected fun <T : Any> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        flow {
            // 网络请求
            requestBlock()
        }
            // 线程切换
            .flowOn(Dispatchers.IO)

}
