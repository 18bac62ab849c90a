/*
 * Runs the home screen: onIntent turns each user or lifecycle intent into loads of the overview,
 * prenatal checkup, floor banners, sport band data, recommended articles and AI insight, or into
 * one-at-a-time confirmations. Every result is folded into one MutableStateFlow of HomeUiState,
 * and one-shot effects such as toasts go out through a buffered channel. Plain boolean flags stop
 * overlapping requests and are cleared in finally blocks. homeDataJob is cancelled before each
 * reload, so only the newest home load writes its result. Resume refreshes are throttled by a
 * monotonic time mark that initData also resets.
 */
package com.daltalix.kmp.mod_home.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.mod_home.bean.AiInsightStatus
import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.mod_home.bean.HomeOverviewResult
import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.mod_home.bean.PregnancyStage
import com.daltalix.kmp.mod_home.ui.state.HomeUiStateHolder
import com.daltalix.kmp.mod_home.usecase.GetHealthMonitorCardsUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeFloorBannerUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeOverviewUseCase
import com.daltalix.kmp.mod_home.usecase.GetHomeTodoListUseCase
import com.daltalix.kmp.mod_home.usecase.GetPrenatalCheckUseCase
import com.daltalix.kmp.mod_home.usecase.GetRecommendKnowledgeUseCase
import com.daltalix.kmp.mod_home.usecase.GetSportHealthDataUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.event.BeiyunGuideRequiredEvent
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.HomeMdtGroupIdChangedEvent
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlin.time.TimeSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Members marked internal, including several use cases, _uiState, _effect, isSubmitting and
 * currentArticlePage, can be reached by other code in the same module as well as by this class.
 */
