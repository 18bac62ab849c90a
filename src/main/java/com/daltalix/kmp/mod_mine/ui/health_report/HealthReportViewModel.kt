/*
 * Loads health report lists for up to four tab types, groups each list into dated sections and
 * publishes the result as one HealthReportUiState, with navigation sent as one-off events. Entry
 * goes through init or onPageResume, which check the pregnancy profile and either raise the guide
 * or call loadAllReports. That load fetches type 2 first to decide whether its tab exists, then
 * fetches types 1, 3 and 4 together. Each of those lists is merged into rowsByType and its type is
 * cleared from loadingTypes. parseReportDate supplies the year, month and day used for grouping
 * keys and card titles.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

import androidx.lifecycle.viewModelScope
import com.daltalix.kmp.mod_mine.bean.HealthReportInfo
import com.daltalix.kmp.mod_mine.repository.MineRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Finds the first yyyy-m-d run anywhere in the trimmed text, so trailing time text is ignored;
 * e.g. " 2024-3-5 08:00" gives year "2024", month "03", day "05". Digits are kept as written apart
 * from padding, and null, blank or non-matching input returns null.
 */
fun parseReportDate(raw: String?): ReportDate? {
    val value = raw?.trim().orEmpty()
    if (value.isEmpty()) return null
    val match = Regex("""(\d{4})-(\d{1,2})-(\d{1,2})""").find(value) ?: return null
    val (year, month, day) = match.destructured
    return ReportDate(
        year = year,
        month = month.padStart(2, '0'),
        day = day.padStart(2, '0'),
    )
}

/**
 * 孕产健康报告 ViewModel。
 *
 * UI 通过 [HealthReportIntent] 传入意图，通过 [uiState] 收集状态，
 * 通过一次性 side effect Channel 响应页面跳转与孕档引导等。
 */
