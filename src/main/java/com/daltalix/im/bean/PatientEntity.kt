/*
 * Holds the optional pieces of one patient's record. Every property is nullable and defaults to
 * null, so any subset can be built by naming only those parameters.
 */
package com.daltalix.im.bean

import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.common.bean.MyOrderList

data class PatientEntity(
    val userByParam: UserInfo? = null,
    val opregnant: PregnancyInfo? = null,
    val oPregnantRiskFactors: List<RiskInfo>? = null,
    val reservationTime: String? = null,
    val list: List<MyOrderList>? = null,
    val bo: CheckPlanInfo? = null,
    val equipmentUserList: List<DeviceInfo>? = null
)
