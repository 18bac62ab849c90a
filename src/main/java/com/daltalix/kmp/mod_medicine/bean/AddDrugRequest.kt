package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * 添加药品请求
 *
 * @property name 药品名称
 * @property defaultDose 默认剂量
 * @property unit 单位
 */
@Serializable
data class AddDrugRequest(
    val name: String,
    val defaultDose: Int,
    val unit: String,
)
