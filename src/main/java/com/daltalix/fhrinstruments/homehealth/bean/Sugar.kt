package com.daltalix.fhrinstruments.homehealth.bean

/**
 * One row of a monitoring journal (blood pressure, weight, blood sugar, temperature, jaundice),
 * already formatted by the server. Which fields are set depends on the businessId listed.
 */
data class Sugar(
    var id: String? = null,
    var monitorId: String? = null, // 所属监测记录
    var dateStr: String? = null, // 记录时间
    var dataSource: String? = null, // 数据来源
    var monitorResults: String? = null, // 监测结果
    var result: String? = null,
    var color: String? = null, // 结果颜色
    var highBloodPressure: String? = null,
    var lowBloodPressure: String? = null,
    var heartRate: String? = null,
    var weight: String? = null,
    var bodyFat: String? = null,
    var pregnancyTimes: Int? = null,
    var value: String? = null,
    var unit: String? = null,
    var typeRemark: String? = null,
    var temperature: String? = null,
    var position: String? = null, // 测量部位
    var dateBirth: String? = null, // 宝宝出生时间
    var description: String? = null // 建议
)
