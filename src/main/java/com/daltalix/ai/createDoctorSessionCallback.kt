/*
 * Gives a created doctor session to the callback, then posts it to createLiveData.
 */
package com.daltalix.ai

import com.daltalix.fhrinstruments.ai.bean.CreateResult

internal fun AIViewModel.createDoctorSessionCallback(
    result: CreateResult,
    callback: (CreateResult) -> Unit
) {
    callback.invoke(result)
    createLiveData.postValue(result)
}
