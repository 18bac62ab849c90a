/*
 * Fetches a hospital's info from the home health service by hospital id.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getHospitalInfoRequest(hospitalId: String) =
    HttpRepo.homeHealthService.getHospitalInfo(hospitalId)
