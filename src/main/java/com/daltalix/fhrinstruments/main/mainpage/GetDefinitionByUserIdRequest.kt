/*
 * Suspends while fetching the home health service's definition for the given user id.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getDefinitionByUserIdRequest(userId: String) =
    HttpRepo.homeHealthService.getDefinitionByUserId(userId)
