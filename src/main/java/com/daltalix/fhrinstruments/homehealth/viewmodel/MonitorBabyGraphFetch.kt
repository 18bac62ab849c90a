/*
 * Keeps the graph request bean given at construction and sends that same object to the home-health
 * service's monitor baby graph request on every call.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.NewBabyBabyGraphRequestBean
import com.daltalix.fhrinstruments.net.HttpRepo

internal class MonitorBabyGraphFetch(private val req: NewBabyBabyGraphRequestBean) {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getMonitorBabyGraph(req)
}
