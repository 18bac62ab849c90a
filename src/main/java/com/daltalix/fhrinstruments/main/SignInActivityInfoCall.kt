/*
 * Suspending wrapper that fetches sign-in activity info for an id from the home health service.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun signInActivityInfoCall(id: String) =
    HttpRepo.homeHealthService.signInActivityInfo(id)