class HealthReportViewModel(
    private val repository: MineRepository
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies the copy atomically against the latest
     * value, so results for different tab types cannot overwrite each other.
     */
    private val _uiState = MutableStateFlow(HealthReportUiState())
    val uiState: StateFlow<HealthReportUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to a single collector, so an event is consumed once rather
     * than replayed.
     */
    private val _sideEffect = Channel<HealthReportSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<HealthReportSideEffect> = _sideEffect.receiveAsFlow()

    /**
     * Kept outside the UI state; set before the load coroutine starts and cleared in its finally
     * block.
     */
    private var isLoadingAll = false

    /**
     * 页面初始化入口。
     *
     * 根据孕档资料是否为空决定展示补充资料弹窗还是页面内容。
     * 若已初始化或正在加载中则忽略重复调用。
     */
    fun init() {
        // After a completed load, later calls do nothing; if a load threw before setting
        // isInitialized, another call can start one.
        if (_uiState.value.isInitialized || isLoadingAll) return
        if (isPregnancyProfileEmpty()) {
            _uiState.update { it.copy(showPregnancyGuide = true) }
        } else {
            _uiState.update { it.copy(showPregnancyGuide = false) }
            loadAllReports()
        }
    }

    /**
     * 页面恢复回调（如从补充资料页返回）。
     *
     * 若当前展示引导弹窗，而本地孕档已补齐，则关闭弹窗并刷新报告列表。
     */
    fun onPageResume() {
        // Only acts while the guide is showing, so ordinary resumes after a load do not reload.
        if (!_uiState.value.showPregnancyGuide) return
        if (isPregnancyProfileEmpty()) return
        _uiState.update { it.copy(showPregnancyGuide = false) }
        loadAllReports()
    }

    /**
     * 统一意图处理入口。
     *
     * 根据不同意图更新 UI 状态或发射 side effect（如页面跳转、关闭页面）。
     */
    fun onIntent(intent: HealthReportIntent) {
        when (intent) {
            is HealthReportIntent.SwitchTab -> _uiState.update { state ->
                val maxIndex = (state.tabs.size - 1).coerceAtLeast(0)
                state.copy(curTabIndex = intent.index.coerceIn(0, maxIndex))
            }
            is HealthReportIntent.ClickReport -> emitSideEffect(
                HealthReportSideEffect.OpenReportDetail(intent.id)
            )
            is HealthReportIntent.ClickMdtReport -> emitSideEffect(
                HealthReportSideEffect.OpenMdtReport(intent.reportId)
            )
            // The guide stays visible here; onPageResume closes it once the profile is filled in
            // on return.
            HealthReportIntent.ConfirmPregnancyGuide -> emitSideEffect(
                HealthReportSideEffect.OpenCompleteProfile
            )
            HealthReportIntent.DismissPregnancyGuide -> {
                _uiState.update { it.copy(showPregnancyGuide = false) }
                emitSideEffect(HealthReportSideEffect.FinishPage)
            }
            // Goes through the same guard, so it is ignored while a load runs; a reload resets
            // tabs, rows and the selected index.
            HealthReportIntent.Retry -> loadAllReports()
        }
    }

    /**
     * 加载所有 Tab 的报告列表。
     *
     * 1. 先请求月报（type=2），据其是否为空判断月报 Tab 是否展示。
     * 2. 再并发请求其余 Tab（1/3/4）的数据。
     * 3. 全部返回后逐类型更新 UI，并标记初始化完成。
     *
     * 通过 [isLoadingAll] 避免重复加载。
     */
    private fun loadAllReports() {
        // The flag is set here, before launching, so a second call that arrives before the
        // coroutine runs is already rejected.
        if (isLoadingAll) return
        isLoadingAll = true
        launchWithToaster(true) {
            try {
                // 先拉月报以判断月报 Tab 是否展示
                val monthly = fetchReportList(2)
                // A failed request (null) and an empty list both hide the monthly tab.
                val showMonthlyTab = !monthly.isNullOrEmpty()
                val tabs = buildList {
                    add(HealthReportTab(1, "\u5468\u62a5"))
                    if (showMonthlyTab) {
                        add(HealthReportTab(2, "\u6708\u62a5"))
                    }
                    add(HealthReportTab(3, "\u9636\u6bb5\u5c0f\u7ed3"))
                    add(HealthReportTab(4, "\u591a\u5b66\u79d1\u5065\u5eb7\u62a5\u544a"))
                }
                val otherTypes = tabs.map { it.type }.filter { it != 2 }
                // Type 2 rows are stored even when its tab is hidden; they are then an empty list.
                val initialRows = mapOf(
                    2 to buildRows(
                        2,
                        monthly.orEmpty()
                    )
                )
                // Replaces the whole row map, marks types 1, 3 and 4 as loading, and keeps
                // isInitialized false, so isCurrentEmpty stays false during a reload.
                _uiState.update {
                    it.copy(
                        tabs = tabs,
                        curTabIndex = 0,
                        rowsByType = initialRows,
                        loadingTypes = otherTypes.toSet(),
                        isInitialized = false
                    )
                }

                // 并发拉取剩余 Tab 数据
                coroutineScope {
                    // Results are applied only after awaitAll, in otherTypes order, so the three
                    // tabs leave the loading state together rather than as each request returns;
                    // an exception from one child cancels the others and skips the rest of this
                    // block, including setting isInitialized.
                    otherTypes.map { type ->
                        async {
                            val list = if (type == 4) {
                                fetchMdtReportList()
                            } else {
                                fetchReportList(type)
                            }
                            type to list
                        }
                    }.awaitAll().forEach { (type, list) ->
                        _uiState.update { state ->
                            state.copy(
                                rowsByType = if (list != null) {
                                    // On failure the type gets no entry, because the map was
                                    // replaced above, so once initialized that tab has no rows and
                                    // reads as empty.
                                    state.rowsByType + (type to buildRows(type, list))
                                } else {
                                    state.rowsByType
                                },
                                loadingTypes = state.loadingTypes - type
                            )
                        }
                    }
                }
                _uiState.update { it.copy(isInitialized = true) }
            } finally {
                // Runs on success, exception or cancellation, so a later init or Retry can load
                // again.
                isLoadingAll = false
            }
        }
    }

    /**
     * 请求健康管理报告列表，并统一处理结果与错误。
     *
     * @param type 报告类型（周报/月报/阶段小结）。
     * @return 成功时返回列表；失败时返回 null 并 toast 错误信息。
     */
    private suspend fun fetchReportList(type: Int): List<HealthReportInfo>? {
        // The flow is collected to completion; the last Success or Error seen wins for each
        // variable, and other ApiResult kinds are ignored. A Success with null data becomes an
        // empty list, so null from here only means no Success arrived.
        var result: List<HealthReportInfo>? = null
        var error: String? = null
        repository.getReportList(type).collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> result = apiResult.data?.filterNotNull() ?: emptyList()
                is ApiResult.Error -> error = apiResult.message
                else -> Unit
            }
        }
        // Toasts only a non-blank message, and does so even if a Success also arrived.
        error?.takeIf { it.isNotBlank() }?.let { showToast(it) }
        return result
    }

    /**
     * 请求多学科健康报告列表，并统一处理结果与错误。
     *
     * 用户 ID 取自 [HostProfileBridge.getUserInfo]，为空时传入空字符串。
     *
     * @return 成功时返回列表；失败时返回 null 并 toast 错误信息。
     */
    private suspend fun fetchMdtReportList(): List<HealthReportInfo>? {
        var result: List<HealthReportInfo>? = null
        var error: String? = null
        val patientId = HostProfileBridge.getUserInfo()?.id.orEmpty()
        repository.getMdtReportList(patientId).collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> result = apiResult.data?.filterNotNull() ?: emptyList()
                is ApiResult.Error -> error = apiResult.message
                else -> Unit
            }
        }
        error?.takeIf { it.isNotBlank() }?.let { showToast(it) }
        return result
    }

    /**
     * 将扁平的报告列表构造为带分组标题的独立行结构。
     *
     * 报告类型非月报时，分组键为"年-月"；月报（type=2）则分组键为"年"。
     * 无法解析时间的项不分组，直接追加在末尾。
     *
     * @param type 当前 Tab 类型，决定分组键的粒度。
     * @param list 该 Tab 下的原始报告列表。
     * @return 含 [HealthReportRow.SectionHeader] 的扁平行列表。
     */
    private fun buildRows(type: Int, list: List<HealthReportInfo>): List<HealthReportRow> {
        if (list.isEmpty()) return emptyList()
        // LinkedHashMap keeps keys in first-seen order, so sections follow the input order rather
        // than being sorted, and items keep their input order within a section.
        val groupMap = LinkedHashMap<String, MutableList<HealthReportInfo>>()
        val unknown = mutableListOf<HealthReportInfo>()
        list.forEach { item ->
            val parsed = parseReportDate(item.endTime)
            if (parsed == null) {
                unknown.add(item)
                return@forEach
            }
            // For endTime "2024-03-15", type 2 uses key "2024" and other types use "2024-03".
            val key = if (type == 2) {
                parsed.year
            } else {
                "${parsed.year}-${parsed.month}"
            }
            groupMap.getOrPut(key) { mutableListOf() }.add(item)
        }
        val rows = mutableListOf<HealthReportRow>()
        groupMap.forEach { (key, group) ->
            rows.add(HealthReportRow.SectionHeader(key))
            group.forEach { rows.add(buildCardRow(type, it)) }
        }
        // Items without a parseable endTime get no header, so they appear directly after the last
        // section's items.
        unknown.forEach { rows.add(buildCardRow(type, it)) }
        return rows
    }

    /**
     * 将单条 API 报告数据封装为前端卡片行 [HealthReportRow]。
     *
     * - 多学科报告（type=4）：使用 id 与格式化副标题。
     * - 其他类型：使用报告别名（null/blank 时置 null），并拼接起止日期作为标题。
     */
    private fun buildCardRow(type: Int, item: HealthReportInfo): HealthReportRow {
        val id = item.id.orEmpty()
        return if (type == 4) {
            HealthReportRow.MdtCard(
                id = id,
                subtitle = buildMdtSubtitle(item)
            )
        } else {
            // The item's own type is preferred; the tab type is used only when it is null.
            HealthReportRow.ReportCard(
                id = id,
                type = item.type ?: type,
                title = buildDateRangeTitle(item),
                alias = item.reportNameAlias?.takeIf { it.isNotBlank() }
            )
        }
    }

    /** 拼接"起始月日-结束月日"格式标题，无法解析时取原始字符串。 */
    private fun buildDateRangeTitle(info: HealthReportInfo): String {
        // E.g. begin "2024-3-1" and end "2024-03-07" give "03月01日-03月07日"; an unparseable value is
        // used as is, and a null one leaves its side of the dash empty.
        val beginStr = parseReportDate(info.beginTime)?.monthDay ?: (info.beginTime ?: "")
        val endStr = parseReportDate(info.endTime)?.monthDay ?: (info.endTime ?: "")
        return "$beginStr-$endStr"
    }

    /** 格式化多学科报告副标题："完整日期 别名"，别名为空时仅日期。 */
    private fun buildMdtSubtitle(info: HealthReportInfo): String {
        val dateStr = parseReportDate(info.endTime)?.fullDate ?: (info.endTime ?: "")
        val alias = info.reportNameAlias?.takeIf { it.isNotBlank() }
        // E.g. end "2024-03-07" with alias "A" gives "2024年03月07日 A".
        return if (alias != null) "$dateStr $alias" else dateStr
    }

    /**
     * 判断 HostProfileBridge 中的孕档资料是否为空。
     *
     * 以孕档 ID 为空作为判定标准。
     */
    private fun isPregnancyProfileEmpty(): Boolean {
        val profile = HostProfileBridge.getPregnancyProfile()
        // A missing profile and a blank id both count as empty.
        return profile?.id.isNullOrBlank()
    }

    /** 统一 side effect 发射，避免各处重复 launch。 */
    private fun emitSideEffect(effect: HealthReportSideEffect) {
        // Launching keeps callers non-suspending; once viewModelScope is cancelled, the send no
        // longer runs.
        viewModelScope.launch { _sideEffect.send(effect) }
    }
}
