package com.daltalix.common.bean

/**
 * 描述: 标签相关
 */
data class LabelInfo(
        var id: String? = null,
        var name: String? = null,
        var description: String? = null
) {
}
