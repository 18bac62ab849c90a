/*
 * Keeps the SugarHomePageData given at construction and passes that same object to the home-health
 * service's jaundice home page request on every call.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.net.HttpRepo

internal class JaundiceHomePageFetch(private val sugarHomePageData: SugarHomePageData) {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getJaundiceHomePage(sugarHomePageData)
}
