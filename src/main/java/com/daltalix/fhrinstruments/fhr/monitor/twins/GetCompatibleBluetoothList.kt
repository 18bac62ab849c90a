/*
 * Fetches a compatible-Bluetooth list for a type; both list and entries may be null.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun getCompatibleBluetoothList(type: String): BaseResponse<List<String?>?> = HttpRepo.homeHealthService.getCompatibleBluetoothList(type)
