/*
 * Backs the knowledge page, which has two levels of tabs. It keeps the tab list, the selected
 * main-tab index and one StateFlow of page items per main tab and sub tab. initData loads the
 * course filter labels and the tab data, and loads the current page once tabs arrive. selectTab
 * and refreshData route through loadPageData, which reuses cached items or requests them, either
 * by category id for popularization or by code and category for video tabs. loadPageData only
 * fills flows already stored in pageData under the main tab name and then the sub tab name; it
 * never creates them. The click handlers send item taps to screens or routes and record watch
 * history.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.viewModelScope

import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.contentcommunity.activity.PregnancyDictionaryActivity
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.KnowledgeEnum
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.httpbean.ListExistColumnCategoryBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeAdvertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeCourseUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeLiveReplayUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeMainTabUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgePopularizationUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeTeachingUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean
import com.daltalix.fhrinstruments.refresh.main.knowledge.view.LabelsBean
import com.daltalix.kmp.overseas.KMPMainActivity

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Network work goes through launchClient with request, success and error blocks. The request
 * builders and result handlers it calls, such as requestTabData and onTabDataSuccess, are called
 * here without a receiver.
 */
class KnowledgeViewModel : BaseViewModel() {

    // tab数据
    val mainTabList = MutableStateFlow<List<KnowledgeMainTabUiBean>>(emptyList())

    // 页面数据 Map<一级标签名, Map<二级标签名, 页面数据>>
    val pageData: MutableMap<String, MutableMap<String, MutableStateFlow<List<KnowledgeViewUiBean>>>> =
        mutableMapOf()

    // 课程筛选标签  Map<分类名（psychology or sport）, 标签列表>
    val courseFilterLabelData = MutableStateFlow<Map<String, List<LabelsBean>>>(mapOf())

    // 当前selected的mainTab
    val curMainTabIndex = MutableStateFlow(0)

    // 当前展示页的数据（一级和二级都实时在改变，所以需要实时计算）
    val curPageFlowData: MutableStateFlow<List<KnowledgeViewUiBean>>?
        get() {
            // Worked out on each access from the current main index and whichever sub tab has
            // isSelect set. It returns null when the index is out of range, when no sub tab is
            // flagged or when no flow is stored. Unlike loadPageData, it does not fall back to the
            // first sub tab.
            val tempIndex = curMainTabIndex.value
            val curMainTab = mainTabList.value.getOrNull(tempIndex)
            if (curMainTab != null) {
                val selectedSubTabIndex =
                    curMainTab.subTabList.indexOfFirst { it.isSelect }
                if (selectedSubTabIndex >= 0) {
                    val subTabName = curMainTab.subTabList[selectedSubTabIndex].name
                    val mainTabName = curMainTab.name
                    return pageData[mainTabName]?.get(subTabName)
                }
                return null
            }
            return null
        }

    // 初始化三级页面数据
    fun initData(callback: ((Boolean) -> Unit)? = null) {
        // 获取课程筛选标签
        getCourseFilterLabels()
        // 获取tab数据，成功后加载当前页面数据
        getTabData { success ->
            callback?.invoke(success)
            // 二级tab获取成功，才继续去获取数据
            if (success) {
                // The isRefresh default is true, so the first load after tabs arrive always
                // requests data, even if a flow already holds items.
                loadPageData()
            }
        }
    }

    /**
     * 刷新数据，未获取到全部的tab和页面数据，则需要重新get
     */
    fun refreshData(callback: ((Boolean) -> Unit)? = null) {
        // True when there is no main tab at the current index or it has no sub tabs. For example,
        // after onHospitalChanged empties the list, a refresh reruns the full initData instead of
        // a page load.
        val hasReGetTabsEnabled =
            mainTabList.value.getOrNull(curMainTabIndex.value)?.subTabList.isNullOrEmpty()
        if (hasReGetTabsEnabled) {
            // The callback reports only the tab request's outcome; the page load that initData
            // starts afterwards runs with no callback.
            initData { success ->
                callback?.invoke(success)
            }
        } else {
            // Forces a request, so cached items for the selected sub tab are not reused.
            val isRefresh = true
            loadPageData(isRefresh) { success ->
                callback?.invoke(success)
            }
        }
    }

