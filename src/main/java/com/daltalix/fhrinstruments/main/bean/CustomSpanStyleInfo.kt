package com.daltalix.fhrinstruments.main.bean

/**
 * 类描述:根据接口下发的数据控制列表状态的展示
 */
data class CustomSpanStyleInfo(
    val pendingStatus: CustomStyleInfo?, //未审批
    val doneStatus: CustomStyleInfo?, //审批通过
)
