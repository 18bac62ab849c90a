/*
 * Serializable holder for weight record items, whose list stays null when the input omits it.
 */
package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

@Serializable
data class WeightRecordsData (
    val list:List<WeightRecordItem>?=null
)
