/*
 * Logs a failed hospital equipment check, then still reports back through the callback.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.log.LogCommon

internal fun checkHospitalEquipmentError(error: String, callback: (Boolean, Int) -> Unit) {
    LogCommon.e("checkHospitalEquipment", "isUserHospitalEquipment error: $error")
    // Reports true with 2, the same value the success path uses when the result is null.
    callback(true, 2)
}
