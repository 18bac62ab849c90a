/*
 * Fetches a mobile number string for a business id from the home health service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getUserMobile(
    businessId: String,
): BaseResponse<String> {
    return HttpRepo.homeHealthService.getUserMobile(businessId)
}
