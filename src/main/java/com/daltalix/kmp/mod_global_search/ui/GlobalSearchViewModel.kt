/*
 * Drives the global search screen through one immutable UI state exposed as a StateFlow, with
 * every change going through atomic update calls from the UI and from coroutines. Keyword edits
 * are pushed into a replaying flow that the association use case turns into suggestion lists.
 * Searches run per tab type via the search use case, and each result variant is merged into the
 * matching state fields. The first comprehensive page is kept in rawPage1Data, and allDataPageNum
 * limits pull-to-load to one second page. A search with homePageFlag 1 must therefore come first
 * to reset that paging.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_global_search.bean.BaseGlobalSearchResultData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchContentViewType
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultGrowTutorialData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchType
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.domain.model.GlobalSearchUiState
import com.daltalix.kmp.mod_global_search.domain.model.VideoUiModel
import com.daltalix.kmp.mod_global_search.domain.usecase.GlobalSearchUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchAssociationUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchBoardUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchExecutionResult
import com.daltalix.kmp.mod_global_search.domain.usecase.SearchHistoryUseCase
import com.daltalix.kmp.mod_global_search.domain.usecase.TopicCourseDetailUseCase
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GlobalSearchViewModel(
    private val historyUseCase: SearchHistoryUseCase,
    private val boardUseCase: SearchBoardUseCase,
    private val associationUseCase: SearchAssociationUseCase,
    private val searchUseCase: GlobalSearchUseCase,
    private val courseDetailUseCase: TopicCourseDetailUseCase
) : BaseViewModel() {

    /**
     * All state changes use update, which retries on contention, so writes from the several
     * collectors launched below are not lost to each other.
     */
    private val _uiState = MutableStateFlow(GlobalSearchUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * extraBufferCapacity 1 lets the non-suspending tryEmit in globalSearch hand the event over
     * without waiting for a collector; an emission while nobody collects is dropped.
     */
    val hideKeyboardEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * replay 1 keeps the latest keyword, so the association collector started in init still sees a
     * value emitted before it subscribed.
     */
    private val keywordInputFlow = MutableSharedFlow<String>(replay = 1)

    // 搜索页第一页原始数据
    private var rawPage1Data: List<BaseGlobalSearchResultData>? = null
    /**
     * 0 means only the first comprehensive page is loaded; onPullLoadData sets it to 1 after a
     * successful second page, and a first-page search resets it to 0.
     */
    private var allDataPageNum = 0

    // The search request currently in flight, if any.
    private var searchJob: Job? = null


    /**
     * Started once per ViewModel, so suggestions follow the keyword for the whole lifetime of
     * viewModelScope.
     */
    init {
        // 监听搜索输入的文本变化，进行下拉关联词请求
        observeSearchAssociation()
    }

    /**
     * Starts four independent loads that run at the same time, with no ordering between them;
     * guess-you-like is requested as a first request.
     */
    fun initBoardData() {
        getSearchHistory()
        getGuessYouLike(true)
        getGlobalSearchHotspotList()
        getGlobalSearchTables()
    }

    /**
     * The menu opens only when the list is non-empty and the current keyword is not blank, so
     * suggestions arriving after the field was cleared do not reopen it.
     */
    private fun observeSearchAssociation() {
        viewModelScope.launch {
            associationUseCase.observeAssociation(keywordInputFlow)
                .collect { list ->
                    _uiState.update { it.copy(isAssociationMenuVisible = list.isNotEmpty() && !it.keyword.isBlank(), associationList = list) }
                }
        }
    }

    /**
     * Passing false updates the text without asking for suggestions, as onProblemItemClick does
     * when a chosen item is searched directly.
     */
    fun setSearchKeyword(keyword: String, triggerAssociation: Boolean = true) {
        _uiState.update { it.copy(keyword = keyword) }
        if (triggerAssociation) {
            keywordInputFlow.tryEmit(keyword)
        }
    }

    fun showOrHideAssociationDataMenu(isShow: Boolean) {
        _uiState.update { it.copy(isAssociationMenuVisible = isShow) }
    }

    fun setDeleteHistoryMode(isDelete: Boolean) {
        _uiState.update { it.copy(isDeleteHistoryMode = isDelete) }
    }

    fun setShowDeleteConfirmDialog(show: Boolean) {
        _uiState.update { it.copy(showDeleteConfirmDialog = show) }
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise a search runs only if that type has
     * no cached results: switching to type 2 with an empty science list but a non-empty tutorial
     * list does not search. Types 4 and unlisted ones always search.
     */
    fun changeCurGlobalSearchTab(tab: GlobalSearchTabData) {
        val curTab = _uiState.value.currentTab
        if (curTab?.searchType == tab.searchType) return

        _uiState.update { it.copy(currentTab = tab) }

        val keyword = uiState.value.keyword
        if (keyword.isNotBlank()) {
            val shouldSearch = when (tab.searchType) {
                0 -> _uiState.value.comprehensiveResult.isEmpty()
                1 -> _uiState.value.toolResultList.isNullOrEmpty()
                2 -> _uiState.value.popularizationOfScienceResultList.isNullOrEmpty() && _uiState.value.growTutorialResultList.isNullOrEmpty()
                3 -> _uiState.value.sugarControlResultList.isNullOrEmpty() && _uiState.value.userKnowledgeResultList.isNullOrEmpty()
                5 -> _uiState.value.servicePackageResultList.isNullOrEmpty()
                else -> true
            }
            if (shouldSearch) {
                // Only the comprehensive tab (type 0) is loaded as a first page, which resets
                // paging; isCleanOtherTabData false keeps other tabs' cached lists.
                globalSearch(keyword, type = tab.searchType, homePageFlag = if (tab.searchType == 0) 1 else 0, isCleanOtherTabData = false)
            }
        }
    }

    /**
     * The default type is read at call time from the current tab, falling back to 0 when no tab is
     * selected yet.
     */
    fun globalSearch(keyword: String, problemId: String? = null,
                     type: Int = _uiState.value.currentTab?.searchType ?: 0,
                     homePageFlag: Int? = 1, excludeIds: List<String>? = null, isCleanOtherTabData: Boolean = true,
                     callback: ((Boolean) -> Unit)? = null) {
        hideKeyboardEvent.tryEmit(Unit)
        // A first-page search drops earlier paging data, so rawPage1Data is null when handed to
        // executeSearch below and a new pull-to-load is allowed.
        if (homePageFlag == 1) {
            allDataPageNum = 0
            rawPage1Data = null
        }

        // The comprehensive result is emptied only for a first-page comprehensive search; other
        // types' lists are cleared only when isCleanOtherTabData is true, so a later tab switch
        // refetches them.
        _uiState.update { state ->
            state.copy(
                contentViewType = GlobalSearchContentViewType.SEARCH_RESULT,
                isAssociationMenuVisible = false,
                comprehensiveResult = if (homePageFlag == 1 && type == 0) ComprehensiveResultUiModel() else state.comprehensiveResult,
                toolResultList = if (isCleanOtherTabData && type != 1) null else state.toolResultList,
                popularizationOfScienceResultList = if (isCleanOtherTabData && type != 2) null else state.popularizationOfScienceResultList,
                growTutorialResultList = if (isCleanOtherTabData && type != 2) null else state.growTutorialResultList,
                sugarControlResultList = if (isCleanOtherTabData && type != 3) null else state.sugarControlResultList,
                userKnowledgeResultList = if (isCleanOtherTabData && type != 3) null else state.userKnowledgeResultList,
                servicePackageResultList = if (isCleanOtherTabData && type != 5) null else state.servicePackageResultList,
                isComprehensivePage2Loading = false
            )
        }

        // Cancelling the previous job stops an older keyword's results from overwriting the newer
        // search's state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            showLoading()
            searchUseCase.executeSearch(keyword, type, homePageFlag, problemId, excludeIds, rawPage1Data)
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is SearchExecutionResult.Comprehensive -> {
                            // Only a first-page response replaces the stored raw page, which
                            // onPullLoadData later reads for its exclusion ids.
                            if (homePageFlag == 1) rawPage1Data = result.rawPage1
                            _uiState.update { it.copy(comprehensiveResult = result.comprehensiveResult, isComprehensivePage2Loading = false) }
                            callback?.invoke(result.isSuccess)
                        }
                        is SearchExecutionResult.Tools -> {
                            _uiState.update { it.copy(toolResultList = result.list) }
                            callback?.invoke(result.isSuccess)
                        }
                        is SearchExecutionResult.Videos -> {
                            _uiState.update { it.copy(popularizationOfScienceResultList = result.scienceVideos, growTutorialResultList = result.growTutorials) }
                            callback?.invoke(result.isSuccess)
                        }
                        is SearchExecutionResult.Knowledge -> {
                            _uiState.update { it.copy(sugarControlResultList = result.sugarControls, userKnowledgeResultList = result.userKnowledges) }
                            callback?.invoke(result.isSuccess)
                        }
                        is SearchExecutionResult.ServicePackages -> {
                            _uiState.update { it.copy(servicePackageResultList = result.list) }
                            callback?.invoke(result.isSuccess)
                        }
                        is SearchExecutionResult.Failure -> {
                            // A failure leaves the existing state as it is and only reports false
                            // to the caller.
                            callback?.invoke(false)
                        }
                    }
                }
        }
    }

    /**
     * Every emission of tabs reselects the first tab; with an empty list nothing is selected, and
     * if the first tab's type is already current, changeCurGlobalSearchTab returns without
     * searching.
     */
    fun getGlobalSearchTables() {
        viewModelScope.launch {
            boardUseCase.getSearchTabs().collect { tabs ->
                _uiState.update { it.copy(tabs = tabs) }
                tabs.getOrNull(0)?.let { changeCurGlobalSearchTab(it) }
            }
        }
    }

    fun getSearchHistory() {
        viewModelScope.launch {
            historyUseCase.getSearchHistory().collect { history ->
                _uiState.update { it.copy(historyList = history) }
            }
        }
    }

    /**
     * The refreshing flag is set before launching so the UI sees it at once; null data counts as
     * failure and keeps the previous list.
     */
    fun getGuessYouLike(isFirstRequest: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        _uiState.update { it.copy(isGuessYouLikeRefreshing = true) }
        viewModelScope.launch {
            boardUseCase.getGuessYouLike(isFirstRequest).collect { data ->
                _uiState.update { it.copy(isGuessYouLikeRefreshing = false) }
                if (data != null) {
                    _uiState.update { it.copy(guessYouLikeList = data) }
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun getGlobalSearchHotspotList() {
        viewModelScope.launch {
            boardUseCase.getHotspots().collect { data ->
                _uiState.update { it.copy(hotspotList = data) }
            }
        }
    }

    /**
     * The list is updated optimistically before the use case runs, removing every entry equal to
     * the keyword; the empty collect only runs the flow and ignores its result.
     */
    fun deleteHistoryItem(keyword: String) {
        _uiState.update { it.copy(historyList = it.historyList.filter { h -> h != keyword }) }
        viewModelScope.launch {
            historyUseCase.deleteHistoryItem(keyword).collect {}
        }
    }

    /**
     * Clears the shown history immediately, then runs the deletion flow without using its result.
     */
    fun deleteAllHistory() {
        _uiState.update { it.copy(historyList = emptyList()) }
        viewModelScope.launch {
            historyUseCase.deleteAllHistory().collect {}
        }
    }

    /**
     * Always searches the comprehensive type as a first page, passing the problem id along.
     */
    fun onProblemItemClick(problem: String, problemId: String? = null) {
        setSearchKeyword(problem, triggerAssociation = false)
        globalSearch(problem, problemId, 0, homePageFlag = 1)
    }

    /**
     * Stops when a second page already loaded or the page-2 flag is set. Example: after page 1,
     * allDataPageNum is 0, so a pull proceeds; success sets it to 1 and later pulls return here
     * until a new first-page search.
     */
    fun onPullLoadData() {
        if (allDataPageNum != 0 || _uiState.value.isComprehensivePage2Loading) return

        val keyword = _uiState.value.keyword
        // Collects ids of first-page items in the four listed types, dropping null ids, so the
        // second page can leave them out; null when no first page is stored.
        val excludeIds = rawPage1Data?.filter {
            it.searchType == GlobalSearchType.SUGAR_CONTROL.searchType ||
                    it.searchType == GlobalSearchType.USER_KNOWLEDGE.searchType ||
                    it.searchType == GlobalSearchType.CONVERSATION.searchType ||
                    it.searchType == GlobalSearchType.DYNAMICS.searchType
        }?.mapNotNull { it.id }

        _uiState.update { it.copy(isComprehensivePage2Loading = true) }

        globalSearch(
            keyword = keyword,
            problemId = null,
            type = 0,
            homePageFlag = 0,
            excludeIds = excludeIds,
            isCleanOtherTabData = false
        ) { isSuccess ->
            if (isSuccess) {
                // On failure the counter stays 0, so the user can pull again.
                allDataPageNum = 1
            }
            _uiState.update { it.copy(isComprehensivePage2Loading = false) }
        }
    }

    /**
     * Routes by the concrete raw data class; a null categoryId becomes 0, which matches no branch,
     * so nothing opens.
     */
    fun onVideoResultItemClick(video: VideoUiModel) {
        if (video.rawData is GlobalSearchResultPopularizationOfScienceData) {
            NativeHostNavigator.open(NativeHostRoute("knowledge_expert_detail", params = mapOf("id" to video.id, "isGlobalSearchJump" to "1")))
        } else if (video.rawData is GlobalSearchResultGrowTutorialData) {
            when (video.categoryId ?: 0) {
                2 -> {
                    val id = video.id
                    viewModelScope.launch {
                        showLoading()
                        courseDetailUseCase.getTopicCourseDetail(id).collect { result ->
                            hideLoading()
                            if (result is ApiResult.Success) {
                                // courseType 2 selects the exercise detail route; null data or a
                                // null courseType becomes -1 and opens the plain detail route.
                                val courseType = (result.data?.courseType ?: -1) == 2
                                val routeStr = if (courseType) "knowledge_course_detail_exercise" else "knowledge_course_detail"
                                NativeHostNavigator.open(NativeHostRoute(routeStr, params = mapOf("topicId" to id, "topicName" to video.title)))
                            } else if (result is ApiResult.Error) {
                                // An error result is shown to the user as a toast with its
                                // message.
                                result.message.toast()
                            }
                        }
                    }
                }
                // Categories 4 and 6 open the player directly without a detail request, passing
                // missing URLs as empty strings.
                4, 6 -> NativeHostNavigator.open(NativeHostRoute(
                    "knowledge_course_play",
                    params = mapOf(
                        "topicId" to video.id,
                        "name" to video.title,
                        "coverUrl" to (video.thumbImageUrl ?: ""),
                        "contentUrl" to (video.contentUrl ?: "")
                    )
                ))
            }
        }
    }

    /**
     * From results, back returns to the search content view and keeps the results in state; from
     * any other view it closes the page.
     */
    fun handleBackClick() {
        if (_uiState.value.contentViewType == GlobalSearchContentViewType.SEARCH_RESULT) {
            _uiState.update { it.copy(contentViewType = GlobalSearchContentViewType.SEARCH_CONTENT) }
        } else {
            pageFinsh()
        }
    }
}
