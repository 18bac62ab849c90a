/*
 * Sends a device-info body to the home-health service to bind fetal equipment, returning the
 * service's wrapped device info.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.fhr.bean.FhrDeviceInfo
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun bindFetalEquipment(deviceInfoBody: DeviceInfoBody): BaseResponse<FhrDeviceInfo> = HttpRepo.homeHealthService.bindFetalEquipment(deviceInfoBody)
