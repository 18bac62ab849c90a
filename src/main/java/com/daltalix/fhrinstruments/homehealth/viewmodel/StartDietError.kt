/*
 * Shows the message of a failed startDiet call as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun startDietError(message: String, index: Int, needToast: Boolean) {
    toast(message)
}
