package com.daltalix.common.utils

/**
 * toast(msg) 与 msg.toast() 相同：空白文字不弹出
 */
fun toast(msg: CharSequence?): Else = msg.toast()
