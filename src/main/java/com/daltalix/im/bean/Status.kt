/*
 * Pairs display text with its colour string; both fields are non-null and required.
 */
package com.daltalix.im.bean

data class Status(
    // 字体颜色
    val color: String,
    // 展示内容
    val content: String
)
