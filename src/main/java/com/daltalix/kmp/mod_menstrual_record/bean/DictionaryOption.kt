package com.daltalix.kmp.mod_menstrual_record.bean

/**
 * 字典选项：name 展示，value 提交。
 */
data class DictionaryOption(
    val name: String,
    val value: String,
)
