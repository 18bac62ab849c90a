/*
 * Suspending wrapper that sends a year-report result to the home health service as an update.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.main.bean.GetYearReportByUserIdResult
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun updateYearReportCall(result: GetYearReportByUserIdResult) =
    HttpRepo.homeHealthService.updateYearReport(result)
