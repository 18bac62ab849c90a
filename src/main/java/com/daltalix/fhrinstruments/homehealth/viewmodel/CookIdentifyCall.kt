/*
 * Suspends while a cook identify request goes to the home health service, and returns the
 * service's result unchanged.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.homehealth.bean.CookIdentifyRequest
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun cookIdentifyCall(request: CookIdentifyRequest) = HttpRepo.homeHealthService.cookIdentify(request)
