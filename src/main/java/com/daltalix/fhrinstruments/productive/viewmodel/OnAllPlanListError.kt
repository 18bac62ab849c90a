/*
 * Error hook for the all-plans list request; its body does nothing.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

suspend fun ProductiveHealthViewModel.onAllPlanListError(msg:String,code:Int,hmd:Boolean) {

}
