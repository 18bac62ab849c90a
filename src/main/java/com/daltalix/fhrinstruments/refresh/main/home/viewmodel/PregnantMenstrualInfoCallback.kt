package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetPregnantMenstrualInfoResult

fun pregnantMenstrualInfoCallback(): suspend (
    data: GetPregnantMenstrualInfoResult?,
    code: Int,
    isError: Boolean
) -> Unit {
    // The flag becomes true only for a non-null result whose code is 0; a null result sets it
    // false.
    return { result, _, _ ->
        BaseApplication.homeBeiyunInfoImprove = result?.code == 0
    }
}
