/*
 * Reports an unsupported plan and passes the error text through to the callback.
 */
package com.daltalix.postpartum.home

internal suspend fun checkDeviceSupportPlanFailure(it: String, resultCallBack: (Boolean, String) -> Unit){
    resultCallBack.invoke(false,it)
}