    /**
     * 更新课程筛选标签, 新增或更新
     * @param type  心理或运动
     * @param list  标签列表
     * @return 更新后的课程筛选标签
     */
    fun updateCourseFilterLabels(type: String, list: List<LabelsBean>): Map<String, List<LabelsBean>> {
        // Compare-and-set loop: it takes a snapshot, builds a copy with the type key replaced, and
        // retries if the value changed in between. Concurrent updates to different keys are
        // therefore both kept. Example: {"sport": A} with update("psychology", B) gives {"sport":
        // A, "psychology": B}.
        var oldValue: Map<String, List<LabelsBean>>
        var newValue: Map<String, List<LabelsBean>>

        do {
            oldValue = courseFilterLabelData.value
            val update = oldValue.toMutableMap()
            update[type] = list
            newValue = update.toMap()
        } while (!courseFilterLabelData.compareAndSet(oldValue, newValue))

        // Returns exactly the map that was stored, not a later value.
        return newValue
    }

    // 医院切换时重新加载所有页面数据
    fun onHospitalChanged() {
        // Cached flows and tabs are emptied before reloading. Until new tabs arrive,
        // curPageFlowData returns null, loadPageData reports false and refreshData takes the
        // initData path.
        pageData.clear()
        mainTabList.value = emptyList()
        initData()
    }

    /**
     * 获取tab数据
     * 获取 一级tab + 二级tab
     */
    fun getTabData(callback: ((Boolean) -> Unit)? = null) {
        // The callback gets false both when the request fails and when onTabDataSuccess yields
        // null; it gets true only after the new list is emitted.
        viewModelScope.launch(Dispatchers.IO) {
            launchClient(
                request = {
                    requestTabData()
                },
                success = {
                    Log.e("qqzzxx", "getTabData, apiSuccess")
                    TimLog.json("getTabData success: ${toJson(this)}")
                    val tabList = onTabDataSuccess()
                    if (tabList == null) {
                        callback?.invoke(false)
                    } else {
                        // Emitted before the callback, so the loadPageData call in initData
                        // already sees the new tabs.
                        mainTabList.emit(tabList)
                        callback?.invoke(true)
                    }
                },
                error = {
                    Log.e("qqzzxx", "getTabData, apiFail")
                    onTabDataFailure()
                    callback?.invoke(false)
                }
            )
        }
    }

    // 获取二级tab数据
    fun getSubTabData(
        code: String,
        parentCategoryId: String,
        callback: ((List<ListExistColumnCategoryBean>) -> Unit)? = null
    ) {
        // The result goes straight to onSubTabDataSuccess or onSubTabDataFailure with the caller's
        // callback; mainTabList is not touched here.
        viewModelScope.launch(Dispatchers.IO) {
            launchClient(
                request = {
                    requestSubTabData(code, parentCategoryId)
                },
                success = {
                    onSubTabDataSuccess(callback)
                },
                error = {
                    onSubTabDataFailure(callback)
                }
            )
        }
    }

