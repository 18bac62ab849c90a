/*
 * Invokes the callback with true and the given bean; a null callback makes the call do nothing.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean

suspend fun notifyJaundiceMonitorAvailable(
    callback: ((Boolean, JaundiceAvaliableBean?) -> Unit)?,
    bean: JaundiceAvaliableBean, code: Int, flag: Boolean
) {
    callback?.invoke(true, bean)
}
