/*
 * Suspending callable that fetches today's fetal movement list from the home-health service and
 * returns its result.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal class FetalMovementTodayListFetch {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getFetalMovementTodayListForApp()
}
