/*
 * Builds a handler that stores in BaseApplication whether the fetched result's code is 0; a
 * same-named overload does nothing.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult

fun pregnantMenstrualInfoCallback(): suspend (
    data: GetPregnantMenstrualInfoResult?,
    code: Int,
    isError: Boolean
) -> Unit {
    return { result, _, _ ->
        BaseApplication.isHomeBeiyunInfoImprove = result?.code == 0
    }
}

suspend fun pregnantMenstrualInfoCallback(msg: String, pregnancyDay: Int, actionNoErrorCode: Boolean) {
        // Intentionally does nothing with the result
}
