/*
 * Keeps a Compose-observable list and four UI flags (pull-refreshing, bottom finished, empty view,
 * load-more stopped) in step with one status flow. refreshLoadMore passes that flow, the page bean
 * and the getAllLocalData defaults to requestListEntityApi from BaseViewModel, which publishes the
 * statuses. The collector started in init turns each status into list changes and flag updates.
 * Subclasses supply the request lambda and may override getAllLocalData.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.bean.LoadMorePageBean
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.net.RefreshLoadmoreStatus
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * @Description:通用的 刷新可以加载更多的 视图数据ViewModel
 */
abstract class BaseRefreshLoadMoreViewModel<T> : BaseViewModel() {

    /**
     * Snapshot state list read by the UI; only the collector in init clears it or appends to it.
     */
    val list = mutableStateListOf<T>()

    private val _bottomIsLoadFinish = MutableStateFlow(false)

    val bottomIsLoadFinish: StateFlow<Boolean> = _bottomIsLoadFinish.asStateFlow()

    private val _isPullRefreshing = MutableStateFlow(false)

    val isPullRefreshing: StateFlow<Boolean> = _isPullRefreshing.asStateFlow()

    private val _isShowEmptyView = MutableStateFlow(false)

    val isShowEmptyView: StateFlow<Boolean> = _isShowEmptyView.asStateFlow()

    /**
     * Starts true; the collector sets it back to true after completed, failed, or non-refresh
     * final-page loads.
     */
    private val _loadmorestateStop = MutableStateFlow(true)

    val loadmorestateStop: StateFlow<Boolean> = _loadmorestateStop.asStateFlow()

    val pageBean: LoadMorePageBean = LoadMorePageBean()

    /**
     * Starts as a refresh Loading status, so the collector's first emission turns on the refresh
     * indicator and clears the finished and empty flags before any request runs.
     */
    private val _listEntityData: MutableStateFlow<RefreshLoadmoreStatus<T>> =
        MutableStateFlow(RefreshLoadmoreStatus.Loading(true))

    val listEntityData: StateFlow<RefreshLoadmoreStatus<T>> = _listEntityData.asStateFlow()


    init {
        // Runs in viewModelScope until the ViewModel is cleared; because StateFlow is conflated,
        // only the latest status may be seen when several are published in quick succession.
        viewModelScope.launch {
            listEntityData.collect { data ->
                when (data) {
                    is RefreshLoadmoreStatus.Loading ->{
                        // A load-more Loading status changes no flags here.
                        if (data.isRefresh) {
                            setIsPullRefreshing(true)
                            setIsBottomIsLoadFinish(false)
                            setIsShowEmpty(false)
                        }
                    }

                    is RefreshLoadmoreStatus.LoadComplete->{
                        // A refresh replaces the list and a load-more appends to it: with 20 rows
                        // shown, a refresh delivering 10 leaves 10 rows, while a load-more
                        // delivering 10 leaves 30.
                        if (data.isRefresh) {
                            list.clear()
                            //只有刷新的时候 才显示空视图；当为空，并且是刷新的时候才显示
                            setIsShowEmpty(data.data.isNullOrEmpty())
                        }
                        list.addAll(data.data)
                        setIsPullRefreshing(false)
                        _loadmorestateStop?.value = true
                    }
                    is RefreshLoadmoreStatus.LoadEnd->{

                        // The bottom is marked finished for both refresh and load-more, so the
                        // footer can show that there is no more data.
                        setIsBottomIsLoadFinish(true)
                        if (data.isRefresh) {
                            list.clear()
                            //只有刷新的时候 才显示空视图；当为空，并且是刷新的时候才显示
                            setIsShowEmpty(data.data.isNullOrEmpty())
                            setIsPullRefreshing(false)
                        } else {
                            _loadmorestateStop?.value = true
                        }
                        list.addAll(data.data)
                    }
                    is RefreshLoadmoreStatus.LoadError->{
                        // Data delivered with an error is still added, and on refresh it replaces
                        // the list, so those rows stay visible and the empty view stays hidden.
                        data.message.toast()
                        if (data.isRefresh) {
                            list.clear()
                            //只有刷新的时候 才显示空视图；刷新失败是有数据时，则不显示空项目，
                            setIsShowEmpty(data.data.isNullOrEmpty())
                        }
                        list.addAll(data.data)
                        setIsPullRefreshing(false)
                        _loadmorestateStop?.value = true
                    }
                }
            }
        }
    }

    fun setIsShowEmpty(isShow: Boolean) {
        _isShowEmptyView.value = isShow
    }

    fun setIsPullRefreshing(isPull: Boolean) {
        Logger.d(">>状态", "------------setIsPullRefreshing:${isPull}")
        _isPullRefreshing.value = isPull
    }

    fun setIsBottomIsLoadFinish(isLoadFinsh: Boolean) {
        Logger.d(">>状态", "------------setIsBottomIsLoadFinish:${isLoadFinsh}")
        _bottomIsLoadFinish.value = isLoadFinsh
    }

    /**
     * @Description 获取排除的数据列表，默认返回空
     */
    open fun getAllLocalData(): List<T> {
        return emptyList()
    }


    /**
     *
     *
     * @param isLoadMore：是否是加载更多，还是刷新
     *
     * @param request：请求接口的回调函数，调用方实现数据查询
     */
    open fun refreshLoadMore(
        isLoadMore: Boolean = false,
        request: suspend (HashMap<String,String>) -> BaseResponse<BaseListEntity<T>>
    ) {
        // 调用父类的方法处理 API 请求
        requestListEntityApi(
            _listEntityData = _listEntityData,
            pageBean = pageBean,
            defaultData = getAllLocalData(),
            isLoadMore = isLoadMore,
            request = request
        )
    }
}
