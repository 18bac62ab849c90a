package com.daltalix.kmp.mod_profile.bean

/**
 * 医院选择结果
 */
data class HospitalSelectBean(
    val id: String? = null,
    val name: String? = null
)
