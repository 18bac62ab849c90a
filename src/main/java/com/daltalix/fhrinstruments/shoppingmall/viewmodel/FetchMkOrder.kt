/*
 * Fetches the order for an id through the shared home health service and returns its response
 * unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.MkCommodity

internal suspend fun FillOrderViewModel.fetchMkOrder(id: String): BaseResponse<MkCommodity> {
    return HttpRepo.homeHealthService.getMkOrder(id);
}
