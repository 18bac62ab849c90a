/*
 * Holds the state of a global search screen as StateFlows that the view observes, and fills them
 * from network calls made through launchClient. A search first clears cached lists as its flags
 * require, hides the keyboard and switches to the result view. handleGlobalSearchResult then turns
 * the raw items into typed results and stores them in the list for the requested type. The 'all'
 * type keeps a first and a second page, and onPullLoadData fetches the second. Switching tabs
 * reuses a cached list and searches only when that tab has nothing yet. Other calls load history,
 * hot topics, suggestions, tabs and the paged 'guess you like' list, and a result click opens a
 * video screen, first recording grow-tutorial videos in a local watch-history table.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.BaseGlobalSearchResultData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchContentViewType
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchProblemData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultGrowTutorialData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultToolData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchTabData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchType
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 全局搜索 viewmodel
 */
class GlobalSearchViewModel : BaseViewModel() {

    /**
     * Created on first use and shared by handleGlobalSearchResult and convertData for the JSON
     * round trip of each result item.
     */
    private val gson by lazy { Gson() }

    // 当前搜索关键词
    val searchKeyword = MutableStateFlow("")
    /**
     * Only updates the keyword flow and starts no search, so callers run globalSearch separately.
     */
    fun setSearchKeyword(keyword: String) {
        searchKeyword.value = keyword
    }

    // 显示or隐藏关联数据菜单
    val showAssociationDataMenu = MutableStateFlow(false)
    /**
     * getSearchAssociation calls this with whether the returned suggestion list is non-empty.
     */
    fun showOrHideAssociationDataMenu(isShow: Boolean) {
        showAssociationDataMenu.value = isShow
    }
    // 搜索联想返回的数据
    val searchAssociationData = MutableStateFlow<List<GlobalSearchProblemData>>(listOf())

    // 当前所选择的全局搜索tab
    val curGlobalSearchTab = MutableStateFlow<GlobalSearchTabData?>(null)

    // 当前要显示的内容界面类型
    val curContentViewType = MutableStateFlow(GlobalSearchContentViewType.SEARCH_CONTENT)

    // 全局搜索界面的tab数据
    val searchTabList = MutableStateFlow<List<GlobalSearchTabData>>(listOf())

    // 全局搜索界面的历史搜索列表数据
    val globalSearchHistoryData = MutableStateFlow<List<String>>(listOf())

    // 全局搜索界面的热点问题列表数据
    val globalSearchHotSpotData = MutableStateFlow<List<GlobalSearchProblemData>>(listOf())

    // 要显示的全局搜索内容界面（全部tab）列表数据，第一页数据
    val allResultDataList = MutableStateFlow<List<BaseGlobalSearchResultData>?>(null)

    // 要显示的全局搜索内容界面（全部tab）列表数据，第二页数据
    val allResultDataList2 = MutableStateFlow<List<BaseGlobalSearchResultData>?>(null)

    // 搜索返回的工具tab数据
    val toolResultDataList = MutableStateFlow<List<GlobalSearchResultToolData>?>(null)

    // 搜索返回的科普tab数据
    val popularizationOfScienceResultDataList = MutableStateFlow<List<GlobalSearchResultPopularizationOfScienceData>?>(null)

    // 搜索返回的生长引导tab数据
    val growTutorialResultDataList = MutableStateFlow<List<GlobalSearchResultGrowTutorialData>?>(null)

    // 搜索返回的血糖管理tab数据
    val sugarControlResultDataList = MutableStateFlow<List<GlobalSearchResultSugarControlData>?>(null)

    // 搜索返回的用户知识库tab数据
    val userKnowledgeResultDataList = MutableStateFlow<List<GlobalSearchResultUserKnowledgeData>?>(null)

    // 搜索返回的服务包tab数据
    val servicePackageResultDataList = MutableStateFlow<List<GlobalSearchResultServicePackageData>?>(null)

    // 处理全部界面的分页加载
    // 当前加载的页码 0:第一页 1:第二页
    var allDataPageNum = 0

    // 【为你猜想】的请求次数
    private var getGuessYouLikeRequestCount = 1

