/*
 * Holds the data for one row in a multi-layout list, covering week and title text, audio playback
 * state, growth measurements and promotion text. The list's adapter picks each row's layout from
 * itemType, which is derived from type.
 */
package com.daltalix.fhrinstruments.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 类描述:item数据类
 */

data class BabyGrowItemInfo(
    var weeks: Int? = null,     //显示的周数
    val notice: String? = null, //日历提醒
    var content: String? = null,     //节点描述
    var title: String? = null,  //标题
    var type: Int? = 1,         //多布局样式判断
    var isBottom: Boolean = false, //是否是item的底部
    var duration: Float? = null,
    var position: Int? = null,
    var durationTime: String? = null,
    var currentPosition: Int? = null,
    var audioDuration: Int? = null,
    var isPlayAudio: Boolean? = false,
    var fileType: String? = null,
    var isTitleTop: Boolean = false, //是否是每个月的开头
    var topBabyIcon: String? = null, //顶部信息的左侧图标
    var topDesc: String? = null, //顶部信息描述
    var height: String? = null,
    var weight: String? = null,
    var imageUrl: String? = null,
    var clickCount: String? = null,//非周四项目推广点击次数
    var contentName: String? = null, //非周四项目推广话术
    var topHipLength: String? = null  //臀长
) : MultiItemEntity {
    /**
     * A row built with the default type of 1 reports 1. If type is set to null, it reports 0, so
     * the row falls back to layout 0 instead of throwing.
     */
    override val itemType: Int
        get() = type ?: 0
}
