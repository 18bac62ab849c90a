/*
 * Passes a DynamicsList query object straight to the content community service and suspends until
 * it answers.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getDynamicsListRequest(dynamicsList: DynamicsList) =
    HttpRepo.contentCommunityService.getDynamicsList(dynamicsList)
