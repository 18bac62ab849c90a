/*
 * Only toasts the message; unlike saveTrainingFailure, it posts no event.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.utils.toast

fun saveTrainingNoEventFailure(message: String) {
    toast(message)
}
