package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Description:查询血糖记录是否存在
 */
suspend fun HomeHealthViewModel.existsSugarRecordRequest(timeStamp: String) = HttpRepo.homeHealthService.existsSugarRecord(timeStamp)
