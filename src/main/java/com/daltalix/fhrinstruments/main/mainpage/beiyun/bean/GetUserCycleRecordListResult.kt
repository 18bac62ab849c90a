package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

//月经记录列表
data class GetUserCycleRecordListResult(
    val createId: String? = null,
    val createTime: String? = null,
    val cycleEndDate: String? = null,
    val cycleInterval: Int? = null,
    val cycleStartDate: String? = null,
    val id: String? = null,
    val menstrualEndDate: String? = null,
    val menstrualLength: Int? = null,
    val menstrualRecordList: List<MenstrualRecordList>? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val nextCycleStartDate: String? = null,
    val userId: String? = null
)
