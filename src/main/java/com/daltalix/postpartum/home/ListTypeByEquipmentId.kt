/*
 * Suspending pass-through that sends the nullable equipmentId to listTypeByEquipmentId and returns
 * its result.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun listTypeByEquipmentId(equipmentId: String?) =
    HttpRepoPostPartum.productiveHealthService.listTypeByEquipmentId(equipmentId)
