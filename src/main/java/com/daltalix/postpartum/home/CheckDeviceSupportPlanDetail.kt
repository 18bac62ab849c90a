/*
 * Requests the user scheme configuration details for one plan id and one equipment user id.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun checkDeviceSupportPlanDetail(planId: String, equipmentUserId: String)= HttpRepoPostPartum.productiveHealthService.getUserSchemeConfigDetails(planId,equipmentUserId);
