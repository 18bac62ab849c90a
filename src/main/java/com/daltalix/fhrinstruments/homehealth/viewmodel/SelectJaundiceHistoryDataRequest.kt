/*
 * Forwards a Statistics query to homeHealthService.selectJaundiceHistoryData and returns that
 * suspending call's result unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun selectJaundiceHistoryDataRequest(it: Statistics) = HttpRepo.homeHealthService.selectJaundiceHistoryData(it)