    // 展示/隐藏输入法键盘
    var showOrHideSoftKeyboard: ((isShow: Boolean) -> Unit)? = null
    // 展示通用提示弹窗
    var onShowTipsDialog: ((
        title: String?,
        content: String?,
        gravity: String?,
        contentListener: ((dialog: MessageDialog) -> Unit)?,
        rightText: String?,
        rightClickListener: ((dialog: MessageDialog) -> Unit)?
    ) -> Unit)? = null

    /**
     * 切换搜索tab
     */
    fun changeCurGlobalSearchTab(tab: GlobalSearchTabData) {
        // Selecting the tab with the same searchType again does nothing, so when
        // globalSearchTables picks a first tab that is already current, no request starts.
        if (curGlobalSearchTab.value?.searchType == tab.searchType) {
            return
        }
        curGlobalSearchTab.value = tab
        // With a blank keyword only the selection changes, since there is nothing to search for
        // yet.
        val isSearchKeywordNotEmpty = searchKeyword.value.isNotBlank()
        if (!isSearchKeywordNotEmpty) return
        // Maps each search type to whether its cached result is missing. Types 2 and 3 each cover
        // two lists and count as missing only when both are null or empty. Type 4 and any other
        // type are absent from the map, so switching to them never searches.
        val switchMap: HashMap<Int, Boolean> = hashMapOf()
        // isNullOrEmpty treats a finished empty search like one never run, so a tab whose last
        // search found nothing is searched again each time it is selected.
        switchMap[0] = allResultDataList.value.isNullOrEmpty()
        switchMap[1] = toolResultDataList.value.isNullOrEmpty()
        switchMap[2] =
            popularizationOfScienceResultDataList.value.isNullOrEmpty() && growTutorialResultDataList.value.isNullOrEmpty()
        switchMap[3] =
            sugarControlResultDataList.value.isNullOrEmpty() && userKnowledgeResultDataList.value.isNullOrEmpty()
        switchMap[5] = servicePackageResultDataList.value.isNullOrEmpty()
        // Example: the keyword is set and the user moves to tab type 1 while toolResultDataList is
        // null. A type 1 search runs with homePageFlag 0 and isCleanOtherTabData false, which
        // keeps the other tabs' lists cached. Moving to type 0 passes homePageFlag 1 instead,
        // which resets paging.
        if (switchMap.containsKey(tab.searchType) && switchMap[tab.searchType] == true) {
            globalSearch(
                keyword = searchKeyword.value,
                type = tab.searchType,
                homePageFlag = if (tab.searchType == 0) 1 else 0,
                isCleanOtherTabData = false
            )
        }
    }

