/*
 * Failure path for the doctor video jump: it shows the message and clears the AIDoctorVideoDetail
 * flag, the same key JumpUtilsJumpDoctorHandler clears.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.toast

internal class JumpUtilsJumpVideoToastHandler {
    operator fun invoke(code: String?, message: String?, status: Boolean) {
        toast(message)
        JumpUtils.setDebounce("AIDoctorVideoDetail", false)
    }
}
