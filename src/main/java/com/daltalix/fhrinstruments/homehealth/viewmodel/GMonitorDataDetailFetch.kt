/*
 * Keeps the monitor id given at construction and sends it to the home-health service's monitor
 * data detail request on every call.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal class GMonitorDataDetailFetch(private val monitorId : String) {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getGMonitorDataDetail(monitorId)
}
