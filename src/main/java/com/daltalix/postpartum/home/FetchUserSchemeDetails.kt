/*
 * Passes the nullable equipmentUserId and planId unchanged to the suspending getUserSchemeDetails
 * call and returns its result.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun fetchUserSchemeDetails(
    equipmentUserId: String?,
    planId: String?
) = HttpRepoPostPartum.productiveHealthService.getUserSchemeDetails(equipmentUserId, planId)
