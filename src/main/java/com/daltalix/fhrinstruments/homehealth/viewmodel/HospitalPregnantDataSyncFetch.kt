/*
 * Keeps the pregnant id given at construction and sends it to the home-health service's hospital
 * data sync request on every call.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal class HospitalPregnantDataSyncFetch(private val pregnantId: String) {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getHospitalPregnantDataSyncBo(pregnantId)
}
