package com.daltalix.ai.bean

/**
 * Every field defaults to null; only id, liked and requestId can be reassigned after construction.
 */
data class UpdateChatDetailRequest(
    val chatRole: String? = null,//1问 2答
    val content: String? = null,//消息内容
    val createBy: String? = null,//创建人信息
    val createTime: String? = null,
    var id: String? = null,//id
    val isPrompt: Int? = null,//是否是提示词记录
    var liked: Boolean? = null,//true喜欢/false不喜欢/null无
    var requestId: String? = null,//会话ID
    val resultUrl: String? = null,//资源地址
    val tokenNum: Int? = null,
    val updateBy:String? = null,//更新人信息
    val updateTime: String? = null,
    val userId: String? = null,
    val yn: Int? = null//1有效/0无效
)
