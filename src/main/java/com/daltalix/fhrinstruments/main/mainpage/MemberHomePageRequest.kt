/*
 * Stores hospitalId and pregnantId, then on each invoke passes both, in that order, to
 * getMemberHomePage and returns its result.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

class MemberHomePageRequest(private val hospitalId: String,private val pregnantId: String) {
    suspend operator fun invoke() = HttpRepo.homeHealthService.getMemberHomePage(hospitalId,pregnantId)
}
