/*
 * Derives everything the weight detail screen shows from one immutable snapshot, and every
 * computed property falls back to a default when data is null. When the data carries BMI ranges,
 * statusId picks a level, matchedBmiRange uses statusId to fetch that range, and statusText and
 * statusColorHex read from the fetched range. Without ranges, the xresult and yresult pair gives a
 * three-level scale instead. All fields are vals, so updates come only through copy().
 */
package com.daltalix.kmp.mod_weight.ui.detail

import com.daltalix.kmp.mod_weight.bean.BmiStandardWeightRange
import com.daltalix.kmp.mod_weight.bean.WeightHomePageData

/**
 * This advice text is used by guideContent when no guidance or recommendation text is usable.
 */
private const val RECOMMEND_FALLBACK = "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"

data class WeightDetailUiState(
    val monitorId: String = "",
    val shouldHideChatCell: Boolean = true,
    val data: WeightHomePageData? = null,
    val hasGroupChat: Boolean = false,
    val groupId: String? = null,
    val showDeleteConfirmDialog: Boolean = false,
    val sections: List<WeightDetailSection> = emptyList(),
) {
    val showStatusBadge: Boolean
        get() = data?.let { current ->
            when (current.showStatus) {
                // Show status 1 needs at least one BMI range before the badge appears, while
                // status 2 shows it unless pregnancyTimes is 3.
                1 -> current.sortedBmiStandardWeightRanges().isNotEmpty()
                2 -> current.pregnancyTimes != 3
                else -> false
            }
        } ?: false

    val statusId: Int
        get() = data?.let { current ->
            val sortedRanges = current.sortedBmiStandardWeightRanges()
            if (sortedRanges.isNotEmpty()) {
                resolveStatusId(current, sortedRanges)
            } else {
                // Without BMI ranges, classify the weight against the [xresult, yresult] range as floats
                val weight = current.weight?.toFloat()
                val xresult = current.xresult
                val yresult = current.yresult
                // If any value is missing, the result is the middle level 2; for example, weight
                // 50 against the range [52, 60] gives 1.
                if (weight != null && xresult != null && yresult != null) {
                    when {
                        weight < xresult -> 1
                        weight > yresult -> 3
                        else -> 2
                    }
                } else {
                    2
                }
            }
        } ?: 2

    val statusText: String
        get() = matchedBmiRange?.code?.let { code ->
            BMI_STANDARD_STATUS_TEXT[code] ?: data?.monitorResults.orEmpty()
        } ?: data?.monitorResults.orEmpty()

    val statusColorHex: String?
        get() = matchedBmiRange?.bmiLevelColor?.ifBlank { null } ?: data?.color

    /**
     * Each sorted range gets one id, so three ranges give [1, 2, 3], and with no ranges the
     * default three-level scale is used.
     */
    val statusIdList: List<Int>
        get() = data?.let { it.sortedBmiStandardWeightRanges().indices.map { index -> index + 1 } }
            ?.ifEmpty { listOf(1, 2, 3) }
            ?: listOf(1, 2, 3)

    val boundaries: List<String>
        get() = data?.let { current ->
            val sortedRanges = current.sortedBmiStandardWeightRanges()
            if (sortedRanges.isNotEmpty()) {
                // N ranges give N+1 labels: MIN, then the lower bound of each range after the
                // first, then MAX, so every inner label sits between two adjacent levels.
                buildList {
                    add("MIN")
                    sortedRanges.drop(1).forEach { range ->
                        add(formatWeightBoundary(range.weightMin))
                    }
                    add("MAX")
                }
            } else {
                // Missing bounds are printed as "0.0".
                val minimum = current.xresult ?: 0f
                val maximum = current.yresult ?: 0f
                listOf("MIN", minimum.toString(), maximum.toString(), "MAX")
            }
        } ?: listOf("MIN", "0.0", "0.0", "MAX")

    val analysisTipText: String
        get() = data?.let { current ->
            if (current.isPreparingPregnancy()) {
                current.evidenceBasedExplanation?.takeIf { it.isNotBlank() }.orEmpty()
            } else {
                "*评估基于《妊娠期妇女体重增长推荐值标准》，结果仅供参考，不能作为诊断或治疗的依据"
            }
        }.orEmpty()

    val guideContent: String
        get() = data?.let { current ->
            if (current.isPreparingPregnancy()) {
                // Here a blank guidance or recommendation falls through to the next source,
                // whereas the other branch replaces recommendStr only when it is null.
                current.weightGuidance?.takeIf { it.isNotBlank() }
                    ?: (current.recommendStr?.takeIf { it.isNotBlank() } ?: RECOMMEND_FALLBACK)
            } else {
                current.recommendStr ?: RECOMMEND_FALLBACK
            }
        } ?: RECOMMEND_FALLBACK

    val aiTimeString: String
        get() = data?.recordTimeMillis?.let(::formatChineseDate).orEmpty()

    private val matchedBmiRange: BmiStandardWeightRange?
        get() = data?.let { current ->
            val sortedRanges = current.sortedBmiStandardWeightRanges()
            if (sortedRanges.isEmpty()) {
                null
            } else {
                // Clamping stops an out-of-range statusId from throwing; with three ranges,
                // statusId 5 selects index 2 and statusId 0 selects index 0.
                sortedRanges[(statusId - 1).coerceIn(0, sortedRanges.lastIndex)]
            }
        }
}
