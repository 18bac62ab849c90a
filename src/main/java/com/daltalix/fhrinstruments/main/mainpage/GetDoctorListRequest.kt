/*
 * Requests a hospital's doctor list from the home health service.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * AccountHelper.userId is read on each call, and the values 1 and 10 are fixed.
 */
suspend fun getDoctorListRequest(id: String) =
    HttpRepo.homeHealthService.getHospitalDoctorList(id, AccountHelper.userId, 1, 10)
