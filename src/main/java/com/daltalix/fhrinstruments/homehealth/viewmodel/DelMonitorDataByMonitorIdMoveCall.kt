/*
 * Makes the same single-argument service delete call as the non-move variant does.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun delMonitorDataByMonitorIdMoveCall(monitorId: String) = HttpRepo.homeHealthService.delMonitorDataByMonitorId(monitorId)
