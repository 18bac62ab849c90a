package com.daltalix.ai.bean.conv

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 对话记录
 */
data class ConvRecordUiModel(
    override val itemType: Int = 0,
    val reqId: String? = null,
    val content: String,
    val updateTime: String? = null,
    var isSelected: Boolean = false
) : MultiItemEntity
