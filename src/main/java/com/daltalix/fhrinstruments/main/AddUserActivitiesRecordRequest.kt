/*
 * Posts a user activity record by id and returns the raw server response.
 */
package com.daltalix.fhrinstruments.main

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun MainViewModel.addUserActivitiesRecordRequest(id: String): BaseResponse<Any> {
    return HttpRepo.homeHealthService.addUserActivitiesRecord(id)
}
