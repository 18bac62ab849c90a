/*
 * Keeps a list in reverse order that grows at its front as older pages arrive through pull-more
 * requests. Each request writes a PullMoreStatus into one state flow, and a collector started in
 * init turns each status into list inserts and the loading, end and empty-view flags. The page
 * number only advances on non-empty results, and a generation counter lets resetPullMore drop
 * results of requests still in flight.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.bean.LoadMorePageBean
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.net.executeApi
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BasePullMoreViewModel<T> : BaseViewModel() {

    //数据列表（倒序）
    val list: SnapshotStateList<T> = mutableStateListOf<T>()

    //页码Bean
    val pageBean = LoadMorePageBean()

    private val _isPullMoreLoading = MutableStateFlow(false)
    val isPullMoreLoading: StateFlow<Boolean> = _isPullMoreLoading.asStateFlow()

    private val _isNoMoreData = MutableStateFlow(false)
    val isNoMoreData: StateFlow<Boolean> = _isNoMoreData.asStateFlow()

    private val _isShowEmptyView = MutableStateFlow(false)
    val isShowEmptyView: StateFlow<Boolean> = _isShowEmptyView.asStateFlow()

    //每次重置递增，用于丢弃重置前发出的请求结果
    private var pullMoreGeneration = 0

    /**
     * As a StateFlow, it gives the collector only the latest value, and it does not re-emit a
     * value equal to the current one.
     */
    private val _pullMoreStatus = MutableStateFlow<PullMoreStatus<T>>(PullMoreStatus.Idle)
    val pullMoreStatus: StateFlow<PullMoreStatus<T>> = _pullMoreStatus.asStateFlow()

    init {
        viewModelScope.launch {
            pullMoreStatus.collect { status ->
                when (status) {
                    is PullMoreStatus.Idle -> {
                        _isPullMoreLoading.value = false
                    }

                    is PullMoreStatus.Loading -> {
                        _isPullMoreLoading.value = true
                    }

                    is PullMoreStatus.LoadComplete -> {
                        if (status.data.isNotEmpty()) {
                            // New rows are reversed and inserted at index 0 to keep the list
                            // reversed: data [a, b, c] on list [x] gives [c, b, a, x].
                            list.addAll(0, status.data.reversed())
                        }
                        _isNoMoreData.value = false
                        _isShowEmptyView.value = list.isEmpty()
                        _isPullMoreLoading.value = false
                    }

                    is PullMoreStatus.LoadEnd -> {
                        if (status.data.isNotEmpty()) {
                            list.addAll(0, status.data.reversed())
                        }
                        _isNoMoreData.value = true
                        _isShowEmptyView.value = list.isEmpty()
                        _isPullMoreLoading.value = false
                    }

                    is PullMoreStatus.LoadError -> {
                        _isShowEmptyView.value = list.isEmpty()
                        _isPullMoreLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * 上拉加载数据
     *
     * @param request       请求
     */
    open fun pullMoreRepository(
        request: suspend (HashMap<String, String>) -> BaseListEntity<T>,
    ) {
        // Ignores calls while loading or after the end was reached; resetPullMore clears both
        // flags.
        if (_isPullMoreLoading.value || _isNoMoreData.value) return
        _pullMoreStatus.value = PullMoreStatus.Loading
        // Page and generation are captured now, so the callbacks work from the state at request
        // time, not at completion.
        val pageIndex = pageBean.pageNum
        val generation = pullMoreGeneration
        requestRepository(
            {
                val params = hashMapOf(
                    "pageNum" to pageIndex.toString(),
                    "pageSize" to pageBean.pageSize.toString()
                )
                request(params)
            }, onSuccess = {
                if (generation != pullMoreGeneration) return@requestRepository
                val newData = it?.list ?: emptyList()
                if (newData.isNotEmpty()) {
                    // Only a non-empty page moves the index forward, for example from 1 to 2.
                    pageBean.pageNum = pageIndex + 1
                }
                if (newData.size < pageBean.pageSize) {
                    // A short page marks the end: with pageSize 20, 7 items give LoadEnd, and so
                    // do 0 items, which leave the page unchanged.
                    _pullMoreStatus.value = PullMoreStatus.LoadEnd(newData)
                } else {
                    _pullMoreStatus.value = PullMoreStatus.LoadComplete(newData)
                }
            }, onError = { code, message, data ->
                if (generation != pullMoreGeneration) return@requestRepository
                _pullMoreStatus.value = PullMoreStatus.LoadError(code, message, emptyList())
                message.toast()
            }
        )
    }

    /**
     * 上拉加载数据
     *
     * @param request 请求
     */
    open fun pullMore(request: suspend (HashMap<String, String>) -> BaseResponse<BaseListEntity<T>>) {
        // Wraps a raw API call; when executeApi returns null, an empty BaseListEntity is used
        // instead, so the request still yields an entity.
        pullMoreRepository {
            executeApi {
                request(it)
            } ?: BaseListEntity()
        }
    }

    open fun resetPullMore() {
        // Incrementing first makes callbacks of requests already sent return early, so their pages
        // cannot land in the cleared list.
        pullMoreGeneration++
        list.clear()
        pageBean.pageNum = 1
        _isNoMoreData.value = false
        _isShowEmptyView.value = false
        // The flags are reset directly as well as through Idle, so a pull made right after a reset
        // is not blocked while the collector catches up.
        _isPullMoreLoading.value = false
        _pullMoreStatus.value = PullMoreStatus.Idle
    }
}
