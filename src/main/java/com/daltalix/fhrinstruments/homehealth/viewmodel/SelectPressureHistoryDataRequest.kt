/*
 * Passes a JaundiceHistory value to homeHealthService.selectPressureHistoryData and returns that
 * suspending call's result as it comes back.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHistory
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectPressureHistoryDataRequest(historyData: JaundiceHistory)= HttpRepo.homeHealthService.selectPressureHistoryData(historyData)
