/*
 * Suspends on the AI service's getAccessToken call and returns its result unchanged.
 */
package com.daltalix.ai

import com.daltalix.ai.utils.AiHttpRepo

private suspend fun accessTokenRequest() = AiHttpRepo.aiService.getAccessToken()
