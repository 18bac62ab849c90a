/*
 * Holds the immutable screen state for the ovulation test strip page: the cycle list, the selected
 * cycle index, AI trend text and polling flags, and cached per-day strip records. Derived getters
 * compute the selected cycle, the navigation limits and whether the cache belongs to the selected
 * cycle. Index 0 is the newest cycle, so moving to an older cycle raises the index. The cache is
 * tagged with a "startDate~endDate" key, so after switching cycles hasRecords stays false until
 * data and a matching key are stored together.
 */
package com.daltalix.kmp.mod.ovulation.ui.contract

import com.daltalix.kmp.mod.ovulation.analyzer.OvulationGrade

/** 排卵试纸页 UI 状态 */
data class OvulationUiState(
    val cycles: List<OvulationCycle>? = null,
    val selectedCycleIndex: Int = 0,             // 当前查看的周期索引
    val aiTrend: OvulationAiTrend? = null,
    val aiTrendPolling: Boolean = false,
    val aiDetailExpanded: Boolean = false,
    /** 缓存的"试纸详情"返回数据（按天分组），与周期 startDate~endDate 关联 */
    val curTestStripData: OvulationTestStripData? = null,
    /** 上面缓存对应的周期标识，用于在切周期时识别是否过期 */
    val curTestStripDataCycle: String? = null,
    /**
     * 是否展开"决策对比"可折叠卡片
     *  - null 表示用户没手动点过，默认展开
     *  - true/false 表示用户已点过手动收起/展开
     */
    val comparisonExpanded: Boolean? = null,
) {
    /**
     * getOrNull yields null for null cycles or an out-of-range index instead of throwing.
     */
    val selectedCycle get() = cycles?.getOrNull(selectedCycleIndex)
    val selectedIsCurrent get() = selectedCycle?.isCurrent == true

    /** 能否往前一个周期 */
    val canGoOlder: Boolean
        get() {
            val total = cycles?.size ?: return false
            if (total <= 1) return false
            // With 3 cycles, indices 0 and 1 can go older, but index 2 (the oldest) and any
            // negative index cannot.
            return selectedCycleIndex in 0 until (total - 1)
        }

    /** 能否往后一个周期 */
    val canGoNewer: Boolean get() = selectedCycleIndex > 0

    /** 周期标识：用于判断缓存是否属于当前周期 */
    private val selectedCycleKey: String?
        get() = selectedCycle?.let { "${it.startDate}~${it.endDate}" }

    /** 当前周期是否已有试纸记录 */
    val hasRecords: Boolean
        get() {
            val cur = curTestStripData
            // A cache with no key counts as having no records, even if data is present.
            val key = curTestStripDataCycle ?: return false
            // After the selected index changes, a cache tagged for the previous cycle stops
            // matching here.
            val matches = key == selectedCycleKey
            // Null data or empty dayGroups also give false.
            return matches && !cur?.dayGroups.isNullOrEmpty()
        }

    /**
     * 实际生效的展开态（用于 UI 渲染）
     *  - 用户显式操作过（comparisonExpanded=true/false）→ 按用户意愿
     *  - 用户从未操作（null）→ 默认展开
     */
    val isComparisonExpanded: Boolean
        get() = comparisonExpanded ?: true

    /**
     * startDate and endDate form the cache key, so two cycles with identical dates would share
     * cached strip data.
     */
    data class OvulationCycle(
        val isCurrent: Boolean,
        val startDate: String,
        val endDate: String,
        val periodLabel: String,
    )

    /**
     * Only conclusion and suggestion are required; the other sections default to empty strings.
     */
    data class OvulationAiTrend(
        val conclusion: String,
        val suggestion: String,
        val trendInterpretation: String = "",
        val guidance: String = "",
        val compliance: String = "",
    )

    /** 某一天的一次试纸记录 */
    data class OvulationRecord(
        val id: String? = null,
        val testTime: Long? = null,
        val timeLabel: String,        // "10:53"
        val result: OvulationGrade,
        val resultLabel: String,      // "阴性"/"弱阳性"/"阳性"/"强阳性"/"无效"
        val imageUrl: String? = null,
    )

    /** 同一天的一行记录（按天横排） */
    data class OvulationDayGroup(
        val dateLabel: String,        // "09.28"
        val dayNumberLabel: String,   // "第 2 天 / 共 9 天"
        val records: List<OvulationRecord> = emptyList(),
    )

    /** "试纸详情"全部数据（按天分组） */
    data class OvulationTestStripData(
        val dayGroups: List<OvulationDayGroup> = emptyList(),
    )
}
