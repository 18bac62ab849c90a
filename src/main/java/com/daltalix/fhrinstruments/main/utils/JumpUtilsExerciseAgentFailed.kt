/*
 * Clears the tag's debounce flag and shows a load-failure toast.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.toast

private fun exerciseAgentLoadFailed(tag: String) {
    JumpUtils.setDebounce(tag, false)
    toast("运动智能体加载失败，请稍后重试")
}
