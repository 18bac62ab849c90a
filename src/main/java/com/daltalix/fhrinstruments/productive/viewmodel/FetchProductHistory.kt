/*
 * Requests one page of product history from the productive-health service and returns the server
 * response as is.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.productive.entity.HistoryItem
import com.daltalix.fhrinstruments.productive.entity.HistoryRequestData

internal suspend fun ProductiveHealthViewModel.fetchProductHistory(
    pageNum: Int,
    pageSize: Int,
    historyRequestData: HistoryRequestData
): BaseResponse<MutableList<HistoryItem>> {
    // Paging values go in a map keyed pageNum and pageSize, kept apart from the filters in
    // historyRequestData.
    return HttpRepo.productiveHealthService.getHistory(
        mutableMapOf("pageNum" to pageNum, "pageSize" to pageSize),
        historyRequestData
    )
}
