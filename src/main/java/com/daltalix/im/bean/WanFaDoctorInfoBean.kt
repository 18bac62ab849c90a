package com.daltalix.im.bean

/**
 * 医生信息
 */
data class WanFaDoctorInfoBean(
    val departmentName: String? = null,
    val doctorName: String? = null,
    val doctorId: String? = null,
    val avatarUrl: String? = null,
    val professionalTitle: String? = null,
    val hospitalName: String? = null
)
