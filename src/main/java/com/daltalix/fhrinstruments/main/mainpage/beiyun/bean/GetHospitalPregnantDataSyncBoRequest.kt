/*
 * Carries one day's menstrual record for a sync request; only color, dysmenorrhea and flow are
 * mutable after construction.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

import com.daltalix.account.AccountHelper

/**
 * Defaults for pregnantId and userId read AccountHelper at each construction, so a null
 * pregnancyInfo yields a null pregnantId.
 */
data class GetHospitalPregnantDataSyncBoRequest(
    val beginFlag: Boolean? = null,
    val cycleId: String? = null,
    val menstrualDate: String? = null,
    var color: Int? = null,
    val createId: String? = null,
    val createTime: String? = null,
    var dysmenorrhea: Int? = null,
    var flow: Int? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val pregnantId: String? = AccountHelper.pregnancyInfo?.id,
    val userId: String? = AccountHelper.userId
)
