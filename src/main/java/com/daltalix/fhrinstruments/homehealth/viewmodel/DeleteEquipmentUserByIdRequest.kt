package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Description:删除设备用户
 */
suspend fun HomeHealthViewModel.deleteEquipmentUserByIdRequest(equipmentUserId: String) = HttpRepo.homeHealthService.deleteEquipmentUserById(equipmentUserId)
