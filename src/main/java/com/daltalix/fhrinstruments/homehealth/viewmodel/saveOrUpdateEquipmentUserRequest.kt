package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * One call covers both creating and updating the device user.
 */
private suspend fun saveOrUpdateEquipmentUserRequest(
        deviceInfoBody: DeviceInfoBody
    ) = HttpRepo.homeHealthService.saveOrUpdateEquipmentUser(deviceInfoBody)
