/*
 * Wraps one message UID in a request body and suspends until the follow-up click service call
 * returns its result.
 */
package com.daltalix.im.ui.chat

import com.daltalix.im.bean.WanFaClickFollowUpRequest
import com.daltalix.im.http.HttpRepo

suspend fun clickWanFaFollowUp(messageUID: String) =
    HttpRepo.iMService.clickWanFaFollowUp(WanFaClickFollowUpRequest(messageUID))
