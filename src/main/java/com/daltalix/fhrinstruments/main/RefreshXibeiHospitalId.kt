package com.daltalix.fhrinstruments.main

import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.kmp.lib.kv.KVStoreManager

/**
 * Fetches the Xibei hospital id and stores it when it is not blank;
 * failures are only logged.
 */
internal suspend fun refreshXibeiHospitalId() {
    try {
        val r = HttpRepo.homeHealthService.getXibeiHospitalId()
        val hospitalId = r.data
        // A null, empty or whitespace-only id leaves any previously stored value untouched.
        if (!hospitalId.isNullOrBlank()) {
            KVStoreManager.getStore().putString("xibeiHospitalId", hospitalId)
        }
    } catch (e: Exception) {
        // Exceptions are logged and not rethrown.
        TimLog.e("refreshXibeiHospitalId failed: ${e.message}")
    }
}
