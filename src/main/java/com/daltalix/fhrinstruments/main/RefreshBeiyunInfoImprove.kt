package com.daltalix.fhrinstruments.main

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Updates [BaseApplication.isHomeBeiyunInfoImprove] from the menstrual info
 * returned by the backend; failures are only logged.
 */
internal suspend fun refreshBeiyunInfoImprove() {
    try {
        val r = HttpRepo.homeHealthService.getPregnantMenstrualInfo()
        // True only when data is present and its code is exactly 0; missing data or code gives
        // false.
        BaseApplication.isHomeBeiyunInfoImprove =
            r.data != null && r.data.code != null && r.data.code == 0
    } catch (e: Exception) {
        TimLog.e("refreshBeiyunInfoImprove failed: ${e.message}")
    }
}
