package com.daltalix.im.ui.message.bean

/**
 * @desc 私聊请求参数
 */

data class GetSessionUserInfoRequest(val groupId: String? = null, val userId: String ? = null) {

}
