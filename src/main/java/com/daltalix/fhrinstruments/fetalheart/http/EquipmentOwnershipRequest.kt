/*
 * Asks the home-health service which owner a device belongs to, scoped by the current account's
 * hospital id.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/***查询胎心所属*/
suspend fun equipmentOwnershipRequest(deviceid: String): BaseResponse<Int> {
    // With no pregnancy info or hospital id, an empty string is sent rather than null.
    val hospital = AccountHelper.pregnancyInfo?.hospitalId ?: ""
    return HttpRepo.homeHealthService.getEquipmentOwnership(deviceid, hospital)
}
