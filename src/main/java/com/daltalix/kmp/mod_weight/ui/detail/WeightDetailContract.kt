/*
 * Helpers that turn WeightHomePageData into display values for the weight detail screen.
 * sortedBmiStandardWeightRanges produces the list that resolveStatusId indexes, so the returned id
 * follows the sorted order, not the order the data arrived in.
 */
package com.daltalix.kmp.mod_weight.ui.detail

import com.daltalix.kmp.mod_weight.bean.BmiStandardWeightRange
import com.daltalix.kmp.mod_weight.bean.WeightHomePageData
import com.daltalix.kmp.overseas.utils.DateUtils
import kotlinx.datetime.number
import kotlin.math.roundToInt

internal fun WeightHomePageData.isPreparingPregnancy(): Boolean = showStatus == 1

/**
 * Returns ranges only when isPreparingPregnancy holds. Sorts by position in
 * BMI_STANDARD_CODE_ORDER, with unknown codes last, then by weightMin, where a null minimum counts
 * as 0.
 */
internal fun WeightHomePageData.sortedBmiStandardWeightRanges(): List<BmiStandardWeightRange> {
    if (!isPreparingPregnancy()) return emptyList()
    val ranges = bmiStandardWeightRanges.orEmpty()
    if (ranges.isEmpty()) return emptyList()
    return ranges.sortedWith(
        compareBy<BmiStandardWeightRange> { range ->
            BMI_STANDARD_CODE_ORDER.indexOf(range.code).takeIf { it >= 0 } ?: Int.MAX_VALUE
        }.thenBy { it.weightMin ?: 0.0 },
    )
}

/**
 * Null gives "0". Whole values drop the decimal, so 60.0 gives "60". Other values round to one
 * decimal: 52.46 is 525 tenths and gives "52.5".
 */
internal fun formatWeightBoundary(value: Double?): String {
    val rawValue = value ?: return "0"
    if (rawValue == rawValue.toLong().toDouble()) {
        return rawValue.toLong().toString()
    }
    val tenths = (rawValue * 10).roundToInt()
    return "${tenths / 10}.${tenths % 10}"
}

// Returns the 1-based index of the range containing the weight; the last range is open-ended.
internal fun resolveStatusId(
    data: WeightHomePageData,
    ranges: List<BmiStandardWeightRange>,
): Int {
    // Falls back to 2 when there are no ranges or no weight.
    if (ranges.isEmpty()) return 2
    val weight = data.weight?.toFloat() ?: return 2
    ranges.forEachIndexed { index, range ->
        val min = range.weightMin?.toFloat() ?: 0f
        val max = range.weightMax?.toFloat()
        // Ranges are checked in order with inclusive bounds, so a weight of 50 with ranges 0–50
        // and 50–60 lands in the first range.
        val inRange = when {
            index == ranges.lastIndex -> weight >= min
            max != null -> weight >= min && weight <= max
            else -> weight >= min
        }
        if (inRange) return index + 1
    }
    // Reached only when no range matched, such as a weight below the first minimum or in a gap
    // between ranges.
    return ranges.size
}

internal fun formatChineseDate(recordTimeMillis: Long): String {
    // Non-positive millis give an empty string. Otherwise month and day are zero-padded, so month
    // 3 prints as 03.
    if (recordTimeMillis <= 0L) return ""
    val date = DateUtils.convertMillisToLocalDateTime(recordTimeMillis)
    return "${date.year}年${date.month.number.toString().padStart(2, '0')}月${date.day.toString().padStart(2, '0')}日"
}

private val DEFAULT_GUIDE_CONTENT = "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"
private val PREGNANCY_ANALYSIS_TIP = "*评估基于《妊娠期妇女体重增长推荐值标准》，结果仅供参考，不能作为诊断或治疗的依据"
private val BMI_STANDARD_CODE_ORDER = listOf(
    "REGULAR_BMI_STANDARD_ONE",
    "REGULAR_BMI_STANDARD_TWO",
    "REGULAR_BMI_STANDARD_THREE",
    "REGULAR_BMI_STANDARD_FOUR",
)
internal val BMI_STANDARD_STATUS_TEXT = mapOf(
    "REGULAR_BMI_STANDARD_ONE" to "过低",
    "REGULAR_BMI_STANDARD_TWO" to "正常",
    "REGULAR_BMI_STANDARD_THREE" to "超重",
    "REGULAR_BMI_STANDARD_FOUR" to "肥胖",
)
