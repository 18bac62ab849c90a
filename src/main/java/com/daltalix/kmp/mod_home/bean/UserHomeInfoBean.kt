/*
 * Holds the home-screen user payload as a kotlinx.serialization model, with nested serializable
 * beans for AI insight and abnormal monitor reminders. Every property is nullable with a null
 * default, so a field absent from the input decodes to null instead of failing.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer maps properties by name; flags such as isVip and filled stay raw
 * Int or Boolean, and dates stay strings, with no parsing here.
 */
@Serializable
data class UserHomeInfoBean(
    val head: String? = null,
    val isVip: Int? = null,
    val height: String? = null,
    val status: Int? = null,
    val weight: String? = null,
    val bornDay: Int? = null,
    val dateBirth: String? = null,
    val newbornId: String? = null,
    val describes: List<DescribesBean>? = null,
    val mdtList: List<MdtListItemBean>? = null,
    val babyType: Int? = null,
    val babyWeek: Int? = null,
    val babyYear: Int? = null,
    val maxWeeks: Int? = null,
    val babyMonth: Int? = null,
    val isShowVip: Int? = null,
    val remindDay: Int? = null,
    val hospitalId: String? = null,
    val pregnantDay: Int? = null,
    val expectedDate: String? = null,
    val pregnantWeek: Int? = null,
    val remindRemark: String? = null,
    val topHipLength: String? = null,
    val alreadyDescribe: String? = null,
    val obstetricNumber: Int? = null,
    val prepareDescribe: String? = null,
    val pregnantDescribe: String? = null,
    val menstrualPhaseResult: MenstrualPhaseResult? = null,
    val alreadyDescribes: List<DescribesBean>? = null,
    val monitorHealth: MonitorHealthBean? = null,
    val backlogVO: BacklogVOBean? = null,
    val appVipObstetricRemind: AppVipObstetricRemindBean? = null,
    val groupId: String? = null,
    val aiInsightBO: AiInsightBOBean? = null,
    val monitorAbnormalRemindList: List<MonitorAbnormalRemindBean>? = null,
    val reproductiveTemplateId: String? = null,
    val reproductiveRecordId: String? = null,
    val filled: Boolean? = null
) {
    // Nested type with its own generated serializer; updateTime is kept as an unparsed string.
    @Serializable
    data class AiInsightBOBean(
        val content: String? = null,
        val insightTitle: String? = null,
        val scene: String? = null,
        val title: String? = null,
        val updateTime: String? = null
    )
    // dataValue is a string kept apart from dataUnit, and valueHighLow is a raw Int the class
    // never interprets.
    @Serializable
    data class MonitorAbnormalRemindBean(
        val valueHighLow: Int? = null,
        val dataUnit: String? = null,
        val dataValue: String? = null,
        val monitorName: String? = null,
        val monitorType: Int? = null
    )
}
