/*
 * Sends equipment user details to the service's save-or-update call, and a null body is passed
 * through unchanged.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.home.bean.UpDateBindEquipmentUser

internal suspend fun PostPartumHomeViewModel.saveEquipmentUser(deviceInfoBody: UpDateBindEquipmentUser?) = HttpRepoPostPartum.productiveHealthService.saveOrUpdateEquipmentUser(deviceInfoBody);