    /**
     * 全局搜索
     * @param keyword：关键词
     * @param problemId：热点问题id
     * @param type：搜索类型，默认取当前tab对应的搜索类型（0:全部 1:工具 2:科普和生长引导 3:控糖和用户知识 5:服务包）
     * @param homePageFlag：首页标识，1:首页 0:不是首页，只有在首页的搜索，才单独处理
     */
    fun globalSearch(
        keyword: String,
        problemId: String? = null,
        type: Int = curGlobalSearchTab.value?.searchType ?: 0,
        homePageFlag: Int? = 1,
        excludeIds: List<String>? = null,
        isCleanOtherTabData: Boolean = true,
        callback: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // The default homePageFlag is 1, so a plain call for any type resets paging and drops both
        // pages of the 'all' list before searching. onPullLoadData passes 0 to keep the first
        // page.
        if (homePageFlag == 1) {
            // 首页标识为1，则重置分页的页码为0
            allDataPageNum = 0
            allResultDataList.value = null
            allResultDataList2.value = null
        }
        // Clears every list except those of the requested type, so results of an earlier keyword
        // cannot appear when another tab is opened later.
        if (isCleanOtherTabData) {
            // 是否清空其它tab的数据
            if (type != 0) {
                allResultDataList.value = null
                allResultDataList2.value = null
            }
            if (type != 1) {
                toolResultDataList.value = null
            }
            if (type != 2) {
                popularizationOfScienceResultDataList.value = null
                growTutorialResultDataList.value = null
            }
            if (type != 3) {
                sugarControlResultDataList.value = null
                userKnowledgeResultDataList.value = null
            }
            if (type != 5) {
                servicePackageResultDataList.value = null
            }
        }
        // These run before the request, so the keyboard is hidden and the result view shown even
        // if the request then fails.
        showOrHideSoftKeyboard?.invoke(false)
        curContentViewType.value = GlobalSearchContentViewType.SEARCH_RESULT
        val requestParams = hashMapOf<String, String>()
        requestParams["keyword"] = keyword
        // homePageFlag is sent as given only for type 0, with null becoming 1, and every other
        // type sends 0. Example: type 1 called with homePageFlag 1 sends homePageFlag=0, although
        // the local reset above has already run.
        val searchFlag = if (type == 0) {
            homePageFlag ?: 1
        } else {
            0
        }
        requestParams["homePageFlag"] = searchFlag.toString()
        // problemId is added only when a hot topic or suggestion supplied one.
        problemId?.apply {
            requestParams["problemId"] = this
        }
        requestParams["type"] = type.toString()
        // Missing account values are sent as empty strings rather than left out.
        requestParams["orgnationId"] = AccountHelper.selectHospitalId ?: ""
        requestParams["hospitalId"] = AccountHelper.pregnancyInfo?.hospitalId ?: ""
        // On failure the result handler still runs with null data, so the requested list becomes
        // an empty list rather than null, and the callback reports false. changeCurGlobalSearchTab
        // treats both states as missing.
        launchClient(
            request = {
                HttpRepo.globalSearchService.globalSearch(requestParams, excludeIds?.toMutableList())
            },
            success = { data, _, _ ->
                handleGlobalSearchResult(type, homePageFlag, data)
                callback?.invoke(true)
            },
            error = { msg, _, _ ->
                Log.e("qqzzxx", msg)
                handleGlobalSearchResult(type, homePageFlag, null)
                callback?.invoke(false)
            },
            showLoading = true
        )
    }

    // 处理全局搜索返回的数据
    private fun handleGlobalSearchResult(type: Int, homePageFlag: Int?, data: List<*>?) {
        val resList = arrayListOf<BaseGlobalSearchResultData>()
        // Each raw item is serialized back to JSON, read once as the base type to get its
        // searchType, then parsed again as the matching subclass. Items whose searchType matches
        // none of the six branches are dropped, and null data yields an empty result.
        data?.forEach { it ->
            val json = gson.toJson(it)
            val model = gson.fromJson(json, BaseGlobalSearchResultData::class.java)
            when (model?.searchType) {
                GlobalSearchType.TOOL.searchType -> {
                    // convertData returns null when parsing fails, and ?.apply then skips the
                    // item.
                    convertData(GlobalSearchType.TOOL, json, GlobalSearchResultToolData::class.java)?.apply {
                        resList.add(this)
                    }
                }
                GlobalSearchType.POPULARIZATION_OF_SCIENCE.searchType -> {
                    convertData(
                        GlobalSearchType.POPULARIZATION_OF_SCIENCE,
                        json,
                        GlobalSearchResultPopularizationOfScienceData::class.java
                    )?.apply {
                        resList.add(this)
                    }
                }
                GlobalSearchType.GROW_TUTORIAL.searchType -> {
                    convertData(GlobalSearchType.GROW_TUTORIAL, json, GlobalSearchResultGrowTutorialData::class.java)?.apply {
                        resList.add(this)
                    }
                }
                GlobalSearchType.SUGAR_CONTROL.searchType -> {
                    convertData(GlobalSearchType.SUGAR_CONTROL, json, GlobalSearchResultSugarControlData::class.java)?.apply {
                        resList.add(this)
                    }
                }
                GlobalSearchType.USER_KNOWLEDGE.searchType -> {
                    convertData(GlobalSearchType.USER_KNOWLEDGE, json, GlobalSearchResultUserKnowledgeData::class.java)?.apply {
                        resList.add(this)
                    }
                }
                GlobalSearchType.SERVICE_PACKAGE.searchType -> {
                    convertData(GlobalSearchType.SERVICE_PACKAGE, json, GlobalSearchResultServicePackageData::class.java)?.apply {
                        resList.add(this)
                    }
                }
            }
        }

        // Stores the list by the requested type, not by the items' own types. For type 0,
        // homePageFlag 1 fills the first page and 0 the second, and a null flag stores nothing.
        when (type) {
            0 -> {
                if (homePageFlag == 1) {
                    // 首页搜索，更新第一页数据
                    allResultDataList.value = resList
                } else if (homePageFlag == 0) {
                    // 不是首页搜索，更新第二页数据
                    allResultDataList2.value = resList
                }
            }
            // Every item is cast to the tool type, so this branch relies on a type 1 response
            // holding only tool items; type 5 below does the same with service packages.
            1 -> {
                toolResultDataList.value = resList.map { item ->
                    item as GlobalSearchResultToolData
                }
            }
            // Types 2 and 3 mix two item kinds in one response and split them by class into two
            // lists.
            2 -> {
                popularizationOfScienceResultDataList.value = resList.filterIsInstance<GlobalSearchResultPopularizationOfScienceData>()
                growTutorialResultDataList.value = resList.filterIsInstance<GlobalSearchResultGrowTutorialData>()
            }
            3 -> {
                sugarControlResultDataList.value = resList.filterIsInstance<GlobalSearchResultSugarControlData>()
                userKnowledgeResultDataList.value = resList.filterIsInstance<GlobalSearchResultUserKnowledgeData>()
            }
            5 -> {
                servicePackageResultDataList.value = resList.map { item ->
                    item as GlobalSearchResultServicePackageData
                }
            }
        }

    }

