/*
 * Asks HttpRepo's content-community service to delete the dynamics with this id, returning the
 * BaseResponse for the caller to check.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun ContentCommunityViewModel.deleteDynamicsByIdRequest(id: String): BaseResponse<Any> =
    HttpRepo.contentCommunityService.deleteDynamicsById(id)
