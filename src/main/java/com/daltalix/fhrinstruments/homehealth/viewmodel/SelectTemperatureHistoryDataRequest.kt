/*
 * Forwards a TemperatureHistoryData value to homeHealthService.selectTemperatureHistoryData,
 * suspending until that call finishes and returning its result unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectTemperatureHistoryDataRequest(historyData: TemperatureHistoryData)= HttpRepo.homeHealthService.selectTemperatureHistoryData(historyData)
