/*
 * Immutable record of four required values, one of them a nested QuestDetial.
 */
package com.daltalix.fhrinstruments.main.bean

data class AdditionalProp1(
    val admNo: String,
    val questCode: String,
    val questDesc: String,
    val questDetial: QuestDetial
)
