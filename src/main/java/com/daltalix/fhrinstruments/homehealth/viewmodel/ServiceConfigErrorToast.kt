package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

/**
 * 其他网络请求失败需要吐司则在此处进行吐司
 * @param message String
 * @param code Int
 * @param flag Boolean
 */
internal fun serviceConfigErrorToast(message: String, code: Int, flag: Boolean) {
    // Shows the message text as given in a toast.
    message.toast()
}
