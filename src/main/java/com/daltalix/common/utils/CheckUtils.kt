/*
 * Validates form inputs in order and shows a toast with the message for the first failure.
 */
package com.daltalix.common.utils

import android.widget.TextView

object CheckUtils {
    /**
     * 用于检查某个输入框是否为空
     * @param views 要检验的参数
     * @param messages 与参数对应的错误提示
     */
    fun checkTextViewNotNull(views: Array<Any>, messages: Array<String>) : Boolean{
        // index pairs each item with messages by position, and a missing message passes null to
        // toast; whitespace-only text counts as empty, and items that are neither TextView nor
        // Boolean always pass.
        var index = 0
        views.forEach {
            if (it is TextView){
                if (it.text.toString().isNullOrBlank()){
                    toast(messages.getOrNull(index))
                    return false
                }
            }
            if (it is Boolean){
                if (!it) {
                    toast(messages.getOrNull(index))
                    return false
                }
            }
            index++
        }
        return true
    }
}
