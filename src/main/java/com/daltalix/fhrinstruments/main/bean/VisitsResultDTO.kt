/*
 * Groups admNo, questCode and questDesc with a QuestDetial; every field is required and non-null.
 */
package com.daltalix.fhrinstruments.main.bean

data class VisitsResultDTO(
    val admNo: String,
    val questCode: String,
    val questDesc: String,
    val questDetial: QuestDetial
)
