/*
 * Reports a supported plan by passing true and no error text to the callback.
 */
package com.daltalix.postpartum.home

internal suspend fun checkDeviceSupportPlanSuccess(resultCallBack: (Boolean, String) -> Unit){
    resultCallBack.invoke(true,"")
}
