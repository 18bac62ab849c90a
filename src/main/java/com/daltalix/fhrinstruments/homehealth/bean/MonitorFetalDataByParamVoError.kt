/*
 * Hands a fetal data request's error message to toast. The message is non-null here.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast

suspend fun BaseViewModel.monitorFetalDataByParamVoError(
    message: String,
    code: Int,
    status: Boolean
) {
    message.toast()
}
