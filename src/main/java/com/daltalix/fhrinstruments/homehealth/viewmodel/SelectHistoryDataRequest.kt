/*
 * Forwards a Statistics query to homeHealthService.selectHistoryData and returns that suspending
 * call's result unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectHistoryDataRequest(it: Statistics) = HttpRepo.homeHealthService.selectHistoryData(it)
