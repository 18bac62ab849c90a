package com.daltalix.kmp.overseas.dialog

/**
 * @Description: Jumper 公共提示弹出参数
 */
data class JumperTipsDialogOption(
    val show: Boolean = false,
    val title: String = "提示",
    val msg: String = "",
    val leftBtnText: String? = "取消",
    val leftBtnClick: (() -> Unit)? = null,
    val rightBtnText: String? = "确定",
    val rightBtnClick: (() -> Unit)? = null
)
