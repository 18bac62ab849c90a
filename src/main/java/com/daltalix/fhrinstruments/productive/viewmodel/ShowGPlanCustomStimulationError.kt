/*
 * Shows a custom stimulation G plan failure message as a toast.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.utils.toast

suspend fun ProductiveHealthViewModel.showGPlanCustomStimulationError(msg:String,code:Int,hmd:Boolean) {
    toast(msg)
}
