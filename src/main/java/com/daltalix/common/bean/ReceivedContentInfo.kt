package com.daltalix.common.bean

/**
 * Every field is nullable with a null default, so partial payloads still construct; operate, type
 * and objectType are integer codes explained beside each.
 */
data class ReceivedContentInfo(
    var dynamicsId: String? = null,
    //评论用户名
    var commentsUserName:String? = null,
    //评论用户头像
    var commentsUserImg:String? = null,
    //评论用户ID
    var commentsUserId:String? = null,
    // 评论时间
    var commentsTime:String? =null,
    // 内容标题
    var dynamicsTitle:String? = null,
    // 用户图片
    var dynamicsImg:String? = null,
    // 内容描述
    var dynamicsContent:String? = null,
    // 评论内容
    var dynamicsComments:String? = null,
    // 回复内容
    var replyComments:String? = null,
    var replyUserName:String? = null,
    var operate: Int? = null, //0跳页面 1点评论显示图片详情
    var type: Int? = null, //0图文 1视频
    var objectType: Int? = null, //0 显示评论  1显示回复
)
