/*
 * Passes a hospital equipment result to the callback, always with true.
 */
package com.daltalix.postpartum.home

internal fun checkHospitalEquipmentSuccess(
    hospitalEquipment: Int?,
    callback: (Boolean, Int) -> Unit
) {
    // A null result becomes 2, which matches the error path.
    callback(true, hospitalEquipment ?: 2)
}
