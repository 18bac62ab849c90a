package com.daltalix.im.ui.message.bean

/**
 * @desc 聊天信息
 */
data class GetSessionUserInfoResult(
    val departmentName: String? = null,
    val identity: Int? = null,
    val pregnantId: String? = null,
    val pregnantStatus: Int? = null,
    val psychologyFlag:Boolean,
    val userImg:String,
    val userName:String
)
