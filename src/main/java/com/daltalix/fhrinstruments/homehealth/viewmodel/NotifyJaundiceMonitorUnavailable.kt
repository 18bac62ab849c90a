/*
 * Invokes the callback with false and a null bean; a null callback makes the call do nothing.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean

suspend fun notifyJaundiceMonitorUnavailable(
    callback: ((Boolean, JaundiceAvaliableBean?) -> Unit)?,
    message: String, code: Int, flag: Boolean
) {
    callback?.invoke(false, null)
}
