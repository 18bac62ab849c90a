package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

/**
 * 验纸记录子体
 */
@Serializable
data class UserStripRecordBean(
    val id: String? = null,//记录id
    val imageUrl: String? = null,//照片地址
    val result: Int? = null,//结果 id
    val testTime: String? = null,//检测时间
)
