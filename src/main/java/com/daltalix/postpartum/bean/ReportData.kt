package com.daltalix.postpartum.bean

/**
 * 评估报告：时长、状态与采集到的 EMG 数据
 */
data class ReportData(
    var duration: String? = null,
    var id: String? = null,
    var status: String? = null,
    var list: ArrayList<Int> = ArrayList(),
)