    /**
     * 更新当前mainTab和subTab，并更新其selected状态
     * 功能
     * 1、判断当前mainTab是否变更，若变更则更新curMainTabIndex
     * 2、判断tabIndex是否越界，防止崩溃
     * 3、更新当前subTab的selected状态
     * 4、若界面数据不存在，则去获取数据
     * @param mainTab mainTab的index
     * @param subTab subTab的index
     */
    fun selectTab(mainTab: Int, subTab: Int) {
        Log.e("qqzzxx", "selectTab, mainTab: $mainTab    subTab: $subTab")

        // 1、之前传过来的tabIndex可能在fragment中是有效的，但在vm中无效，需判断tabIndex是否越界，防止崩溃。 越界则直接返回
        // 2、如果还需要对mainTab的合法性进行校验的化，则要用fragment的mainTabList去校验
        if (mainTab < 0 || mainTab >= mainTabList.value.size) return

        val targetMainTab = mainTab
        val targetSubTab = subTab
        // Safe to index because mainTab was range-checked against the same list just above.
        val subTabList = mainTabList.value[targetMainTab].subTabList

        // do nothing 主tab没有改变，且subTab也没有改变
        if (targetMainTab == curMainTabIndex.value) {
            // getOrNull keeps an out-of-range sub index on the current main tab from throwing;
            // such a call falls through to the bounds check below.
            val curSubTab = subTabList.getOrNull(targetSubTab)
            if (curSubTab?.isSelect == true) {
                Log.e("qqzzxx", "selectTab, mainTab和subTab未改变，直接return")
                return
            }
        }

        //  判断当前mainTab是否变更，若变更则更新curMainTabIndex
        if (targetMainTab != curMainTabIndex.value) {
            // The main index changes before the sub index is checked. For example, selectTab(1, 5)
            // on a main tab with three sub tabs sets curMainTabIndex to 1 but then returns without
            // loading.
            curMainTabIndex.value = targetMainTab
        }

        if (targetSubTab < 0 || targetSubTab >= subTabList.size) return
        // isSelect is set in place on the existing beans. The list reference is unchanged, so
        // mainTabList emits nothing; the new selection is picked up through curPageFlowData and
        // loadPageData.
        mainTabList.value[targetMainTab].subTabList.forEachIndexed { index, subTabTitleUiBean ->
            subTabTitleUiBean.isSelect = index == targetSubTab
        }
        // isRefresh is false, so a sub tab that already holds a non-empty list is shown without a
        // request.
        loadPageData(false)
    }

    /**
     * 加载页面数据
     * 当用户切换页面（一级tab or 二级tab）、或者其他原因导致需要加载数据的时候
     * 1、取出当前tab对应的数据，如果数据存在，则不需要重新获取数据。
     * 2、数据不存在，则需要调用接口获取数据
     * 3、科普的数据，是根据二级标签转换成categoryId去获取数据
     * @param isRefresh 是否强制重新获取当前页面的数据
     */
    private fun loadPageData(
        isRefresh: Boolean = true,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        val index = curMainTabIndex.value
        // Reports failure when there is no main tab at curMainTabIndex. Requires at least one sub
        // tab: an empty subTabList makes the indexing below throw. This is why callers load page
        // data only after tabs exist.
        val curMainTab = mainTabList.value.getOrNull(index) ?: run {
            callback?.invoke(false)
            return
        }
        val mainTabName = curMainTab.name

        // 注意：这里需要重新计算select的index，没有选中项时取第一个，主要是取对subTabName
        val subTabList = curMainTab.subTabList
        // Uses the first flagged sub tab, or index 0 when none is flagged. With nothing selected,
        // the first sub tab's name and id drive the load.
        val subTabIndex =
            subTabList.indexOfFirst { it.isSelect }.takeIf { it >= 0 } ?: 0
        val subTabName = subTabList[subTabIndex].name
        // A missing entry for the main tab name ends in the else branch below, with failure
        // reported and nothing requested.
        val curPageData = pageData[mainTabName]
        if (curPageData != null) {
            // 1、取出当前tab对应的数据，如果数据存在，则不需要重新获取数据
            if (!isRefresh) {
                // An empty list counts as missing, so a sub tab whose last result was empty is
                // requested again on every visit.
                val tabData = curPageData[subTabName]?.value
                if (!tabData.isNullOrEmpty()) {
                    Log.e("qqzzxx", "loadPageData, 存在该tab的数据，无需重新获取")
                    callback?.invoke(true)
                    return
                }
            }
            Log.e("qqzzxx", "loadPageData, 不存在该tab的数据，需调用接口获取")

            // 2、数据不存在，则需要调用接口获取数据. 科普 categoryId是二级tab的id；其他的视频（课程、体教、专家讲义） code是一级tab的code， categoryId是二级tab的id
            if (curMainTab.enum == KnowledgeEnum.POPULARIZATION) { // 健康科普
                // For popularization, only the sub tab's id is sent; the main tab's code is not
                // used.
                val curId = subTabList[subTabIndex].id
                getContentListByCategoryId(curId) { success, list ->
                    Log.e(
                        "qqzzxx",
                        "loadPageData, tabData[subTabName]是否为空： ${curPageData[subTabName] == null}"
                    )
                    Log.e(
                        "qqzzxx",
                        "loadPageData, 获取健康科普数据（tab: $subTabName）: categoryId: $curId"
                    )
                    TimLog.json("loadPageData: ${toJson(list)}")
                    // An empty or failed popularization result leaves the previous items in place.
                    // The `?.` below means nothing is stored if this sub tab has no flow.
                    if (success && !list.isNullOrEmpty()) {
                        curPageData[subTabName]?.value = list
                    }
                    callback?.invoke(success)
                }
            } else { // 其他视频
                val code = curMainTab.code
                val categoryId = subTabList[subTabIndex].id

                // Filter labels are chosen by the literal sub tab names and map to the psychology
                // and sport keys filled by updateCourseFilterLabels; every other sub tab sends
                // null.
                val labels = when(subTabName) {
                    "心理" -> {
                        courseFilterLabelData.value["psychology"]
                    }
                    "运动" -> {
                        courseFilterLabelData.value["sport"]
                    }
                    else -> {
                        null
                    }
                }

                // Unlike popularization, a successful video result replaces the stored list even
                // when it is null or empty.
                getVideoData(code, categoryId, labels) { success, list ->
                    Log.e(
                        "qqzzxx",
                        "loadPageData, tabData[subTabName]是否为空： ${curPageData[subTabName] == null}"
                    )
                    Log.e("qqzzxx", "loadPageData, 获取视频数据（tab: $subTabName）: code: $code")
                    TimLog.json("loadPageData: ${toJson(list)}")
                    if (success) {
                        // 就算没数据也更新为空列表
                        curPageData[subTabName]?.value = list ?: listOf()
                    }
                    callback?.invoke(success)
                }
            }
        } else {
            Log.e("qqzzxx", "loadPageData, curPageData为空")
            callback?.invoke(false)
        }
    }

