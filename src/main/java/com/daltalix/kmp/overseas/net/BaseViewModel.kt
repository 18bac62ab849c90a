/*
 * Base ViewModel that publishes screen state and one-shot UI events as flows and runs coroutine
 * work with shared loading and error handling. Continuous state (loading, top bar, title) lives in
 * StateFlows, while toasts, navigation and finish requests go through buffered Channels read with
 * receiveAsFlow. launchWithToaster and launchSafe run a block on Dispatchers.IO, optionally show
 * loading before it and hide it in finally, and turn exceptions into toast messages.
 * requestRepository adds Main-thread success and error callbacks on top of launchWithToaster, and
 * the two paging helpers add page counting and RefreshLoadmoreStatus updates on top of
 * requestRepository.
 */
package com.daltalix.kmp.overseas.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.bean.LoadMorePageBean
import com.daltalix.kmp.overseas.event.NavEvent
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.net.exception.ToasterException
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.libcore.resources.Res
import com.dorvavo.libcore.resources.libcore_load_complete
import com.dorvavo.libcore.resources.libcore_loading
import com.dorvavo.libcore.resources.libcore_request_api_error
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/**
 * 描述：ViewModel基础类，需要使用时直接继承此类
 */
open class BaseViewModel : ViewModel() {
    
    /**
     * trySend never suspends, so once the buffer is full any further message is dropped rather
     * than blocking the caller. receiveAsFlow hands each message to just one collector, so a toast
     * is consumed once.
     */
    protected val _toasterEvent = Channel<String>(Channel.BUFFERED)
    val toasterEvent = _toasterEvent.receiveAsFlow()

    protected val _loading = MutableStateFlow(Loading())
    val loading = _loading.asStateFlow()

    /**
     * Bumped by the String showLoading and by hideLoading, so each launched update can tell
     * whether a newer show or hide call has happened since.
     */
    private val loadingSeq = AtomicInteger(0)

    /**
     * Null until the first showTopbar call.
     */
    private val _showTopbar = MutableStateFlow<Boolean?>(null)
    val showTopbarEvent = _showTopbar.asStateFlow()

    private val _title = MutableStateFlow<String?>(null)
    val titleEvent = _title.asStateFlow()

    init {
        Logger.d("lifecycle", "BaseViewModel init: ${this::class.simpleName}")
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d("lifecycle", "BaseViewModel onCleared: ${this::class.simpleName}")
    }

    fun setTitle(title:String?){
        _title.value = title
    }

    fun showTopbar(show:Boolean){
        _showTopbar.value = show
    }

    /**
     * navigate sends with the suspending send inside a coroutine, so a full buffer makes the
     * coroutine wait instead of dropping the event.
     */
    private val _navGationRoute = Channel<NavEvent>(Channel.BUFFERED)
    val navGationRoute = _navGationRoute.receiveAsFlow()

    //导航返回上一页事件
    private val _navGationFinish = Channel<Boolean>(Channel.BUFFERED)
    val navGationFinish = _navGationFinish.receiveAsFlow()

    //当前页面结束事件
    private val _pageGationFinish = Channel<Boolean>(Channel.BUFFERED)
    val pageGationFinish = _pageGationFinish.receiveAsFlow()

    /*
    * 显示提示Toast
    * */
    fun showToast(message:String) {
        _toasterEvent.trySend(message)
    }

    @OptIn(ExperimentalResourceApi::class)
    fun showLoading(res:StringResource) {
        // The resource string is loaded asynchronously, so the loading state changes only after
        // getString returns, not on return from this call.
        viewModelScope.launch {
            val loadingTips = getString(res)
            _loading.value = Loading(true,loadingTips)
        }
    }

    @OptIn(ExperimentalResourceApi::class)
    fun showLoading(loadingTips:String?=null) {
        // The sequence number is taken before launching, so call order and not coroutine
        // completion order decides the final state. Example: showLoading takes 1, hideLoading
        // takes 2. If the show coroutine finishes last, 1 differs from 2 and the hidden state
        // stays.
        val seq = loadingSeq.incrementAndGet()
        viewModelScope.launch {
            val msg = loadingTips?: getString(Res.string.libcore_loading)
            if (seq == loadingSeq.get()) _loading.value = Loading(true, msg )
        }
    }

    @OptIn(ExperimentalResourceApi::class)
    fun hideLoading(tips :String = "") {
        val seq = loadingSeq.incrementAndGet()
        viewModelScope.launch {
            // A blank tips value, including the default empty string, uses the load-complete
            // resource text.
            val msg = if(tips.isBlank()){
                getString(Res.string.libcore_load_complete)
            }else{
                tips
            }
            if (seq == loadingSeq.get()) _loading.value = Loading(false,msg)
        }
    }

    fun navigate(route: Any) {
        viewModelScope.launch {
            _navGationRoute.send(NavEvent(route))
        }
    }

