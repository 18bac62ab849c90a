/*
 * Asks the home-health service for the compatible Bluetooth list of the given type; the list and
 * its entries may be null.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 *  查询蓝牙列表
 */
suspend fun compatibleBluetoothListRequest(type:String): BaseResponse<List<String?>?> {
    return HttpRepo.homeHealthService.getCompatibleBluetoothList(type)
}
