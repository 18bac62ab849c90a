/*
 * String codes for MDTListData.type; const values are inlined where used.
 */
package com.daltalix.common.bean.ai

// MDTListData.type 的取值
object MDTType {
    const val DOCTOR = "1"
    const val MENTAL = "2"
    const val EXERCISE = "3"
}
