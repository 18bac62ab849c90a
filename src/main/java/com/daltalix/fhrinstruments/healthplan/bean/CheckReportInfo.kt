/*
 * Pairs chiefOpinions text with a list of CheckItemParentInfo; both nullable, defaulting to null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class CheckReportInfo(
    val chiefOpinions: String? = null,
    val vipObstetricExtendDetails: List<CheckItemParentInfo>? = null
)
