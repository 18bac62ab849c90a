/*
 * Drives a knowledge home screen from KnowledgeRepository and keeps all screen data in one state
 * flow that is only ever changed through update. Loading runs as a cascade. requestColumns fetches
 * the tabs, and the chosen tab then loads its category list with a leading id-less category in
 * front. The selected category then loads content, routed by the tab's code to the health, course
 * or expert request. Category lists are cached per tab code and content per
 * knowledgeContentStateKey entry. Each request skips the network while its entry is loading or
 * already has items, unless forceRefresh is set. Premium-course filter selections are stored per
 * category id and passed into later course requests.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnSection
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthSection
import com.daltalix.kmp.mod_knowledge.repository.KnowledgeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Screens call the public methods. Every fetch is a private request that writes its outcome into a
 * keyed map inside the single UI state.
 */
class KnowledgeHomeViewModel(
    private val repository: KnowledgeRepository
) : BaseViewModel() {
    /**
     * Writers use update, which re-reads the current value before copying it. Collectors that
     * finish at the same time and write different map keys therefore keep each other's entries.
     */
    private val _uiState = MutableStateFlow(KnowledgeHomeUiState())
    val uiState: StateFlow<KnowledgeHomeUiState> = _uiState.asStateFlow()

    /**
     * Fetches only when no tabs are held and no tab load is running, so repeated calls cause at
     * most one tab request.
     */
    fun initData() {
        if (_uiState.value.tabs.isEmpty() && !_uiState.value.isLoading) {
            requestColumns()
        }
    }

    /**
     * With no tabs the whole cascade restarts. On the expert tab with a selected category, only
     * that content is forced. Otherwise the category list is forced, and because forceRefresh is
     * passed down, the selected category's content is forced as well.
     */
    fun retry() {
        if (_uiState.value.tabs.isEmpty()) {
            requestColumns()
            return
        }
        val selectedTab = _uiState.value.selectedTab ?: return
        val selectedCategory = _uiState.value.selectedCategoryState?.selectedCategory
        if (isExpertTab(selectedTab) && selectedCategory != null) {
            requestExpertContent(selectedTab, selectedCategory, forceRefresh = true)
        } else {
            requestSelectedCategory(forceRefresh = true)
        }
    }

    /**
     * The index is written before the request so requestSelectedCategory reads the new tab. With
     * forceRefresh false, a cached category list is reused and only the remembered category's
     * content is asked for, which has its own cache check.
     */
    fun selectTab(index: Int) {
        if (index !in _uiState.value.tabs.indices) return
        _uiState.update { it.copy(selectedIndex = index) }
        requestSelectedCategory(forceRefresh = false)
    }

    /**
     * The tab's category state gets the new index before content is requested. Indexes outside the
     * loaded list are ignored.
     */
    fun selectCategory(index: Int) {
        val selectedTab = _uiState.value.selectedTab ?: return
        val key = categoryStateKey(selectedTab)
        val categoryState = _uiState.value.categoryStates[key] ?: return
        if (index !in categoryState.categories.indices) return
        val selectedCategory = categoryState.categories[index]
        _uiState.update {
            it.copy(
                categoryStates = it.categoryStates + (key to categoryState.copy(selectedIndex = index))
            )
        }
        requestContentForSelection(selectedTab, selectedCategory, forceRefresh = false)
    }

    /**
     * Works as a toggle: a second call while the sheet is shown closes it. It opens only on the
     * premium-course tab, for a category that has an id and whose display title is one of the two
     * fixed titles. Filter options are fetched only while none are held, so after one successful
     * load they are reused.
     */
    fun openPremiumFilter() {
        if (_uiState.value.showPremiumFilterSheet) {
            dismissPremiumFilter()
            return
        }
        val tab = _uiState.value.selectedTab ?: return
        if (!isPremiumCourseTab(tab)) return
        val category = _uiState.value.selectedCategoryState?.selectedCategory ?: return
        val categoryId = category.id ?: return
        if (displayTitle(category) !in listOf("心理", "运动")) return
        _uiState.update { it.copy(showPremiumFilterSheet = true, activePremiumFilterCategoryKey = categoryId) }
        if (_uiState.value.premiumFilterOptions == null) requestCourseFilterOptions(tab.code)
    }

    fun dismissPremiumFilter() {
        _uiState.update { it.copy(showPremiumFilterSheet = false, activePremiumFilterCategoryKey = null) }
    }

    /**
     * The selection is stored under the current category id and the sheet closes. Course content
     * is then forced. Because requestCourseContent passes this selection into its content key,
     * each selection gets its own cache entry.
     */
    fun applyPremiumFilter(selection: KnowledgeCourseFilterSelection) {
        val tab = _uiState.value.selectedTab ?: return
        val category = _uiState.value.selectedCategoryState?.selectedCategory ?: return
        val categoryId = category.id ?: return
        _uiState.update {
            it.copy(
                premiumFilterSelections = it.premiumFilterSelections + (categoryId to selection),
                showPremiumFilterSheet = false,
                activePremiumFilterCategoryKey = null
            )
        }
        requestCourseContent(tab, category, forceRefresh = true)
    }

    /**
     * Maps a tab code to an analytics type name. A null or unlisted code gives null.
     */
    fun analyticsTypeFor(code: String?): String? = when (code) {
        "knowledge_expert" -> "expert"
        "knowledge_teaching_video" -> "video"
        "knowledge_live_replay" -> "replay"
        "knowledge_health_education" -> "science"
        "knowledge_premium_courses" -> "course"
        else -> null
    }

    /**
     * Sets loading and clears any old error before launching, so initData will not start a second
     * load meanwhile.
     */
    private fun requestColumns() {
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        launchWithToaster(false) {
            repository.countOrgnationColumnContent().collect { result ->
                if (result is ApiResult.Error) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message?.takeIf { message -> message.isNotBlank() } ?: "暂无数据",
                            tabs = emptyList(),
                            selectedIndex = 0
                        )
                    }
                    return@collect
                }
                // A null data list is treated as no tabs, which sets the fallback error.
                val tabs = result.data.orEmpty()
                var targetTab: KnowledgeColumnContent? = null
                // The previous index is clamped to the new tab count, so index 4 with 3 tabs
                // becomes 2. targetTab is captured inside the update so the follow-up category
                // request uses the same index that was written.
                _uiState.update {
                    val targetIndex = coerceInTabs(it.selectedIndex, tabs.size)
                    targetTab = tabs.getOrNull(targetIndex)
                    it.copy(
                        isLoading = false,
                        tabs = tabs,
                        selectedIndex = targetIndex,
                        errorMessage = if (tabs.isEmpty()) "暂无数据" else null
                    )
                }
                targetTab?.let { requestCategoryForTab(it, forceRefresh = false) }
            }
        }
    }

    private fun requestSelectedCategory(forceRefresh: Boolean) {
        val selectedTab = _uiState.value.selectedTab ?: return
        requestCategoryForTab(selectedTab, forceRefresh)
    }

    /**
     * Tabs without a code do nothing. The teaching-video tab has no category list and loads
     * courses directly with a null category. Other codes outside the four category-bearing ones
     * stop at needsCategoryContainer.
     */
    private fun requestCategoryForTab(tab: KnowledgeColumnContent, forceRefresh: Boolean) {
        val code = tab.code ?: return
        val key = categoryStateKey(tab)
        if (isTeachingVideoTab(tab)) {
            requestCourseContent(tab, null, forceRefresh)
            return
        }
        if (!needsCategoryContainer(tab)) return

        val current = _uiState.value.categoryStates[key]
        // A cached list that is loading or filled is not fetched again. Only the remembered
        // category's content is requested, and that request is itself cache-checked.
        if (!forceRefresh && current != null && (current.isLoading || current.categories.isNotEmpty())) {
            current.selectedCategory?.let { request-> requestContentForSelection(tab, request, forceRefresh) }
            return
        }
        // A null or non-positive count stores an error state without any network call.
        if ((tab.count ?: 0) <= 0) {
            updateCategoryState(key, KnowledgeCategoryUiState(errorMessage = "暂无数据"))
            return
        }
        // Codes with no parent id end here. For the codes that pass needsCategoryContainer,
        // parentCategoryId always returns a value.
        val parentId = parentCategoryId(tab) ?: return

        // Old categories and index stay in the state while loading, so they remain visible until
        // the response replaces them.
        updateCategoryState(key, (current ?: KnowledgeCategoryUiState()).copy(isLoading = true, errorMessage = null))
        launchWithToaster(false) {
            repository.listExistColumnCategory(code, parentId).collect { result ->
                if (result is ApiResult.Error) {
                    // On failure, the list and index are reset and only the error is kept.
                    updateCategoryState(key, KnowledgeCategoryUiState(
                        isLoading = false,
                        categories = emptyList(),
                        selectedIndex = 0,
                        errorMessage = result.message?.takeIf { it.isNotBlank() } ?: "暂无数据"
                    ))
                    return@collect
                }
                // Index 0 of the stored list is always the synthetic id-less category, so server
                // categories start at index 1.
                val loaded = withAllCategory(result.data.orEmpty())
                // Reuses the index read before the request, clamped to the new size. For example,
                // 3 with 2 loaded entries becomes 1, and no earlier state gives 0.
                val targetIndex = coerceInCategories(current?.selectedIndex, loaded.size)
                val selectedCategory = loaded.getOrNull(targetIndex)
                updateCategoryState(key, KnowledgeCategoryUiState(
                    isLoading = false,
                    categories = loaded,
                    selectedIndex = targetIndex,
                    errorMessage = if (loaded.isEmpty()) "暂无数据" else null
                ))
                // The same forceRefresh flag is passed on, so a forced category reload also forces
                // the content reload.
                selectedCategory?.let { requestContentForSelection(tab, it, forceRefresh) }
            }
        }
    }

    private fun requestContentForSelection(
        tab: KnowledgeColumnContent,
        category: KnowledgeCategory,
        forceRefresh: Boolean
    ) {
        when (tab.code) {
            "knowledge_health_education" -> requestHealthContent(tab, category, forceRefresh)
            "knowledge_premium_courses", "knowledge_live_replay" -> requestCourseContent(tab, category, forceRefresh)
            "knowledge_expert" -> requestExpertContent(tab, category, forceRefresh)
        }
    }

    private fun requestHealthContent(
        tab: KnowledgeColumnContent,
        category: KnowledgeCategory,
        forceRefresh: Boolean
    ) {
        val code = tab.code ?: return
        // Without a category id the health-education root category is requested
        val categoryId = category.id ?: "1502118124200189953"
        // The cache key uses the category's own id, which may be null, not the substituted root
        // id.
        val key = knowledgeContentStateKey(code, category.id)
        val current = _uiState.value.contentStates[key]
        // Skips the request while an entry is loading or already has sections.
        if (!forceRefresh && current != null && (current.isLoading || current.healthSections.isNotEmpty())) return

        updateContentState(key, (current ?: KnowledgeContentUiState()).copy(isLoading = true, errorMessage = null))
        launchWithToaster(false) {
            // sonFlag is true exactly when the root id is requested, which happens when the
            // category has no id or carries that same id.
            repository.getContentListByCategoryId(
                categoryId = categoryId,
                sonFlag = categoryId == "1502118124200189953"
            ).collect { result ->
                if (result is ApiResult.Error) {
                    updateContentState(key, KnowledgeContentUiState(
                        isLoading = false,
                        errorMessage = result.message?.takeIf { it.isNotBlank() } ?: "暂无数据",
                        healthSections = emptyList()
                    ))
                    return@collect
                }
                // Sections with an empty contentList are dropped before storing, so a response
                // with only empty sections shows the fallback error.
                val sections = nonEmptySections(result.data.orEmpty())
                updateContentState(key, KnowledgeContentUiState(
                    isLoading = false,
                    healthSections = sections,
                    errorMessage = if (sections.isEmpty()) "暂无数据" else null
                ))
            }
        }
    }

    /**
     * category is null only on the teaching-video path, which gives a key without a category id.
     */
    private fun requestCourseContent(
        tab: KnowledgeColumnContent,
        category: KnowledgeCategory?,
        forceRefresh: Boolean
    ) {
        val code = tab.code ?: return
        val categoryId = category?.id
        // Filter selections apply only to the premium-course tab and only when the category has an
        // id. Live-replay courses are always requested unfiltered.
        val filterSelection = if (isPremiumCourseTab(tab) && categoryId != null) _uiState.value.premiumFilterSelections[categoryId] else null
        val key = knowledgeContentStateKey(code, categoryId, filterSelection)
        val current = _uiState.value.contentStates[key]
        // Skips the request while the entry is loading or already has course items.
        if (!forceRefresh && current != null && (current.isLoading || current.courseItems.isNotEmpty())) return

        updateContentState(key, (current ?: KnowledgeContentUiState()).copy(isLoading = true, errorMessage = null))
        launchWithToaster(false) {
            repository.getHomeFloorListByHosIdAndCode(
                code = code,
                categoryId = categoryId,
                courseSubcategories = filterSelection?.courseSubcategories,
                filterLabelIds = filterSelection?.filterLabelIds,
                pregnancyStageLabelIds = filterSelection?.pregnancyStageLabelIds,
                sportIds = filterSelection?.sportIds
            ).collect { result ->
                if (result is ApiResult.Error) {
                    updateContentState(key, KnowledgeContentUiState(
                        isLoading = false,
                        errorMessage = result.message?.takeIf { it.isNotBlank() } ?: "暂无数据",
                        courseItems = emptyList()
                    ))
                    return@collect
                }
                // Only the content of the first section whose code equals the tab code is kept.
                val courses = courseItems(result.data.orEmpty(), code)
                updateContentState(key, KnowledgeContentUiState(
                    isLoading = false,
                    courseItems = courses,
                    errorMessage = if (courses.isEmpty()) "暂无数据" else null
                ))
            }
        }
    }

    /**
     * On failure a toast is shown and premiumFilterOptions stays null, so the next
     * openPremiumFilter call asks again.
     */
    private fun requestCourseFilterOptions(columnCode: String?) {
        launchWithToaster(false) {
            repository.getCourseFilterOptions(columnCode).collect { result ->
                if (result is ApiResult.Error) {
                    showToast(result.message?.takeIf { it.isNotBlank() } ?: "暂无筛选项")
                    return@collect
                }
                // A successful response replaces the options even if its data is null.
                _uiState.update { it.copy(premiumFilterOptions = result.data) }
            }
        }
    }

    private fun requestExpertContent(
        tab: KnowledgeColumnContent,
        category: KnowledgeCategory,
        forceRefresh: Boolean
    ) {
        val code = tab.code ?: return
        // Expert content is keyed by code and category id only, with no filter.
        val key = knowledgeContentStateKey(code, category.id)
        val current = _uiState.value.contentStates[key]
        if (!forceRefresh && current != null && (current.isLoading || current.expertItems.isNotEmpty())) return

        updateContentState(key, (current ?: KnowledgeContentUiState()).copy(isLoading = true, errorMessage = null))
        launchWithToaster(false) {
            // A null category id is passed through unchanged, unlike the health request, which
            // substitutes a root id.
            repository.getHomeFloorListByHosIdAndCode(code, category.id).collect { result ->
                if (result is ApiResult.Error) {
                    updateContentState(key, KnowledgeContentUiState(
                        isLoading = false,
                        errorMessage = result.message?.takeIf { it.isNotBlank() } ?: "暂无数据",
                        expertItems = emptyList()
                    ))
                    return@collect
                }
                // The ad block is inserted only for a category with a null or blank id, such as
                // the leading synthetic entry.
                val items = expertItems(
                    sections = result.data.orEmpty(),
                    code = code,
                    insertAd = category.id.isNullOrBlank()
                )
                updateContentState(key, KnowledgeContentUiState(
                    isLoading = false,
                    expertItems = items,
                    errorMessage = if (items.isEmpty()) "暂无数据" else null
                ))
            }
        }
    }

    /**
     * Map plus replaces the entry for key and keeps every other tab's entry.
     */
    private fun updateCategoryState(key: String, state: KnowledgeCategoryUiState) {
        _uiState.update { it.copy(categoryStates = it.categoryStates + (key to state)) }
    }

    private fun updateContentState(key: String, state: KnowledgeContentUiState) {
        _uiState.update { it.copy(contentStates = it.contentStates + (key to state)) }
    }

    /**
     * Clamps into 0 until size. For example, 7 with size 3 gives 2, and size 0 gives 0.
     */
    private fun coerceInTabs(index: Int, size: Int): Int =
        if (size <= 0) 0 else index.coerceIn(0, size - 1)

    /**
     * A null index, meaning no earlier category state, counts as 0 before clamping.
     */
    private fun coerceInCategories(index: Int?, size: Int): Int =
        if (size <= 0) 0 else (index ?: 0).coerceIn(0, size - 1)

    /**
     * One category state per tab code. Tabs sharing a code would share a list.
     */
    private fun categoryStateKey(tab: KnowledgeColumnContent): String = tab.code ?: ""

    private fun needsCategoryContainer(tab: KnowledgeColumnContent): Boolean = when (tab.code) {
        "knowledge_health_education", "knowledge_premium_courses", "knowledge_live_replay", "knowledge_expert" -> true
        else -> false
    }

    private fun isExpertTab(tab: KnowledgeColumnContent): Boolean = tab.code == "knowledge_expert"
    private fun isTeachingVideoTab(tab: KnowledgeColumnContent): Boolean = tab.code == "knowledge_teaching_video"
    private fun isPremiumCourseTab(tab: KnowledgeColumnContent): Boolean = tab.code == "knowledge_premium_courses"

    /**
     * The course, live-replay and expert tabs share one parent id, and health education has its
     * own.
     */
    private fun parentCategoryId(tab: KnowledgeColumnContent): String? = when (tab.code) {
        "knowledge_health_education" -> "1502118124200189953"
        "knowledge_premium_courses", "knowledge_live_replay", "knowledge_expert" -> "2006269852821008385"
        else -> null
    }

    /**
     * The synthetic category has only a name, so its id is null, which the content requests treat
     * specially.
     */
    private fun withAllCategory(categories: List<KnowledgeCategory>): List<KnowledgeCategory> =
        listOf(KnowledgeCategory(name = "全部")) + categories

    /**
     * Tries a non-blank categoryName first, then a non-blank name, then the id.
     */
    private fun displayTitle(category: KnowledgeCategory): String =
        category.categoryName?.takeIf { it.isNotBlank() }
            ?: category.name?.takeIf { it.isNotBlank() }
            ?: category.id.orEmpty()

    /**
     * Keeps the first section matching code and removes entries whose pageUrl is non-blank.
     */
    private fun expertItems(
        sections: List<KnowledgeColumnSection>,
        code: String?,
        insertAd: Boolean
    ): List<KnowledgeCourseItem> {
        val section = sections.firstOrNull { it.code == code }
        val items = (section?.content ?: emptyList())
            .filter { it.pageUrl.isNullOrBlank() }
            .toMutableList()

        // Entries of the "knowledge_expert_ad" sub-section are placed after the second item
        if (insertAd && items.size >= 2) {
            val adItems = section?.columnContentSub
                ?.firstOrNull { it.code == "knowledge_expert_ad" }
                ?.content.orEmpty()
                .map { ad ->
                    KnowledgeCourseItem(
                        id = ad.id,
                        contentName = ad.contentName,
                        titleName = ad.titleName,
                        hospitalName = ad.hospitalName,
                        categoryName = ad.categoryName,
                        categoryId = ad.categoryId,
                        imageUrl = ad.imageUrl,
                        pageUrl = ad.pageUrl,
                        contentUrl = ad.contentUrl,
                        labelName = ad.labelName,
                        duration = ad.duration,
                        clickCount = ad.clickCount
                    )
                }
            // With items [a, b, c] and ads [x, y], the result is [a, b, x, y, c].
            items.addAll(2, adItems)
        }
        return items
    }

    /**
     * A missing matching section or null content yields an empty list.
     */
    private fun courseItems(sections: List<KnowledgeColumnSection>, code: String?): List<KnowledgeCourseItem> =
        sections.firstOrNull { it.code == code }?.content.orEmpty()

    /**
     * Keeps only sections whose contentList has at least one entry, preserving order.
     */
    private fun nonEmptySections(sections: List<KnowledgeHealthSection>): List<KnowledgeHealthSection> =
        sections.filter { it.contentList.isNotEmpty() }
}
