/*
 * Holds the weight home page fields decoded with kotlinx.serialization; every field is nullable
 * and defaults to null, so missing keys still decode. recordTime goes through a custom serializer,
 * and a derived numeric form of it is added in the body.
 */
package com.daltalix.kmp.mod_weight.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * 体重首页数据模型
 */
@Serializable
data class WeightHomePageData(
    val color: String? = null,
    val bmi: Double? = null,
    val distanceTarget: String? = null,
    val recommendWeight: Double? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val recordTime: String? = null,
    val weight: Double? = null,
    val showStatus: Int? = null,
    val increasedWeight: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val recommendStr: String? = null,
    val weightGuidance: String? = null,
    val xresult: Float? = null,
    val yresult: Float? = null,
    val bodyFatScaleMonitor: Int? = null,
    val pregnancyTimes: Int? = null,
    val speedResultsId: Int? = null,  // 进展结果ID
    val weekIncreasedWeight: Double? = null,  // 周增重
    val weekIncreaseWeightMin: Double? = null,  // 周增重下限
    val weekIncreaseWeightMax: Double? = null,  // 周增重上限
    val bmiStandardWeightRanges: List<BmiStandardWeightRange>? = null,
    val evidenceBasedExplanation: String? = null,  // 循证解释
) {
    /**
     * This has no backing field, so it is recomputed on every access and is left out of
     * serialization.
     */
    val recordTimeMillis: Long?
        get() {
        // "1700000000000" yields 1700000000000. A null recordTime, "abc", "0" or "-5" all yield
        // null, because toLongOrNull rejects non-numeric text and takeIf drops values that are not
        // positive.
        return recordTime?.toLongOrNull()?.takeIf { it > 0 }
    }
}
