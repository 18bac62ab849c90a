/*
 * Fetches a hospital's home floor list by hospital id and code.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * A null code is sent as an empty string, so the service always gets a non-null value.
 */
suspend fun getHomeFloorListByHosIdAndCodeRequest(hosId: String, code: String?) =
    HttpRepo.homeHealthService.getHomeFloorListByHosIdAndCode(hosId, code ?: "")
