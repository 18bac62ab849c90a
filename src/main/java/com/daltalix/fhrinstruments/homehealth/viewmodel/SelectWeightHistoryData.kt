/*
 * Fetches weight history by passing the query unchanged to the home health service; note the query
 * is typed TemperatureHistoryData.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectWeightHistoryData(data: TemperatureHistoryData): BaseResponse<List<WeightHistoryData>> {
    return HttpRepo.homeHealthService.selectWeightHistoryData(data)
}
