/*
 * Suspending wrapper that posts a SaveTrainingRequest to the postpartum productive-health service
 * and returns its result.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.bean.SaveTrainingRequest

internal suspend fun saveUserTrainingRecordCall(bean: SaveTrainingRequest) =
    HttpRepoPostPartum.productiveHealthService.saveUserTrainingRecord(bean)
