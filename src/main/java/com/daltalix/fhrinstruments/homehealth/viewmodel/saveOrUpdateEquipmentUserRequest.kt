/*
 * Passes a device info body to the home health service's saveOrUpdateEquipmentUser call and
 * returns that call's result as it comes back.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun saveOrUpdateEquipmentUserRequest(
        deviceInfoBody: DeviceInfoBody
    ) = HttpRepo.homeHealthService.saveOrUpdateEquipmentUser(deviceInfoBody)
