/*
 * Suspending callable that asks the home-health service for the fetal movement configuration and
 * returns its result.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal class FetalMovementConfigFetch {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getFetalMovementConfig()
}
