package com.daltalix.fhrinstruments.main.bean

/**
 * The baby-growth content of one week: size of the fetus and the hints grouped under it.
 * maxWeeks is the last week that has content.
 */
data class BabyGrowInfo(
    var weeks: Int? = null,
    var maxWeeks: Int? = null,
    var height: String? = null,
    var weight: String? = null,
    var topHipLength: String? = null, // 臀长
    var growthHintList: List<GrowthHintListInfo>? = null
)
