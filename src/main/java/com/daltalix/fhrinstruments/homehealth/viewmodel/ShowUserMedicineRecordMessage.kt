/*
 * Hands the message to the toast extension from the common utils package.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

suspend fun showUserMedicineRecordMessage(message: String, code: Int, flag: Boolean) {
    message.toast()
}
