/*
 * Defines a follow-up branch whose implementations either run or skip a block.
 */
package com.daltalix.common.utils

// 用于扩展let函数，判断非空执行逻辑
interface Else {
    fun elseLet(elseBlock: () -> Unit)
}
