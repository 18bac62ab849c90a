package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * 圈子列表
 */
data class ConversationList(
    var id: String? = null, //圈子id
    var name: String? = null, //标题
    var source: String? = null,
    var heat: String? = null, //热度
    var clickCount: String? = null, //点击数
    var categoryId: String? = null, //分类id
    var labelId: String? = null, //标签id
    var status: Int? = null,
    var imageUrl: String? = null, //图片地址
    var description: String? = null, //描述
    var createTime: String? = null, //创建时间
    var createId: String? = null, //创建人
    var modifyTime: String? = null, //更新时间
    var modifyId: String? = null,
    var categoryName: String? = null, //分类名称
    var heatResult: String? = null, //圈子热度
    var labelName: String? = null, //标签名称
    var type: Int? = 1
)
