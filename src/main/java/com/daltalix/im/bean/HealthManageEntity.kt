/*
 * Groups health-management data: four Boolean flags, monitor data, newborn, pregnancy, risk and
 * user records from the account beans, and jaundice data.
 */
package com.daltalix.im.bean

import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.UserInfo

/**
 * Every property defaults to null, so an omitted field reads as null rather than false or an empty
 * list, and callers must null-check both flags and lists.
 */
data class HealthManageEntity(
    val healthReportFlag: Boolean? = null,
    val monitorData: MonitorData? = null,
    val myMonitorList: List<MonitorInfo>? = null,
    val newborns: List<BabyInfo>? = null,
    val pharmacyRecordFlag: Boolean? = null,
    val pregnant: PregnancyInfo? = null,
    val riskFactor: List<RiskInfo>? = null,
    val sportAndDietRecordFlag: Boolean? = null,
    val users: UserInfo? = null,
    val vipRoundReportFlag: Boolean? = null,
    val jaundiceBabyDataList: List<JaundiceDataBo>? = null
)