class HomeViewModel(
    internal val getHomeOverviewUseCase: GetHomeOverviewUseCase,
    internal val getPrenatalCheckUseCase: GetPrenatalCheckUseCase,
    internal val getHomeTodoListUseCase: GetHomeTodoListUseCase,
    private val getHealthMonitorCardsUseCase: GetHealthMonitorCardsUseCase,
    private val getSportHealthDataUseCase: GetSportHealthDataUseCase,
    internal val getHomeFloorBannerUseCase: GetHomeFloorBannerUseCase,
    private val getRecommendKnowledgeUseCase: GetRecommendKnowledgeUseCase
) : BaseViewModel() {

    val uiStateHolder = HomeUiStateHolder()

    // 直接暴露 uiStateHolder 中的推荐图片宽高比缓存
    val recommendSectionImageRatioCache: SnapshotStateMap<String, Float>
        get() = uiStateHolder.recommendImageRatioCache

    fun updateRecommendSectionImageRatio(url: String, ratio: Float) {
        uiStateHolder.updateRecommendImageRatio(url, ratio)
    }

    /**
     * Set before the sport band coroutine starts and cleared in its finally block, so a second
     * call made while one is in flight returns at once.
     */
    private var isSportBandLoading = false
    /**
     * Holds the current home load so that loadHomeData can cancel it; cancelling it still runs its
     * finally block, which turns off isRefreshing.
     */
    private var homeDataJob: Job? = null
    private var isRecommendRequesting = false
    internal var isSubmitting = false

    /**
     * The next page to request, counted from 1. It is reset to 1 on refresh and advanced only
     * after a successful page that is not empty.
     */
    internal var currentArticlePage = 1

    // MVI 状态流
    internal val _uiState = MutableStateFlow(
        HomeUiState(
            unreadMsgCount = KVStoreManager.getStore().getInt("key_home_unread_msg_count", 0) ?: 0
        )
    )
    /**
     * A read-only view of _uiState. The unread count starts from the key-value store and falls
     * back to 0 when the store returns null.
     */
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * With BUFFERED capacity, effects queue up instead of being conflated, and receiveAsFlow hands
     * each one to a single collector. trySend fails without suspending once the buffer is full.
     */
    internal val _effect = Channel<HomeEffect>(Channel.BUFFERED)
    val effect: Flow<HomeEffect> = _effect.receiveAsFlow()

    /**
     * refreshOnResume compares against this mark. initData also resets it, so explicit refreshes
     * count toward the throttle too.
     */
    private var lastResumeMark = TimeSource.Monotonic.markNow()
    private var isInitialResume = true

    /**
     * isRefresh only turns on the pull-to-refresh flag, and loadRecommend reloads articles from
     * page 1. For example, Refresh passes both as true, while resume and event refreshes pass
     * neither.
     */
    fun initData(isRefresh: Boolean = false, loadRecommend: Boolean = false) {
        if (isRefresh) {
            _uiState.update { it.copy(isRefreshing = true) }
        }
        isInitialResume = false
        lastResumeMark = TimeSource.Monotonic.markNow()
        loadHomeData()
        if (loadRecommend) {
            loadRecommendArticles(true)
        }
    }

    fun refreshOnResume(minIntervalMs: Long = 3_000) {
        // The first resume always passes. After that, with the default 3000 ms, a resume 1200 ms
        // after the last mark returns here, and one after 3500 ms reloads the home data but not
        // the articles.
        if (!isInitialResume && lastResumeMark.elapsedNow().inWholeMilliseconds < minIntervalMs) return
        isInitialResume = false
        lastResumeMark = TimeSource.Monotonic.markNow()
        initData()
    }

    /**
     * Refresh reloads everything with the spinner and restarts articles at page 1.
     * RefreshFromEvent reloads only the home data, with no spinner.
     */
    fun onIntent(intent: HomeIntent) {
        when (intent) {
            is HomeIntent.Refresh -> initData(isRefresh = true, loadRecommend = true)
            is HomeIntent.ResumeRefresh -> refreshOnResume()
            is HomeIntent.RefreshFromEvent -> initData(isRefresh = false, loadRecommend = false)
            is HomeIntent.UpdateUnreadCount -> _uiState.update { it.copy(unreadMsgCount = intent.count) }
            is HomeIntent.HideAi -> _uiState.update { it.copy(showAi = false) }
            is HomeIntent.ConfirmMdt -> confirmMdt(intent.reservationId)
            is HomeIntent.ConfirmRepro -> confirmRepro(intent.reservationId)
            is HomeIntent.CompleteTodo -> completeTodoTask(intent.task)
            is HomeIntent.LoadMoreArticles -> loadRecommendArticles(isRefresh = false)
            is HomeIntent.RetryAiInsight -> pollAiInsight()
            is HomeIntent.OpenCourseDetail -> openCourseDetail(intent.article)
        }
    }

    private fun openCourseDetail(article: HomeRecommendArticle) {
        // Goes through submit, so a tap is ignored while any other submission is running. The
        // collected results go to CourseDetailCollector together with the launched coroutine's
        // scope and the article.
        submit {
            getRecommendKnowledgeUseCase.fetchCourseDetail(article.id).collect(CourseDetailCollector(this, article))
        }
    }

    private fun loadHomeData() {
        // Cancelling first means a slower earlier load cannot overwrite the state after a newer
        // one has started.
        homeDataJob?.cancel()

        // 启动 AI 解读轮询
        pollAiInsight()

        homeDataJob = viewModelScope.launch {
            try {
                // The three requests run at once as children of homeDataJob. If one throws, the
                // job fails, the others are cancelled, and finally still clears isRefreshing.
                val overviewDeferred = async { getHomeOverviewUseCase().latestAvailableData() }
                val checkupDeferred = async { getPrenatalCheckUseCase().latestAvailableData() }
                val floorDeferred = async {
                    getHomeFloorBannerUseCase.invoke().latestAvailableData()
                }

                // The results are awaited in order, but the requests already run in parallel, so
                // the wait is about as long as the slowest one.
                val overviewRes = overviewDeferred.await()
                val checkupRes = checkupDeferred.await()

                val floorRes = floorDeferred.await()

                // checkupCard is always replaced, with an empty card too when the checkup load
                // produced no data. Banners and adverts keep their previous values unless their
                // has-flags are set.
                _uiState.update { current ->
                    val next = if (overviewRes != null) mergeOverview(current, overviewRes) else current
                    // hasLoadedOverview becomes true even when the overview result is null. For
                    // example, a floor result with hasMoreFunction false and hasRecommendAdvert
                    // true keeps the old banners but replaces the adverts.
                    next.copy(
                        checkupCard = checkupRes ?: HomeCheckupCardModel(),
                        floorBanners = if (floorRes != null && floorRes.hasMoreFunction) floorRes.moreFunctions else next.floorBanners,
                        recommendAdverts = if (floorRes != null && floorRes.hasRecommendAdvert) floorRes.recommendAdverts else next.recommendAdverts,
                        isRefreshing = false,
                        hasLoadedOverview = true
                    )
                }

                if (overviewRes != null) {
                    // Host events fire only after the state holds the merged overview, and only
                    // when an overview arrived.
                    notifyHost(overviewRes)
                }

                // 首页数据加载完成后，若需展示运动健康卡片则加载手环数据
                if (_uiState.value.visibleSportHealthCard != null) {
                    // visibleSportHealthCard is read after the merge, so the band data loads only
                    // if the new state shows the card.
                    loadSportBandData()
                }
            } finally {
                // 确保即使发生异常也能关闭 refreshing 状态
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    private fun loadSportBandData() {
        // When sportHealthCard is null, the ?.copy calls below leave it null, so the loading flag
        // changes only on an existing card.
        if (isSportBandLoading || _uiState.value.visibleSportHealthCard == null) return
        isSportBandLoading = true

        viewModelScope.launch {
            try {
                _uiState.update { state ->
                    state.copy(
                        sportHealthCard = state.sportHealthCard?.copy(
                            isLoading = true
                        )
                    )
                }

                // Each Success replaces the whole card with res.data, and any other result is
                // ignored. The finally block then clears isLoading on whatever card the state ends
                // up holding.
                getSportHealthDataUseCase().collect { res ->
                    if (res is ApiResult.Success) {
                        _uiState.update { state ->
                            state.copy(sportHealthCard = res.data)
                        }
                    }
                }
            } finally {
                _uiState.update { state ->
                    state.copy(
                        sportHealthCard = state.sportHealthCard?.copy(
                            isLoading = false
                        )
                    )
                }
                // The flag is cleared last, after the loading state has been reset.
                isSportBandLoading = false
            }
        }
    }

    private fun mergeOverview(current: HomeUiState, res: HomeOverviewResult): HomeUiState {
        val finalAiStatus = when {
            // The server's AI status is taken only while the current status is GENERATING and no
            // text has arrived. Otherwise the status already in the state, for example one set by
            // polling, wins over the overview response.
            current.overview.aiInsightStatus == AiInsightStatus.GENERATING && current.overview.aiInsightText.isNullOrBlank() ->
                res.overview.aiInsightStatus

            else ->
                current.overview.aiInsightStatus
        }

        val finalShowSportCard = when {
            // If there is no monitor card list, the current card is kept. If there is a list but
            // no sport card flag, the card is hidden (null). If both are present, the response
            // card is used, or the current card when the response card is null.
            !res.hasMonitorCardList -> current.sportHealthCard
            else -> {
                if (res.hasSportHealthCard) {
                    res.sportHealthCard ?: current.sportHealthCard
                } else {
                    null
                }
            }
        }

        // Each has-flag decides whether its section is replaced, so a partial response keeps
        // earlier content. AI text, title and update time also prefer the values already in the
        // state: current text "A" and response text "B" gives "A", while current null gives "B".
        return current.copy(
            overview = res.overview.copy(
                aiInsightText = current.overview.aiInsightText ?: res.overview.aiInsightText,
                aiInsightTitle = current.overview.aiInsightTitle ?: res.overview.aiInsightTitle,
                aiInsightUpdateTime = current.overview.aiInsightUpdateTime
                    ?: res.overview.aiInsightUpdateTime,
                aiInsightStatus = finalAiStatus
            ),
            todoTasks = if (res.hasTodoBacklog) res.todoTasks else current.todoTasks,
            monitorCards = if (res.hasMonitorCardList) res.monitorCards else current.monitorCards,
            sportHealthCard = finalShowSportCard,
            doctorAgents = if (res.hasMdtList) res.doctorAgents else current.doctorAgents,
            showSportCard = if (res.hasMonitorCardList) res.showSportHealthCard else current.showSportCard
        )
    }

    private fun notifyHost(res: HomeOverviewResult) {
        // 将 overview 返回的 MDT 群组 ID 通知给宿主
        GlobalEventBus.emit(
            HomeMdtGroupIdChangedEvent(
                res.groupId
            )
        )

        // 引导备孕信息填写
        val overview = res.overview
        // hasFilledScale is compared with == false, so only an explicit false, together with the
        // NOT_PREGNANT stage, raises the guide event.
        if (overview.stage == PregnancyStage.NOT_PREGNANT && overview.hasFilledScale == false) {
            GlobalEventBus.emit(
                BeiyunGuideRequiredEvent(
                    templateId = overview.reproductiveTemplateId,
                    recordId = overview.reproductiveRecordId
                )
            )
        }
    }

    private fun pollAiInsight() {
        // Each call starts a new collection that nothing tracks or cancels, so reloads and retries
        // can leave several running together. The results go to AiInsightCollector with this view
        // model.
        viewModelScope.launch {
            getHomeOverviewUseCase.fetchAiInsight().collect(AiInsightCollector(this@HomeViewModel))
        }
    }

    /**
     * 加载推荐文章，isRefresh 为 true 时从第一页重新加载。
     */
    private fun loadRecommendArticles(isRefresh: Boolean) {
        // A request already in flight turns away both refresh and load-more calls, and the call is
        // not queued.
        if (isRecommendRequesting) return

        // A refresh resets the page and skips the other checks. Load-more stops if it is already
        // loading or the last page was short: after a page of 7, hasMoreArticles is false until
        // the next refresh.
        if (isRefresh) currentArticlePage = 1 else if (_uiState.value.isLoadingMoreArticles || !_uiState.value.hasMoreArticles) return

        if (!isRefresh) {
            // Only load-more shows the footer loading flag; a refresh replaces the list directly.
            _uiState.update { it.copy(isLoadingMoreArticles = true) }
        }
        isRecommendRequesting = true

        viewModelScope.launch {
            try {
                // pageSize 10 matches the threshold used below for hasMoreArticles.
                getRecommendKnowledgeUseCase(pageNum = currentArticlePage, pageSize = 10).collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val newArticles = result.data

                            _uiState.update { currentState ->
                                val mergedList = if (isRefresh) {
                                    newArticles
                                } else {
                                    // 合并并根据 ID 去重
                                    (currentState.recommendArticles + newArticles).distinctBy { it.id }
                                }

                                // distinctBy keeps the first occurrence, so an article already
                                // shown keeps its place. A page of 10 sets hasMoreArticles true,
                                // and a page of 9 sets it false.
                                currentState.copy(
                                    recommendArticles = mergedList,
                                    isLoadingMoreArticles = false,
                                    hasMoreArticles = newArticles.size >= 10
                                )
                            }
                            // An empty page leaves the page number unchanged. The size check above
                            // has already set hasMoreArticles false.
                            if (newArticles.isNotEmpty()) {
                                currentArticlePage++
                            }
                        }
                        is ApiResult.Error -> {
                            _uiState.update {
                                // A failed refresh clears the list. A failed load-more only resets
                                // the footer flag and keeps the page number, so the next load-more
                                // asks for the same page again.
                                if (isRefresh) {
                                    it.copy(
                                        recommendArticles = emptyList()
                                    )
                                } else {
                                    it.copy(
                                        isLoadingMoreArticles = false
                                    )
                                }
                            }
                            // trySend does not suspend inside collect. The toast is dropped if the
                            // buffer is full.
                            result.message?.let { _effect.trySend(HomeEffect.ShowToast(it)) }
                        }
                        else -> {}
                    }
                }
            } finally {
                // Cleared in finally, so cancellation or an exception does not leave articles
                // blocked for good.
                isRecommendRequesting = false
            }
        }
    }

    private fun submit(block: suspend () -> Unit) {
        // Only one submission runs at a time; later calls are dropped, not queued. The flag and
        // the loading indicator are reset in finally, even on failure.
        if (isSubmitting) return
        isSubmitting = true
        showLoading()

        viewModelScope.launch {
            try {
                block()
            } finally {
                isSubmitting = false
                hideLoading()
            }
        }
    }

    /**
     * Waits for the flow to complete and ignores Cache emissions. It returns the data of the last
     * remaining result, or null when only cache results or none arrive, or when that last result
     * has no data.
     */
    internal suspend fun <T> Flow<ApiResult<T>>.latestAvailableData(): T? {
        return this
            .filter { it !is ApiResult.Cache }
            .lastOrNull()
            ?.data
    }

    /**
     * Unlike loadHomeData, an Error keeps the current card. Each Success replaces the card, and
     * the return value is the message of the last Error, or null when there was none.
     */
    internal suspend fun refreshCheckupCard(): String? {
        var err: String? = null
        getPrenatalCheckUseCase().collect { result ->
            when (result) {
                is ApiResult.Success -> {
                    _uiState.update {
                        it.copy(
                            checkupCard = result.data
                        )
                    }
                }

                is ApiResult.Error -> {
                    err = result.message
                }

                is ApiResult.Cache -> {}
            }
        }
        return err
    }

    private fun confirmMdt(reservationId: String) {
        // Goes through submit, so a repeated tap while it is running is ignored. Each result is
        // passed to confirmMdtResult.
        submit {
            getPrenatalCheckUseCase.confirmMdt(reservationId).collect { confirmMdtResult(it) }
        }
    }

    private fun confirmRepro(reservationId: String) {
        // Same guard as confirmMdt. Results are passed to confirmReproResult.
        submit {
            getPrenatalCheckUseCase.confirmRepro(reservationId).collect { confirmReproResult(it) }
        }
    }

    private fun completeTodoTask(task: HomeTodoTask) {
        // These three task types are completed in place under the submit guard. Every other type
        // navigates instead.
        when (task.taskType) {
            HomeTodoTaskType.MEDICATION,
            HomeTodoTaskType.CONTRACTS,
            HomeTodoTaskType.AI_DOCTOR_ADVICE -> {
                submit { handleTodoTaskCompletion(task) }
            }
            else -> {
                // A non-blank customJumpUrl wins. For example, a customJumpUrl of "  " falls back
                // to jumpUrl, and if that is blank too, nothing happens.
                val route = task.customJumpUrl?.takeIf { it.isNotBlank() } ?: task.jumpUrl
                if (route.isNotBlank()) {
                    // navigateToTodoTarget sends with send, which suspends when the buffer is
                    // full, so it needs a coroutine, unlike the trySend calls elsewhere.
                    viewModelScope.launch {
                        navigateToTodoTarget(route, task)
                    }
                }
            }
        }
    }

    internal fun removeTodoTask(uniqueKey: String) {
        // Removes every task with that key, and does nothing when none matches.
        _uiState.update { state ->
            state.copy(todoTasks = state.todoTasks.filterNot { it.uniqueKey == uniqueKey })
        }
    }
}
