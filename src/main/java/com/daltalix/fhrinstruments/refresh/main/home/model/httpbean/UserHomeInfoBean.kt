/*
 * Holds the values of one user home info record as an immutable data class, with two nested data
 * classes typing its aiInsightBO field and the elements of monitorAbnormalRemindList. Every
 * property is nullable, so readers must handle absent values.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

import com.daltalix.common.bean.ai.MDTListData

 /**
  * Only the last five constructor parameters default to null; all earlier ones must be passed
  * explicitly, even as null. newDescribes and prepareDescribes hold untyped elements.
  */
 data class UserHomeInfoBean(
	val head: String?,
	val isVip: Int?,
	val height: String?,
	val status: Int?,
	val weight: String?,
	val bornDay: Int?,
	val dateBirth: String?,
	val newbornId: String?,
	val describes: List<DescribesBean>?,
	val mdtList: List<MDTListData>?,
	val babyType: Int?,
	val babyWeek: Int?,
	val babyYear: Int?,
	val maxWeeks: Int?,
	val babyMonth: Int?,
	val isShowVip: Int?,
	val remindDay: Int?,
	val hospitalId: String?,
	val pregnantDay: Int?,
	val expectedDate: String?,
	val newDescribes: List<Any>?,
	val pregnantWeek: Int?,
	val remindRemark: String?,
	val topHipLength: String?,
	val alreadyDescribe: String?,
	val obstetricNumber: Int?,
	val prepareDescribe: String?,
	val pregnantDescribe: String?,
	val prepareDescribes: List<Any>?,
	val menstrualPhaseResult: MenstrualPhaseResult?,
	val alreadyDescribes: List<DescribesBean>?,
	val monitorHealth: MonitorHealthBean?,
	val backlogVO: BacklogVOBean?,
	val appVipObstetricRemind: AppVipObstetricRemindBean?,
	val groupId: String?,
	val aiInsightBO: AiInsightBOBean? = null,
	val monitorAbnormalRemindList: List<MonitorAbnormalRemindBean>? = null,
	val reproductiveTemplateId: String? = null,
    val reproductiveRecordId: String? = null,
	val filled:Boolean? = null

) {
	/**
	 * Being nested rather than inner, it keeps no reference to a UserHomeInfoBean, and all-null
	 * defaults allow a no-argument construction.
	 */
	data class AiInsightBOBean(
        val content: String? = null,
        val insightTitle: String? = null,
        val scene: String? = null,
        val title: String? = null,
        val updateTime: String? = null
    )
    /**
     * Element type of monitorAbnormalRemindList; every property defaults to null.
     */
    data class MonitorAbnormalRemindBean (
        val valueHighLow: Int? = null,
        val dataUnit: String? = null,
        val dataValue: String? = null,
        val monitorName: String? = null,
        val monitorType: Int? = null
    )
}
