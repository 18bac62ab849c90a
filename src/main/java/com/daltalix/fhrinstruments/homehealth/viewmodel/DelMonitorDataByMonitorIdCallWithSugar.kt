/*
 * Passes both the monitor id and a second id to the home health service's delete call.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun delMonitorDataByMonitorIdCallWithSugar(monitorId: String, id: String) = HttpRepo.homeHealthService.delMonitorDataByMonitorId(monitorId, id)
