/*
 * A base ViewModel that runs network and local work in viewModelScope and reports every outcome
 * through callbacks or LiveData. launchClient and launchClients show and hide showLoading around
 * the request and pass the payload to success when the response reports success. They route
 * failure codes through requestError, which sends the token code to tokenFailureDo and M0005 to
 * showTipsDialog, and map thrown exceptions to short messages through onError, while coroutine
 * cancellation goes to a separate cancel callback. The loadmore helpers sit on top of
 * launchClient: they advance or reset a LoadMorePageBean page before the request, publish the page
 * to a LiveData, drive the adapter's load-more module, and roll the page back when a load-more
 * fails. Smaller helpers build JSON bodies, wrap blocks in IO-bound flows, stream a URL to a file
 * with progress, and call endpoints whose result is passed through without a code check.
 */
package com.daltalix.common.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.JsonParseException
import com.daltalix.common.bean.BaseAIResponse
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.common.bean.ai.MoodDiaryRecord
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Subclasses share the LiveData fields below and the single pageNo counter, so two paged lists in
 * one ViewModel that both use initPageNo would move the same number; the loadmore helpers keep
 * their page in the LoadMorePageBean passed in instead.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {

    //公共的LiveData都放这里面
    /**
     * 显示loading
     */
    val showLoading = MutableLiveData<Boolean>()

    /**
     * 显示loading和提示信息
     */
    val showLoadingTips = MutableLiveData<String>()

    /**
     * requestError posts the server message here with postValue when the response code is M0005,
     * and in that case does not call the error callback.
     */
    val showTipsDialog = MutableLiveData<String>()

    /**
     * 下拉刷新加载更多共用参数，页码从1开始
     */
    var pageNo = 1

    /**
     * The STATUS_ values and the LOAD_MORE_ values are separate numbering schemes that reuse 1 to
     * 3, so STATUS_LOADING and LOAD_MORE_COMPLETE are both 1 and must not be stored in the same
     * field.
     */
    companion object {
        /**
         * 下拉刷新，加载更多，StateView显示状态：  加载中 显示loading，完成 显示内容，出错 显示错误，空数据 显示空
         */
        const val STATUS_LOADING: Int = 1  //加载中
        const val STATUS_CONTENT: Int = 2  //完成
        const val STATUS_EMPTY: Int = 3    //空数据
        const val STATUS_ERROR: Int = 4    //出错

        /**
         * 上拉加载，LoadMoreView 的加载状态：  1 加载更多，2 完成，3 显示错误
         */
        const val LOAD_MORE_COMPLETE: Int = 1
        const val LOAD_MORE_END: Int = 2
        const val LOAD_MORE_ERROR: Int = 3
    }

    /**
     * 普通launch请求，不一定是服务器请求
     * @param block 请求体
     * @param error 错误信息
     * @param cancel 取消请求
     */
    open fun launch(
        block: suspend () -> Unit,
        error: (suspend (String) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null
    ): Job {
        // viewModelScope cancels this job when the ViewModel is cleared; that cancellation arrives
        // as a CancellationException and goes to cancel, not error, so no failure text is produced
        // for it. Every other exception reaches error as the short text from onError.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                if (e is CancellationException) {
                    cancel?.invoke(e)
                } else {
                    error?.invoke(onError(e))
                }
            }
        }
    }

    /**
     * 封装服务器请求，只回调请求结果
     * @param position 请求位置
     * @param request 请求体
     * @param success 请求成功
     * @param error 服务器/解析错误
     * @param cancel 取消请求（一般是协程被调用cancel()）
     */
    open fun <T> launchClient(
        position: Int = 0,
        isMore: Boolean = false,
        request: suspend () -> BaseResponse<T>,
        success: suspend (T, position: Int, isMore: Boolean) -> Unit,
        error: (suspend (msg: String, position: Int, isMore: Boolean) -> Unit)? = null,
        cancel: (suspend (e: Exception, position: Int, isMore: Boolean) -> Unit)? = null,
        showLoading: Boolean? = null
    ): Job {
        return viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so value can be set directly;
                // loading is shown only when showLoading is exactly true, and null or false leaves
                // the LiveData untouched.
                if (showLoading == true) this@BaseViewModel.showLoading.value = true
                val result = request()
                if (result.isSuccess()) {
                    // Whether a response counts as success is decided by BaseResponse.isSuccess;
                    // the payload is then handed to success as T without a null check.
                    success(result.data as T, position, isMore)
                } else {
                    // Non-success responses are dispatched by code in requestError, so error may
                    // not run at all, for example for A0230 or M0005.
                    requestError(result, position, isMore, error)
                }
            } catch (e: Exception) {
                clientError(e, position, isMore, error, cancel)
            } finally {
                // The finally block hides the indicator on every outcome, including cancellation,
                // so showLoading is not left true after an error.
                if (showLoading == true) this@BaseViewModel.showLoading.value = false
            }
        }
    }

    /**
     * launchClient 错误回调附带code和失败的result
     */
    open fun <T> launchClientErrorResult(
        position: Int = 0,
        isMore: Boolean = false,
        request: suspend () -> BaseResponse<T>,
        success: suspend (T, position: Int, isMore: Boolean) -> Unit,
        error: (suspend (code: String, msg: String, position: Int, isMore: Boolean, failResult: T?) -> Unit)? = null,
        cancel: (suspend (e: Exception, position: Int, isMore: Boolean) -> Unit)? = null,
        showLoading: Boolean? = null

    ): Job {
        return viewModelScope.launch {
            try {
                if (showLoading == true) this@BaseViewModel.showLoading.value = true
                val result = request()
                if (result.isSuccess()) {
                    success(result.data as T, position, isMore)
                } else if (isTokenTimeout(result)) {
                    tokenFailureDo()
                } else {
                    error?.invoke(result.code ?: "", result.msg ?: "", position, isMore, result.data)
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    cancel?.invoke(e, position, isMore)
                } else {
                    // A thrown exception has no server code or payload, so error gets an empty
                    // code, the onError text and null.
                    error?.invoke("", onError(e), position, isMore, null)
                }
            } finally {
                if (showLoading == true) this@BaseViewModel.showLoading.value = false
            }
        }
    }

    /**
     * Same flow as launchClient, but failures go through the three-argument requestError and
     * clientErrors: on a server failure error receives the code and then the message, on an
     * exception it receives the onError text twice; position is never passed to error.
     */
    open fun <T> launchClients(
        position: Int = 0,
        isMore: Boolean = false,
        request: suspend () -> BaseResponse<T>,
        success: suspend (T, position: Int, isMore: Boolean) -> Unit,
        error: (suspend (msg: String, msgNet: String, isMore: Boolean) -> Unit)? = null,
        cancel: (suspend (e: Exception, position: Int, isMore: Boolean) -> Unit)? = null,
        showLoading: Boolean? = null
    ): Job {
        return viewModelScope.launch {
            try {
                if (showLoading == true) this@BaseViewModel.showLoading.value = true
                val result = request()
                if (result.isSuccess()) {
                    success(result.data as T, position, isMore)
                } else {
                    // Resolves to the requestError overload taking (result, isMore, error),
                    // because a Boolean in second place does not fit the overload that expects
                    // position there.
                    requestError(result, isMore, error)
                }
            } catch (e: Exception) {
                clientErrors(e, position, isMore, error, cancel)
            } finally {
                if (showLoading == true) this@BaseViewModel.showLoading.value = false
            }
        }
    }

    /**
     * 封装服务器请求，只回调请求结果
     */
    open fun <T> launchClientAI(
        position: Int = 0,
        isMore: Boolean = false,
        request: suspend () -> BaseAIResponse<T>,
        success: suspend (T, position: Int, isMore: Boolean) -> Unit,
        error: (suspend (msg: String, position: Int, isMore: Boolean) -> Unit)? = null,
        cancel: (suspend (e: Exception, position: Int, isMore: Boolean) -> Unit)? = null,
        showLoading: Boolean? = null
    ): Job {
        // A BaseAIResponse gets no token or code dispatch: any non-success result sends its msg,
        // or an empty string, to error, while exceptions share clientError with launchClient.
        return viewModelScope.launch {
            try {
                if (showLoading == true) this@BaseViewModel.showLoading.value = true
                val result = request()
                if (result.isSuccess()) {
                    success(result.data as T, position, isMore)
                } else {
                    error?.invoke(result.msg ?: "", position, isMore)
                }
            } catch (e: Exception) {
                clientError(e, position, isMore, error, cancel)
            } finally {
                if (showLoading == true) this@BaseViewModel.showLoading.value = false
            }
        }
    }

    /**
     * 取消仍在运行的Job
     */
    protected open fun cancelJob(job: Job?) {
        // Only a job that is still running is cancelled; a null, finished or already cancelled job
        // is ignored, so a repeated call has no effect.
        if (job != null && job.isActive && !job.isCompleted && !job.isCancelled) {
            job.cancel()
        }
    }

    open fun initPageNo(isMore: Boolean) {
        // Example: pageNo 3 with isMore true becomes 4 before the request, and any refresh resets
        // it to 1; backPageNo can undo the increment.
        if (isMore) pageNo++ else pageNo = 1
    }

    /**
     * 带上拉加载更多
     * @param oldLiveData 旧集合
     * @param loadMoreModule mAdapter.loadMoreModule
     * @param pageBean 下拉刷新 上拉加载叠加参数
     * @param isMore 是否是上拉加载更多
     * @param request
     */
    @Deprecated(message = "废弃， 使用loadmore2")
    open fun <T> loadmore(
        oldLiveData: MutableLiveData<List<T>>,
        loadMoreModule: BaseLoadMoreModule,
        pageBean: LoadMorePageBean,
        isMore: Boolean = false,
        isShowLoadMoreEnd: Boolean = false,//没有数据时是否显示加载完成布局
        request: suspend (LoadMorePageBean) -> BaseResponse<List<T>>
    ) {
        // The page is changed before the request lambda is built, so request receives the page it
        // should fetch: 1 on refresh, the next page on load-more.
        if (isMore) pageBean.pageNo += 1 else pageBean.pageNo = 1
        // On failure the error lambda below steps the page back for a load-more, so the same page
        // is requested next time, then marks the module failed. It runs only when requestError
        // forwards to error, so for A0230 and M0005 neither step happens.
        launchClient(
            isMore = isMore,
            request = { request(pageBean) },
            success = { dataList, position, isMore ->
                if (isMore) {
                    // Appends to a copy of the current list and assigns the combined list, so
                    // observers always receive a new List holding every page loaded so far.
                    val dataTemp = oldLiveData.value?.toMutableList() ?: mutableListOf()
                    if (dataList.isNotEmpty()) {
                        dataTemp.addAll(dataList)
                        oldLiveData.value = dataTemp
                        // A page shorter than pageSize is taken as the last one: with pageSize 20,
                        // 15 items end loading, while exactly 20 items mean more may follow.
                        if (dataList.size < pageBean.pageSize) {
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        } else {
                            loadMoreModule.loadMoreComplete()//成功
                        }
                    } else {
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                    }
                } else {
                    // On refresh only the end case is signalled; a full first page does not call
                    // loadMoreComplete.
                    oldLiveData.value = dataList
                    if (dataList.size < pageBean.pageSize) {
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                    }
                }
            },
            error = { _, _, isMore ->
                if (isMore) pageBean.pageNo -= 1
                loadMoreModule.loadMoreFail()
            },

            )
    }

    /**
     * 带上拉加载更多
     * @param oldLiveData 旧集合
     * @param loadMoreModule mAdapter.loadMoreModule
     * @param pageBean 下拉刷新 上拉加载叠加参数
     * @param isMore 是否是上拉加载更多
     * @param request
     */
    @Deprecated(message = "废弃， 使用loadmoreListEntity2")
    open fun <T> loadmoreListEntity(
        oldLiveData: MutableLiveData<List<T>>,
        loadMoreModule: BaseLoadMoreModule,
        pageBean: LoadMorePageBean,
        isMore: Boolean = false,
        totalCount: MutableLiveData<Int> = MutableLiveData(),
        isShowLoadMoreEnd: Boolean = false,//没有数据时是否显示加载完成布局
        request: suspend (LoadMorePageBean) -> BaseResponse<ListEntity<T>>
    ) {
        // Same paging as loadmore, but the payload is a ListEntity: totalCount is posted first (0
        // when the payload is null), and when its list is null neither the LiveData nor the module
        // is updated.
        if (isMore) pageBean.pageNo += 1 else pageBean.pageNo = 1
        launchClient(
            isMore = isMore,
            request = { request(pageBean) },
            success = { data, position, isMore ->
                totalCount.postValue(data?.totalCount ?: 0)
                data?.list?.let { dataList ->
                    if (isMore) {
                        val dataTemp = oldLiveData.value?.toMutableList() ?: mutableListOf()
                        if (dataList.isNotEmpty()) {
                            dataTemp.addAll(dataList)
                            oldLiveData.value = dataTemp//老assignment
                            if (dataList.size < pageBean.pageSize) {
                                loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                            } else {
                                loadMoreModule.loadMoreComplete()//成功
                            }
                        } else {
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        }
                    } else {
                        oldLiveData.value = dataList
                        if (dataList.size < pageBean.pageSize) {
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        }
                    }
                }
            },
            error = { _, _, isMore ->
                if (isMore) pageBean.pageNo -= 1
                loadMoreModule.loadMoreFail()
            }
        )
    }

    /**
     * Steps pageNo back by one only when success is true and the page is above 1, so with the
     * default false nothing changes and page 1 never drops to 0.
     */
    open fun backPageNo(success: Boolean = false) {
        if (pageNo > 1 && success) pageNo--
    }

    /**
     * Unlike loadmore, only the newly fetched page is assigned to oldLiveData, never the
     * accumulated list, so observers must append load-more results themselves; an empty load-more
     * page is published as an empty list before the module is ended.
     */
    open fun <T> loadmore2(
        oldLiveData: MutableLiveData<List<T>>,
        loadMoreModule: BaseLoadMoreModule,
        pageBean: LoadMorePageBean,
        isMore: Boolean = false,
        isShowLoadMoreEnd: Boolean = false,//没有数据时是否显示加载完成布局
        request: suspend (LoadMorePageBean) -> BaseResponse<List<T>>
    ) {
        if (isMore) pageBean.pageNo += 1 else pageBean.pageNo = 1
        launchClient(
            isMore = isMore,
            request = { request(pageBean) },
            success = { dataList, position, isMore ->
                if (isMore) {
                    if (dataList.isNotEmpty()) {
                        oldLiveData.value = dataList
                        if (dataList.size < pageBean.pageSize) {
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        } else {
                            loadMoreModule.loadMoreComplete()//成功
                        }
                    } else {
                        oldLiveData.value = emptyList()
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                    }
                } else {
                    oldLiveData.value = dataList
                    if (dataList.size < pageBean.pageSize) {
                        loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                    }
                }
            },
            error = { _, _, isMore ->
                if (isMore) pageBean.pageNo -= 1
                loadMoreModule.loadMoreFail()
            },

            )
    }

    /**
     * 带上拉加载更多，区分网络错误
     * @param oldLiveData 旧集合
     * @param loadMoreModule mAdapter.loadMoreModule
     * @param pageBean 下拉刷新 上拉加载叠加参数
     * @param isMore 是否是上拉加载更多
     * @param request
     */
    open fun <T> loadmoreListEntity2(
        oldLiveData: MutableLiveData<List<T>>,
        loadMoreModule: BaseLoadMoreModule,
        pageBean: LoadMorePageBean,
        isMore: Boolean = false,
        totalCount: MutableLiveData<Int> = MutableLiveData(),
        isShowLoadMoreEnd: Boolean = false,//没有数据时是否显示加载完成布局
        request: suspend (LoadMorePageBean) -> BaseResponse<ListEntity<T>>
    ) {
        // As in loadmore2, only the current page is published; in addition a null list in the
        // payload publishes an empty list through the Unit.apply branch after the Elvis operator,
        // instead of leaving the LiveData unchanged.
        if (isMore) pageBean.pageNo += 1 else pageBean.pageNo = 1
        launchClient(
            isMore = isMore,
            request = { request(pageBean) },
            success = { data, position, isMore ->
                totalCount.postValue(data?.totalCount ?: 0)
                data?.list?.let { dataList ->
                    if (isMore) {
                        if (dataList.isNotEmpty()) {
                            oldLiveData.value = dataList//老assignment
                            if (dataList.size < pageBean.pageSize) {
                                loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                            } else {
                                loadMoreModule.loadMoreComplete()//成功
                            }
                        } else {
                            oldLiveData.value = emptyList()
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        }
                    } else {
                        oldLiveData.value = dataList
                        if (dataList.size < pageBean.pageSize) {
                            loadMoreModule.loadMoreEnd(isShowLoadMoreEnd)//回调结束
                        }
                    }
                } ?: Unit.apply { oldLiveData.value = emptyList() }
            },
            error = { _, _, isMore ->
                if (isMore) pageBean.pageNo -= 1
                loadMoreModule.loadMoreFail()
            }
        )
    }

    /**
     * Shared exception handler for launchClient and launchClientAI. A CancellationException is
     * logged and passed to cancel, and the Elvis return ends the function when cancel is null. Any
     * other exception is mapped by onError, its stack trace is printed, and the text goes to error
     * before being logged.
     */
    open suspend fun clientError(
        e: Exception, position: Int = 0, isMore: Boolean = false,
        error: (suspend (msg: String, position: Int, isMore: Boolean) -> Unit)? = null,
        cancel: (suspend (e: Exception, position: Int, isMore: Boolean) -> Unit)? = null
    ) {
        if (e is CancellationException) {
            LogCommon.e(">>>", "launchClient 协程取消")
            cancel?.invoke(e, position, isMore) ?: return
        } else {
            val errMsg = onError(e)
            e.printStackTrace()
            error?.invoke(errMsg, position, isMore)
            LogCommon.e(">>>", "launchClient 请求异常: $errMsg")
        }
    }

    /**
     * Counterpart of clientError for launchClients, whose error callback has no position: the
     * onError text fills both message arguments.
     */
    open suspend fun clientErrors(
        e: Exception, position: Int = 0, isMore: Boolean = false,
        error: (suspend (msg: String, msgNet: String, isMore: Boolean) -> Unit)? = null,
        cancel: (suspend (msg: Exception, position: Int, isMore: Boolean) -> Unit)? = null
    ) {
        if (e is CancellationException) {
            LogCommon.e(">>>", "launchClient 协程取消")
            cancel?.invoke(e, position, isMore) ?: return
        } else {
            val errMsg = onError(e)
            e.printStackTrace()
            error?.invoke(errMsg, errMsg, isMore)
            LogCommon.e(">>>", "launchClient 请求异常: $errMsg")
        }
    }

    open suspend fun requestError(
        result: BaseResponse<*>,
        position: Int = 0,
        isMore: Boolean = false,
        error: (suspend (msg: String, position: Int, isMore: Boolean) -> Unit)? = null
    ) {
        LogCommon.w(">>>>>", "接口错误码 error_code: ${result.code}, msg: ${result.msg}")
        // A0230 goes to tokenFailureDo and M0005 to showTipsDialog, and neither calls error; for
        // M0002 and the codes on the O0001 line the code itself is passed as the message; any
        // other code passes msg, or an empty string when msg is null.
        when (result.code) {
            "A0230" -> tokenFailureDo()//"Token is invalid"
            "M0005" -> {
                showTipsDialog.postValue(result.msg ?: "")
            }
            "M0002" -> {
                error?.invoke(result.code ?: "", position, isMore)
            }
            "O0001", "CONTENT00004   " -> error?.invoke(result.code ?: "", position, isMore)
            else -> {
                error?.invoke(result.msg ?: "", position, isMore)
            }
        }
    }

    open suspend fun requestError(
        result: BaseResponse<*>,
        isMore: Boolean = false,
        error: (suspend (code: String, msg: String, isMore: Boolean) -> Unit)? = null
    ) {
        // Only the token code is intercepted here; every other failure reaches error with its code
        // and msg, each null replaced by an empty string.
        if (result.code == "A0230") {//"Token is invalid"
            LogCommon.e(">>>>>>", "token失效跳转登录------------------")
            tokenFailureDo()
        } else {
            error?.invoke(result.code ?: "", result.msg ?: "", isMore)
        }
    }

    /**
     * 是否token失效或者无效
     * @return true 失效，false 有效(或者错误)
     */
    protected open fun isTokenTimeout(result: BaseResponse<*>): Boolean {
        // Compares the code with A0230, the same code requestError treats as an invalid token; a
        // null code gives false.
        return result.code == "A0230"
    }

    /**
     * token失效处理
     */
    open fun tokenFailureDo() {
        LogCommon.d(">>>>initsdk", "baseapplication 初始化 token-FailureDo")
        // The handling itself lives in BaseApplication.tokenFailDo; subclasses can override this
        // method to add steps around it.
        BaseApplication.getInstance().tokenFailDo()
    }

    open fun onError(e: Exception): String {
        TimLog.e("base view model on error: ${e.message}")
        // Turns an exception into a short message for the user, in Chinese: a connection failure
        // and any unlisted type give the network-error text, a socket timeout gives the timeout
        // text, and a Gson JsonParseException gives the parse-error text. The original message is
        // only logged.
        return when (e) {
            is ConnectException -> "网络异常"
            is SocketTimeoutException -> "请求超时"
            is JsonParseException -> "数据解析异常"
            else -> "网络异常"
        }
    }


    /**
     * 获取请求Body
     */
    open fun getRequestBody(map: Map<String, Any>?): RequestBody {
        // Serializes the map with toJsonStr and sends it as a JSON body with the UTF-8 charset.
        return map.toJsonStr()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    protected fun <T> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
        // The flow is cold, so requestBlock runs again for each collector; flowOn moves only the
        // upstream emission to Dispatchers.IO, and values are received in the collector's own
        // context.
        return flow { requestBlock() }.flowOn(Dispatchers.IO)
    }

    fun downloadFile(url: String, file: File, callback: (progress: Int, downSize: Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Runs on Dispatchers.IO. contentLength is -1 when the server sends no length, and
                // the progress line below turns that into 0.
                val connection = URL(url).openConnection()
                val totalSize = connection.contentLength
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var downSize = 0
                        var len = input.read(buffer)
                        while (len != -1) {
                            output.write(buffer, 0, len)
                            downSize += len
                            // 总长度未知时进度记为0
                            val progress = if (totalSize > 0) (downSize * 100L / totalSize).toInt() else 0
                            // The callback runs on the IO thread after every chunk, so any UI work
                            // in it must move to the main thread. Progress uses Long math so
                            // downSize * 100 cannot overflow Int: 500,000 of 2,000,000 bytes gives
                            // 50,000,000 / 2,000,000 = 25.
                            callback(progress, downSize)
                            len = input.read(buffer)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed: the callback gets no signal, and bytes already
                // written stay in the file.
                e.printStackTrace()
            }
        }
    }

    /**
     * 网络请求(AI&低延时接口)
     * */
    open fun <T> requestThirdApi(
        position: Int = 0,//记录请求位置
        request: suspend () -> T,
        success: suspend (T) -> Unit,
        error: (suspend (String) -> Unit)? = null,
        showLoading: Boolean? = null,
    ): Job {
        // No response check: whatever request returns goes to success, so the caller decides what
        // counts as failure. Cancellation is dropped silently, and other exceptions reach error as
        // onError text.
        return viewModelScope.launch {
            try {
                if (showLoading == true) this@BaseViewModel.showLoading.value = true
                success(request())
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    error?.invoke(onError(e))
                }
            } finally {
                if (showLoading == true) this@BaseViewModel.showLoading.value = false
            }
        }
    }

    /**
     * 记录用户心情日记
     */
    fun saveMoodDiaryRecord(
        request: SaveMoodDiaryRecordRequest,
        callback: ((success: Boolean, errorMsg: String? , data: MoodDiaryRecord?) -> Unit)? = null
    ) {
        // The fully qualified name calls the package-level saveMoodDiaryRecord; an unqualified
        // call inside this class would resolve to this member and call itself. Success is reported
        // whenever the call returns without throwing, and data is the MoodDiaryRecord inside a
        // BaseResponse, or null when the result or its data has another type.
        requestThirdApi(
            request = { com.daltalix.common.base.saveMoodDiaryRecord(request) },
            success = { callback?.invoke(true, null, (it as? BaseResponse<*>)?.data as? MoodDiaryRecord) },
            error = { callback?.invoke(false, it, null) },
            showLoading = true,
        )
    }
}
