/*
 * Groups a dimension id, an optional value and its LabelInfo list, all mutable.
 */
package com.daltalix.common.bean

data class ScoreInfo(
    var labelList: List<LabelInfo>? = null,
    var serviceDimensionId: String? = null,
    var value: Int? = null
)
