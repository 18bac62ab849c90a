package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * <？app动态保存参数>
 *
 */
data class AddDynamics(
    var titleName: String? = null,
    var isVisible: Int? = null,
    var content: String? = null,
    var urlList: List<String>? = null,
    var conversationId: String? = null,
    var description: String? = null,
    var shareContentVO: ShareContentDTO? = null

)
