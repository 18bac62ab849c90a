/*
 * Suspends while the productive health service fetches the user's scheme list as PlanDetailNew
 * items, filtered by type, equipment user id and an equipment filter flag.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.bean.BaseResponse
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.home.bean.PlanDetailNew

internal suspend fun getMyPlanListRequest(
    type: Int?,
    equipmentUserId: String?,
    filterEquipment: Boolean?
): BaseResponse<List<PlanDetailNew>> {
    // Each filter can be null and goes to the service in the same order it arrives.
    return HttpRepoPostPartum.productiveHealthService.getUserSchemeList(
        type,
        equipmentUserId,
        filterEquipment
    )
}