    /**
     * 结果数据类型转换
     * @param type：搜索类型
     * @param json：搜索结果的json
     * @param c：要转换的bean对象
     */
    private fun <T : BaseGlobalSearchResultData> convertData(type: GlobalSearchType, json: String, c: Class<T>): T? {
        // Only JsonSyntaxException is caught, and the null result makes the caller leave the item
        // out.
        var model: T? = null
        try {
            model = gson.fromJson(json, c)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return model
    }

    // 处理全部界面的分页加载
    val onPullLoadData: () -> Unit = {
        if (allDataPageNum == 0) {
            // Runs only while the first page is the last one loaded. Once the second page
            // succeeds, allDataPageNum becomes 1 and later pulls do nothing until a homePageFlag 1
            // search resets it to 0.
            Log.e("qqzzxx", "onPullLoadData, allDataPageNum=0，上拉加载第二页数据")
            globalSearch(
                keyword = searchKeyword.value,
                type = 0,
                homePageFlag = 0,
                excludeIds = allResultDataList.value?.filter {
                    // excludeIds lists the ids of first-page items of the sugar control, user
                    // knowledge, conversation and dynamics types, so the second page is requested
                    // without them. A null id is sent as an empty string, and no ids are sent when
                    // the first page is null.
                    it.searchType == GlobalSearchType.SUGAR_CONTROL.searchType ||
                            it.searchType == GlobalSearchType.USER_KNOWLEDGE.searchType ||
                            it.searchType == GlobalSearchType.CONVERSATION.searchType ||
                            it.searchType == GlobalSearchType.DYNAMICS.searchType
                }?.map {
                    it.id ?: ""
                },
                isCleanOtherTabData = false
            ) { isSuccess ->
                if (isSuccess) {
                    // A failed request leaves the page number at 0, so the next pull requests the
                    // second page again.
                    allDataPageNum = 1
                }
            }
        }
    }

    /**
     * 获取历史搜索列表数据
     */
    fun getSearchHistory() {
        // Replaces the history with the server list, or with an empty list when data is null; an
        // error keeps the current list.
        launchClient(
            request = {
                HttpRepo.globalSearchService.getSearchHistory()
            },
            success = { data, _, _ ->
                globalSearchHistoryData.value = data ?: listOf()
            },
            error = { msg, _, _ ->
            }
        )
    }

    /**
     * 历史搜索项删除点击
     * @param _: 索引，不处理
     * @param data：要删除的数据内容
     */
    val onHistoryProblemItemDeleteClick = { _: Int, data: String ->
        globalSearchHistoryData.value = globalSearchHistoryData.value.filter { item ->
            item != data
        }
        deleteHistoryItem(data)
    }

    /**
     * 历史搜索记录全部删除
     */
    val onHistoryProblemDeleteAllClick = {
        onShowTipsDialog?.invoke("", "确认删除全部历史记录？", null, null, "删除") { messageDialog: MessageDialog ->
            messageDialog.dismiss()
            // The local list is emptied before the server call and whatever its outcome, because
            // deleteHistoryItem ignores both success and error.
            globalSearchHistoryData.value = listOf()
            deleteHistoryItem("")
        }
    }

    // 热点问题项点击
    val onProblemItemClick = { problem: String, problemId: String? ->
        searchKeyword.value = problem
        globalSearch(
            keyword = problem,
            problemId = problemId,
            type = 0,
            homePageFlag = 1
        )
    }

    /**
     * 获取热点问题列表数据
     */
    fun getGlobalSearchHotspotList() {
        // An error keeps the current hot-topic list, and a null success result clears it.
        launchClient(
            request = {
                HttpRepo.globalSearchService.getGlobalSearchHotspotList()
            },
            success = { data, _, _ ->
                globalSearchHotSpotData.value = data ?: listOf()
            },
            error = { _, _, _ ->
            }
        )
    }

    /**
     * 搜索结果内容界面，点击某项时，进行跳转
     * @param context
     * @param data：点击项数据
     */
    val onVideoResultItemClick = { context: Context, data: BaseGlobalSearchResultData ->
        if (data is GlobalSearchResultPopularizationOfScienceData) {
            // Science results open a route by scheme string with the item id, empty when null,
            // plus a marker flag.
            val params: MutableMap<String, String> = HashMap()
            // 科普视频
            params["id"] = data.id ?: ""
            params["isGlobalSearchJump"] = "1" //是否是从首页搜索进入
            JumpUtils.jump(context, "AngelDoctor://AIDoctorVideoDetail", null, null, null, params)
        } else if (data is GlobalSearchResultGrowTutorialData) {
            // Only categories 2, 4 and 6 are handled, so any other grow-tutorial category does
            // nothing on click.
            when (data.categoryId) {
                6,
                4 -> { // 4.教学视频  6.直播回放
                    // Category 4 maps to the teaching-video code and 6 to the live-playback one.
                    // The chosen code sets both the watch-history type and typeCode.
                    val videoType = when (data.categoryId) {
                        4 -> "home_teachingvideos"
                        else -> "home_liveplayback"
                    }
                    // The watch record is written before the player starts. A null id becomes 0,
                    // the duration is multiplied by 1000 (90 becomes 90000), and the current clock
                    // time is recorded.
                    insterVideoData(context, WatchHistoryData(
                        data.id?.toLong() ?: 0,
                        AccountHelper.userId,
                        data.name,
                        data.imgUrl,
                        WatchDaoUtils.getTypeByCode(videoType),
                        (data.duration?.toLong() ?: 0) * 1000,
                        System.currentTimeMillis(),
                        hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: "",
                        typeCode = videoType
                    ))
                    GrowthTutorialVideoPlayActivity.start(context, data.id, data.contentUrl ?: "", data.name)
                }
                2 -> {
                    // For category 2 the detail request only gates the jump: its data is ignored,
                    // and on error nothing opens.
                    launchClient(
                        request = {
                            HttpRepo.globalSearchService.getVideoDetail(data.id ?: "")
                        },
                        success = { _, _, _ ->
                            val params: MutableMap<String, String> = HashMap()
                            params["content_url"] = data.contentUrl ?: "" //视频链接
                            params["id"] = data.id ?: "0" //视频id
                            params["categoryId"] = "2" //视频类型
                            JumpUtils.jump(context, "AngelDoctor://LiveVideoPlay", null, null, null, params)
                        },
                        error = { _, _, _ ->
                        },
                        showLoading = true
                    )
                }
            }
        }
    }

    /**
     * 删除历史搜索记录
     * @param keyword：搜索内容文本，传空字符串删除全部
     */
    fun deleteHistoryItem(keyword: String) {
        // Both outcomes are ignored, so callers update the local history list themselves before
        // calling.
        launchClient(
            request = {
                HttpRepo.globalSearchService.deleteHistoryItem(keyword)
            },
            success = { _, _, _ ->
            },
            error = { _, _, _ ->
            },
            showLoading = true
        )
    }

    /**
     * 获取搜索tab数据
     */
    fun globalSearchTables() {
        // Tabs titled 帖子 or 用户 are removed before storing. The first remaining tab is then
        // selected, which starts a search only when a keyword is already set and that tab has no
        // cached data.
        launchClient(
            request = {
                HttpRepo.globalSearchService.globalSearchTables()
            },
            success = { data, _, _ ->
                searchTabList.value = (data ?: listOf()).filter { item ->
                    item.title != "帖子" && item.title != "用户"
                }
                searchTabList.value.getOrNull(0)?.apply {
                    changeCurGlobalSearchTab(this)
                }
            },
            error = { _, _, _ ->
            }
        )
    }

    /**
     * 获取【为你猜想】数据
     * @param isFirstRequest 是否是第一次请求，如果是则将请求次数置为1
     */
    fun getGuessYouLike(isFirstRequest: Boolean = false, callback: ((isSuccess: Boolean) -> Unit)? = null) {
        // getGuessYouLikeRequestCount is the page index sent to the server, and it grows by one
        // after each non-empty page.
        if (isFirstRequest) {
            getGuessYouLikeRequestCount = 1
        }
        // When a later page comes back empty, the method calls itself with isFirstRequest true,
        // which resets the count and loads page 1 again. That inner call has no callback, and the
        // outer callback has already reported true. Example: pages 1 and 2 were shown and page 3
        // is empty, so page 1 is fetched again; if page 1 is also empty, the list is set empty and
        // no further call is made.
        launchClient(
            request = {
                HttpRepo.globalSearchService.getGuessYouLike(getGuessYouLikeRequestCount)
            },
            success = { data, _, _ ->
                val list = data?.list
                if (!list.isNullOrEmpty()) {
                    // 还有数据，继续请求
                    getGuessYouLikeRequestCount += 1
                    globalSearchPredictionData.value = list
                } else if (getGuessYouLikeRequestCount > 1) {
                    // 返回数据为空，且请求次数大于1，则重新请求
                    getGuessYouLike(true)
                } else {
                    // 返回数据为空，且请求次数为1，则直接设置空列表
                    globalSearchPredictionData.value = listOf()
                }
                callback?.invoke(true)
            },
            error = { msg, code, result ->
                callback?.invoke(false)
            },
            showLoading = false
        )
    }

    // 【为你猜想】刷新点击
    val onPredictionProblemRefreshClick = { callback: (isSuccess: Boolean) -> Unit ->
        getGuessYouLike(callback = { isSuccess ->
            callback(isSuccess)
        })
    }

    // 全局搜索【为你猜想】列表数据
    val globalSearchPredictionData = MutableStateFlow<List<GlobalSearchProblemData>>(listOf())

    /**
     * 搜索联想
     * @param keyword 搜索关键词
     */
    fun getSearchAssociation(keyword: String) {
        // The suggestion menu is shown exactly when the returned list is non-empty, and a failure
        // clears the list and hides the menu.
        launchClient(
            request = {
                HttpRepo.globalSearchService.getSearchAssociation(keyword)
            },
            success = { data, _, _ ->
                searchAssociationData.value = data ?: listOf()
                showOrHideAssociationDataMenu(searchAssociationData.value.isNotEmpty())
            },
            error = { msg, code, result ->
                searchAssociationData.value = listOf()
                showOrHideAssociationDataMenu(false)
            }
        )
    }

    /**
     * Gets the DAO on first use and caches it in watchHistoryDao for later clicks.
     */
    fun insterVideoData(context: Context, watchHistoryData: WatchHistoryData) {
        if (watchHistoryDao == null) {
            watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
        }
        // Inserts only when no record with this videoId exists, so an earlier record keeps its
        // earlier watch time and is not updated.
        if (watchHistoryDao?.findItem(watchHistoryData.videoId) == null) {
            watchHistoryDao?.insertAll(watchHistoryData)
        }
    }

    /**
     * Null until insterVideoData first runs on a grow-tutorial video click, then reused.
     */
    var watchHistoryDao: WatchHistoryDataDao? = null
}