    /**
     * Defaults to the COURSE code and asks launchClient to show loading, unlike the tab requests.
     */
    private fun getCourseFilterLabels(
        code: String = KnowledgeEnum.COURSE.code,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            launchClient(
                request = {
                    requestCourseFilterLabels(code)
                },
                success = {
                    onCourseFilterLabelsSuccess(callback)
                },
                error = {
                    onCourseFilterLabelsFailure(callback)
                },
                showLoading = true,
            )
        }
    }

    /**
     * 获取视频数据
     * @param callback 视频列表UI模型
     */
    private fun getVideoData(
        code: String,
        categoryId: String,
        filterLabels: List<LabelsBean>? = null,
        callback: ((Boolean, List<KnowledgeViewUiBean>?) -> Unit)? = null,
    ) {
        // Starts on the IO dispatcher and hands everything to loadVideoData; the callback receives
        // its success flag and list.
        viewModelScope.launch(Dispatchers.IO) {
            loadVideoData(filterLabels, code, categoryId, callback)
        }
    }

    /**
     * 根据类别ID获取内容列表
     * 主要用于获取孕期科普数据
     * @param categoryId 类别ID
     * @param callback 内容列表UI模型
     */
    private fun getContentListByCategoryId(
        categoryId: String,
        callback: ((Boolean, List<KnowledgePopularizationUiBean>?) -> Unit)? = null,
    ) {
        // Same pattern as getVideoData, delegating to loadContentListByCategoryId.
        viewModelScope.launch(Dispatchers.IO) {
            loadContentListByCategoryId(categoryId, callback)
        }
    }

    /**
     * 健康科普item的前往点击
     * @param action 行为
     * @param data 点击的这个item数据
     * @param params 点击的位置（itemIndex、subItemIndex）
     */
    fun onPopularizationItemClick(context: Context, action: String, data: Any, params: Bundle? = null) {
        // Actions other than "itemClick" and "all" are ignored, as are data of the wrong type for
        // the action.
        when(action) {
            "itemClick" -> {
                val itemBean = data as? KnowledgePopularizationUiBean.ItemBean
                itemBean?.let {
                    // 跳转到H5页面
                    TrackHelper.onEvent(MentalTrackValue.clickKnowledgeScience)

                    // The relative route is turned into a full page address by
                    // Constant.getFullPath, and the item id is passed as the jump argument.
                    val relativePath = "#/infoDetails"
                    val fullPath = Constant.getFullPath(relativePath)

                    JumpUtils.jump(
                        context,
                        fullPath,
                        it.id
                    )

                    // 取消该普及item的new
                    if (it.isNew && params != null) {
                        // Missing keys default to -1, and the bounds check that follows then skips
                        // the update.
                        val itemIndex = params.getInt("itemIndex", -1)
                        val subItemIndex = params.getInt("subItemIndex", -1)
                        if (itemIndex >= 0 && subItemIndex >= 0) {
                            // Updates whichever page is shown when the click is handled, that is,
                            // the currently selected main tab and sub tab.
                            curPageFlowData?.let { currentList ->
                                // 使用MutableStateFlow对数据更新
                                val newList = ArrayList<KnowledgeViewUiBean>()
                                newList.addAll(currentList.value)
                                // The type check also guards the index: a position outside the
                                // list or holding another bean type leaves the data unchanged.
                                if (newList.getOrNull(itemIndex) is KnowledgePopularizationUiBean) {
                                    val item = newList[itemIndex] as KnowledgePopularizationUiBean
                                    if (item.items.getOrNull(subItemIndex) != null) {
                                        val newSubItem = item.items[subItemIndex].copy(
                                            isNew = false
                                        )
                                        if (newSubItem != null) {
                                            val newSubItems = item.items.toMutableList()
                                            newSubItems[subItemIndex] = newSubItem

                                            newList[itemIndex] = item.copy(
                                                items = newSubItems.toList()
                                            )
                                            currentList.value = newList
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            "all" -> {  // 健康科普的前往
                // "all" opens the dictionary screen for the whole section, using the section's id
                // and title.
                val kas = data as? KnowledgePopularizationUiBean
                kas?.let {
                    PregnancyDictionaryActivity.start(context, it.id, it.title)
                }
            }
        }
    }

    /**
     *
     * 视频item的前往点击
     * @param data 点击的这个item数据
     */
    fun onVideoItemClick(context: Context, data: Any) {
        // Types not listed here, including advert beans, do nothing.
        when (data) {
            is KnowledgeExpertUiBean -> {
                // 专家讲座视频
                TrackHelper.onEvent(MentalTrackValue.clickKnowledgeExpert)
                if (!data.isLock) {
                    // A null hospital id is sent as an empty string in the orgnationId parameter.
                    val hospitalId = AccountHelper.selectHospitalId
                    JumpUtils.jump(
                        context,
                        relativePath = "AngelDoctor://AIDoctorVideoDetail",
                        normalParams = mapOf(
                            "id" to data.id,
                            "isGlobalSearchJump" to "1",
                            "orgnationId" to (hospitalId ?: ""),
                            "code" to KnowledgeEnum.EXPERT.code,
                        )
                    )
                } else {
                    toast("该内容需要购买相应服务才可观看")
                }
            }

            is KnowledgeCourseUiBean -> {
                // 精品课程
                TrackHelper.onEvent(MentalTrackValue.clickKnowledgeCourse)
                // Both branches open KMPMainActivity; only the route name differs, and each
                // carries the item id as topicId.
                if (data.isExerciseCourse) {
                    // 健身课程
                    val relativePath = "route.ExerciseCourseDetails?topicId=${data.id}"
                    KMPMainActivity.start(context, relativePath)
                } else {
                    // 精品课程
                    val relativePath = "route.CourseDetails?topicId=${data.id}"
                    KMPMainActivity.start(context, relativePath)
                }
            }

            is KnowledgeLiveReplayUiBean -> {
                // 直播回放
                TrackHelper.onEvent(MentalTrackValue.clickKnowledgeReplay)
                if (!data.isLock) {
                    val code = KnowledgeEnum.LIVE_REPLAY.code
                    // 插入数据
                    insterVideoData(
                        context,
                        WatchHistoryData(
                            data.id.toLong(),
                            AccountHelper.userId,
                            data.title,
                            data.imageUrl,
                            WatchDaoUtils.getTypeByCode(code),
                            data.duration,
                            System.currentTimeMillis(),
                            hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: "",
                            openCareCode = code,
                        )
                    )

                    GrowthTutorialVideoPlayActivity.start(context, data.id, "", data.title)
                } else {
                    toast("该内容需要购买相应服务才可观看")
                }
            }

            is KnowledgeTeachingUiBean -> {
                // 体适能教学视频
                TrackHelper.onEvent(MentalTrackValue.clickKnowledgeVideo)
                if (!data.isLock) {
                    // 插入数据
                    insterVideoData(
                        context,
                        WatchHistoryData(
                            data.id.toLong(),
                            AccountHelper.userId,
                            data.title,
                            data.imageUrl,
                            WatchDaoUtils.getTypeByCode("home_teachingvideos"), // 手动传code
                            data.duration * 1000,
                            System.currentTimeMillis(),
                            hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: "",
                            openCareCode = "home_teachingvideos", // 手动传code
                        )
                    )

                    GrowthTutorialVideoPlayActivity.start(context, data.id)
                } else {
                    toast("该内容需要购买相应服务才可观看")
                }
            }
        }
    }

    fun onAdvertClick(context: Context, data: Any) {
        when (data) {
            is KnowledgeAdvertUiBean -> {
                if (!data.pageUrl.isNullOrEmpty()){
                    JumpUtils.jump(context,data.pageUrl)
                }
            }

        }
    }

    /**
     * Created on the first insert and then reused for the life of this view model.
     */
    var watchHistoryDao: WatchHistoryDataDao? = null

    /*
            本地插入浏览历史
         */
    private fun insterVideoData(context: Context, watchHistoryData: WatchHistoryData) {
        if (watchHistoryDao == null){
            watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
        }

        // Inserts only when no row with this videoId exists, so a replayed video keeps its first
        // entry and timestamp.
        if (watchHistoryDao?.findItem(watchHistoryData.videoId) == null){
            /*
                不存在，添加入库，存在则不添加
             */
            watchHistoryDao?.insertAll(
                watchHistoryData
            )
        }
    }

    /**
     * 大于4位长度的数字转化为带"万"的round字符串
     */
    internal fun String?.toRoundNumberString(): String {
        // Null returns "0", and values up to 9999 are returned unchanged. Larger values are
        // divided by 10000, rounded HALF_UP to one decimal and suffixed with 万: "12345" gives
        // "1.2万" and "15500" gives "1.6万". Text that does not parse as a Long returns "0".
        if (this == null) {
            return "0"
        }
        try {
            val tempNum = this.toLong()
            if (tempNum > 9999L) {
                val numStr = BigDecimal(tempNum).divide(BigDecimal(10000), 1, RoundingMode.HALF_UP).toString()
                if (numStr.isNotEmpty()) return "${numStr}万"
            } else {
                return this
            }
        } catch (e: Exception) {
            return "0"
        }
        return this
    }

    /**
     * Splits seconds into minutes and seconds, each padded to two digits. Minutes are not wrapped
     * at 60, so 3725 gives "62:05"; null gives "00:00".
     */
    internal fun Long?.toDurationString(): String {
        if (this == null) {
            return "00:00"
        }
        try {
            val seconds = this % 60
            val minutes = this / 60

            val formattedMinutes = "%02d".format(minutes)
            val formattedSeconds = "%02d".format(seconds)

            return "$formattedMinutes:$formattedSeconds"
        } catch (e: Exception) {
            return "00:00"
        }
    }

}
