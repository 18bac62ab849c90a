/*
 * Suspends on the home health service's delete call for a single monitor id.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun delMonitorDataByMonitorIdCall(monitorId: String) = HttpRepo.homeHealthService.delMonitorDataByMonitorId(monitorId)
