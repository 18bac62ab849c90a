/*
 * Suspends while asking the home health service for a hospital's service info by hospital id.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun findHospitalServiceInfoByHospitalIdRequest(hospitalId: String) =
    HttpRepo.homeHealthService.findHospitalServiceInfoByHospitalId(hospitalId)
