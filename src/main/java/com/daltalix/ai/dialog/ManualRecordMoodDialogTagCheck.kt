package com.daltalix.ai.dialog

import androidx.compose.runtime.MutableState

/**
 * 标签选择验证函数
 * 
 * 功能描述：
 * 1. 检查当前选中的标签是否仍然存在于可用标签列表中
 * 2. 如果选中标签无效，自动选择第一个可用标签
 * 
 * 参数说明：
 * @param availableTags 最新的可用标签列表（非空假设）
 * @param selectedTag 可变状态的当前选中标签
 */
internal fun checkSelectedTag(
    availableTags: List<String>,
    selectedTag: MutableState<String>
) {
    if (!availableTags.contains(selectedTag.value)) {
        // Runs only when the current value is absent. first() throws on an empty list.
        selectedTag.value = availableTags.first()
    }
}
