/*
 * Logs a plan-detail failure message at info level, behind a fixed prefix.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.utils.LogUtil

suspend fun ProductiveHealthViewModel.logPlanDetailError(msg: String,code:Int,hmd:Boolean) {
    LogUtil.i("xxxx$msg")

}
