/*
 * Shows the given error message to the user as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun showHospitalDepartmentAndPositionError(msg: String, i: Int, b: Boolean) {
    msg.toast()
}
