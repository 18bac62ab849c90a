/*
 * Handles a successful save of options with a fixed "saved successfully" toast, whatever the data.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

fun saveOptionsSchemeSuccess(
    data: Any?,
    errorCode: Int,
    showTip: Boolean
) {
    toast("保存成功")
}