    fun navigate(navEvent: NavEvent) {
        viewModelScope.launch {
            _navGationRoute.send(navEvent)
        }
    }

    fun navFinish() {
        viewModelScope.launch {
            _navGationFinish.send(true)
        }
    }

    fun pageFinsh() {
        viewModelScope.launch {
            _pageGationFinish.send(true)
        }
    }

    /*
    * 执行请求统一入口，加入了Toaster统一错误处理
    * */
    @OptIn(ExperimentalResourceApi::class)
    protected fun launchWithToaster(isShowLoading: Boolean = false, block:suspend ()->Unit) {
        // The whole block, including error handling, runs on IO. State updates here rely on
        // StateFlow and Channel accepting writes from any thread.
        viewModelScope.launch(Dispatchers.IO){
            if (isShowLoading) {
                // 请求之前 显示dialog
                showLoading()
            }
            // Cancellation is rethrown so the coroutine ends normally as cancelled and no toast is
            // shown. The finally block still hides the loading.
            try {
                block()
            } catch (e: CancellationException) {
                // 协程取消时重新抛出
                throw e
            } catch (e: ToasterException) {
                // A null or blank message falls back to the generic request-error text, so a toast
                // is always sent. The same rule holds in the two branches below.
                val msg = e.message?.ifBlank { null }
                    ?: getString(Res.string.libcore_request_api_error)
                _toasterEvent.trySend(msg)
            } catch (e: ApiException) {
                Logger.e("BaseViewModel", "launchWithToaster ApiException: code=${e.code}, msg=${e.message}")
                val msg = e.message?.ifBlank { null }
                    ?: getString(Res.string.libcore_request_api_error)
                _toasterEvent.trySend(msg)
            } catch (e: Exception) {
                Logger.e("BaseViewModel", "launchWithToaster Exception: ${e.message}", e)
                val msg = e.message?.ifBlank { null }
                    ?: getString(Res.string.libcore_request_api_error)
                _toasterEvent.trySend(msg)
            } finally {
                // 请求完成 关闭dialog
                if (isShowLoading) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 安全执行协程任务：内置 loading 显示/隐藏、ApiException 捕获、Toast 统一处理。
     *
     * @param isShowLoading 是否在执行期间显示全局 Loading，默认 false
     * @param showToast     请求失败时是否自动弹出 Toast，默认 true
     * @param onError       请求失败时的回调（在协程内部触发，不在 viewModelScope.launch 的异常处理器中）
     * @param block         实际执行的挂起函数
     */
    @OptIn(ExperimentalResourceApi::class)
    protected fun launchSafe(
        isShowLoading: Boolean = false,
        showToast: Boolean = true,
        onError: ((code: String, message: String) -> Unit)? = null,
        block: suspend () -> Unit
    ) {
        // Unlike launchWithToaster, this reports failures to onError as well, and toasts can be
        // turned off with showToast.
        viewModelScope.launch(Dispatchers.IO) {
            if (isShowLoading) showLoading()
            try {
                block()
            } catch (e: CancellationException) {
                // 协程取消时重新抛出
                throw e
            } catch (e: ApiException) {
                Logger.e("BaseViewModel", "launchSafe ApiException: code=${e.code}, msg=${e.message}")
                // onError runs on Main before the toast is queued.
                withContext(Dispatchers.Main) {
                    onError?.invoke(e.code, e.message)
                }
                if (showToast) {
                    // An ApiException with a null or blank message gives no toast here. The
                    // generic branch below uses the fallback text instead.
                    e.message?.takeIf { it.isNotBlank() }?.let { _toasterEvent.trySend(it) }
                }
            } catch (e: Exception) {
                Logger.e("BaseViewModel", "launchSafe Exception: ${e.message}", e)
                val msg = e.message?.ifBlank { null }
                    ?: getString(Res.string.libcore_request_api_error)
                withContext(Dispatchers.Main) {
                    // Non-API failures are reported with the fixed code "-99".
                    onError?.invoke("-99", msg)
                }
                if (showToast && msg.isNotBlank()) _toasterEvent.trySend(msg)
            } finally {
                if (isShowLoading) hideLoading()
            }
        }
    }

    /**
     * 通用数据请求：将挂起函数执行结果通过 [onSuccess] / [onError] 回调传出。
     *
     * 使用示例：
     * ```kotlin
     * requestRepository(
     *     request = { repository.getLawyerDetail(lawyerId) },
     *     onSuccess = { data -> _detail.value = data },
     *     onError = { code, msg, _ -> _loadError.value = msg }
     * )
     * ```
     *
     * @param request     挂起请求函数，返回 [T] 类型数据
     * @param onSuccess   请求成功时的回调（在 Main 线程执行）
     * @param onError     请求失败时的回调，携带错误码、错误信息和可选原始数据（在 Main 线程执行）
     * @param isShowLoading 是否在执行期间显示全局 Loading，默认 false
     */
    fun <T> requestRepository(
        request: suspend () -> T,
        onSuccess: (data: T) -> Unit,
        onError: (code: String, message: String, data: T?) -> Unit = { _, _, _ -> },
        isShowLoading: Boolean = false,
    ) {
        // The inner try handles request errors itself, so the outer launchWithToaster handlers see
        // only exceptions thrown by the callbacks.
        launchWithToaster(isShowLoading) {
            try {
                val result = request()
                withContext(Dispatchers.Main) { onSuccess(result) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                // data reaches onError only when the cast succeeds. Otherwise it is null.
                withContext(Dispatchers.Main) { onError(e.code, e.message, e.data as? T) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    val fallbackMsg = getString(Res.string.libcore_request_api_error)
                    // Only a null message is replaced by the fallback text. An empty message is
                    // passed through as is.
                    onError("-99", e.message ?: fallbackMsg, null)
                }
            }
        }
    }

    fun <T> requestListEntityRepository(
        _listEntityData: MutableStateFlow<RefreshLoadmoreStatus<T>>,
        pageBean: LoadMorePageBean,
        _totalCount: MutableStateFlow<Int> = MutableStateFlow(0),
        defaultData: List<T> = emptyList(),
        isLoadMore: Boolean = false,
        isShowLoading: Boolean = false,
        request: suspend (HashMap<String, String>) -> BaseListEntity<T>,
    ) {
        // The page number changes before the request is built, and the Loading state is set right
        // away on the calling thread, before any coroutine runs.
        if (isLoadMore) {
            // onError below decrements pageNum, so a failed load-more leaves the counter where it
            // was and a retry asks for the same page again.
            pageBean.pageNum++
            _listEntityData.value = RefreshLoadmoreStatus.Loading(isRefresh = false)
        } else {
            pageBean.pageNum = 1
            _listEntityData.value = RefreshLoadmoreStatus.Loading(isRefresh = true)
        }
        requestRepository(
            request = {
                val options = hashMapOf<String, String>().apply {
                    // The paging parameters are read inside the request lambda, on the IO
                    // coroutine, from the pageBean changed above.
                    put("pageNum", pageBean.pageNum.toString())
                    put("pageSize", pageBean.pageSize.toString())
                }
                request(options)
            },
            onSuccess = { data ->
                _totalCount.value = data.totalCount ?: 0
                // 后端 list 可能为 null，按空列表处理
                val newList = data.list ?: emptyList()
                if (isLoadMore) {
                    // A load-more emits only the new page, not the merged list, so the collector
                    // must append it. Example: with pageSize 20, a page of 20 gives LoadComplete
                    // and a page of 7 gives LoadEnd.
                    _listEntityData.value = if (newList.isNotEmpty() && newList.size >= pageBean.pageSize) {
                        RefreshLoadmoreStatus.LoadComplete(newList, isRefresh = false)
                    } else {
                        RefreshLoadmoreStatus.LoadEnd(newList, isRefresh = false)
                    }
                } else {
                    // A refresh puts defaultData ahead of page one. LoadEnd is chosen by the size
                    // of the fetched list alone, so defaultData does not count toward the pageSize
                    // check.
                    val newData = defaultData + newList
                    _listEntityData.value = if (newList.size < pageBean.pageSize) {
                        RefreshLoadmoreStatus.LoadEnd(newData, isRefresh = true)
                    } else {
                        RefreshLoadmoreStatus.LoadComplete(newData, isRefresh = true)
                    }
                }
            },
            onError = { code, message, _ ->
                pageBean.pageNum--
                _listEntityData.value = RefreshLoadmoreStatus.LoadError(code, message, listOf(), isRefresh = !isLoadMore)
                toast(message)
            },
            isShowLoading = isShowLoading
        )
    }

    /*
    * 分页数据请求
    * */
    fun <T> requestListEntityApi(
        _listEntityData: MutableStateFlow<RefreshLoadmoreStatus<T>>,
        pageBean: LoadMorePageBean,
        _totalCount: MutableStateFlow<Int> = MutableStateFlow(0),
        defaultData: List<T> = emptyList(),
        isLoadMore: Boolean = false,
        isShowLoading: Boolean = false,
        request: suspend (HashMap<String, String>) -> BaseResponse<BaseListEntity<T>>,
    ) {
        // The raw API response is passed through executeApi. When that yields null, an empty
        // BaseListEntity is used, so the success path sees zero items and reports LoadEnd.
        requestListEntityRepository(
            _listEntityData = _listEntityData,
            pageBean = pageBean,
            _totalCount = _totalCount,
            defaultData = defaultData,
            isLoadMore = isLoadMore,
            isShowLoading = isShowLoading,
            request = { options -> executeApi { request(options) } ?: BaseListEntity() },
        )
    }
}
