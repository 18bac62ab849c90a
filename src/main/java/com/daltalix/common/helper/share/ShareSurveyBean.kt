package com.daltalix.common.helper.share

/**
 * H5 问卷分享：data 为图片地址，type 0 保存到相册，1、2 分享到微信
 */
data class ShareSurveyBean(
    val type: Int = 0,
    val data: String? = null,
)
