package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Description:获取饮食识别建议
 */
suspend fun HomeHealthViewModel.getCookIdentifySuggestionRequest(requestId: String, userId: String) = HttpRepo.homeHealthService.getCookIdentifySuggestion(requestId, userId)
