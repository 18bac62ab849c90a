/*
 * Failure path for the doctor list jump: it shows the message and clears the doctor-list debounce
 * flag.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.toast

internal class JumpUtilsJumpToastHandler {
    operator fun invoke(code: String?, message: String?, status: Boolean) {
        toast(message)
        JumpUtils.setDebounce("angeldoctor://doctor/list", false)
    }
}
