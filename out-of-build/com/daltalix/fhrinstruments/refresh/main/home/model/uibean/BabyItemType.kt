package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * 怀孕周详情项的类型定义
 */
object BabyItemType {
    //文案
    const val HTML_TEXT = 1
    //图片
    const val IMAGE = 2
    //音频
    const val AUDIO = 3
    //视频
    const val VIDEO = 4
    //链接
    const val LINK = 5

    //封面标题
    const val TITLE = -1
    //结尾
    const val END = -2
    //头部个人信息
    const val HEADER_INFO = -3
    //头部周数选择
    const val HEADER_WEEK = -4
}
