/*
 * Error handler that shows the given message as a toast.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun showHospitalDoctorPageError(msg: String, i: Int, b: Boolean) {
    msg.toast()
}
