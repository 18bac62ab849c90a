package com.daltalix.fhrinstruments.main.bean

/**
 * 护理报告详情
 */
data class NursingDetailBean(
    val birthday: String,
    val content: String,
    val customerId: String,
    val deliveryMode: String,
    val deliveryTime: String,
    val id: String,
    val readingStatus: Boolean,
    var status: Int,
    val type: Int,
    val userId: String,
    val userName: String,
    val groupId: String,
    val newFlag: Int? = null
)
