/*
 * Clears the tag's debounce flag, then toasts a psychology agent load failure.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.toast

private fun psychologyAgentLoadFailed(tag: String) {
    JumpUtils.setDebounce(tag, false)
    toast("心理智能体加载失败，请稍后重试")
}
