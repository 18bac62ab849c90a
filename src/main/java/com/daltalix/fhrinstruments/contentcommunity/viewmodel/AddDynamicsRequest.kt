/*
 * Sends the given AddDynamics body through HttpRepo's content-community service and returns its
 * BaseResponse unchanged, leaving error checks to the caller.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.contentcommunity.bean.AddDynamics
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun ContentCommunityViewModel.addDynamicsRequest(dynamics: AddDynamics): BaseResponse<Any> =
    HttpRepo.contentCommunityService.addDynamics(dynamics)
