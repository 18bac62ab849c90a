package com.daltalix.fhrinstruments.main.vaccinplan.bean

/**
 * 计划免疫接种剂量
 * @param vaccineId 疫苗Id
 * @param doseIndex 剂次
 * @param recommendedTime 推荐接种时间
 * @param recommendedTimeName 推荐接种时间名称
 * @param latestTime 最晚接种时间
 * @param intervalTimeValue  间隔时长数字
 * @param intervalTimeUnit 时间单位
 * @param createId 创建人ID
 * @param createTime 创建时间
 * @param modifyId 修改人
 * @param modifyTime 修改时间
 */
data class VaccineDose(
    val createId: String,
    val createTime: String,
    val doseIndex: Int,
    val id: String,
    val intervalTimeUnit: String,
    val intervalTimeValue: Int? = null,
    val latestTime: String,
    val modifyId: String,
    val modifyTime: String,
    val recommendedTime: String,
    val recommendedTimeName : String,
    val vaccineId: String
)
