package com.daltalix.kmp.overseas.pregnantProfile.bean

import kotlinx.serialization.Serializable

/**
 * Description: 医院数据模型
 */
@Serializable
data class HospitalModel(
    val address: String = "",
    val area: String = "",
    val areaId: String = "",
    val childbirthCount: Int = 0,
    val city: String = "",
    val code: String = "",
    val createId: String = "",
    val createTime: String = "",
    val deploySetting: Int = 0,
    val description: String = "",
    val dutyPhone: String = "",
    val gatewayAddress: String = "",
    val hospitalLevel: Int = 0,
    val hospitalType: Int = 0,
    val id: String = "",
    val imgUrl: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val mobile: String = "",
    val modifyId: String = "",
    val modifyTime: String = "",
    val name: String = "",
    val province: String = "",
    val sortId: Int = 0,
    val status: Int = 0,
    val label: String = ""
)
