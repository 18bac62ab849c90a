/*
 * Passes the nullable type and deviceId unchanged to the suspending getOptionalTherapyPlanList
 * call and returns its result.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun fetchSelectPlanList(
    type: Int?,
    deviceId: String?
) = HttpRepoPostPartum.productiveHealthService.getOptionalTherapyPlanList(type, deviceId)
