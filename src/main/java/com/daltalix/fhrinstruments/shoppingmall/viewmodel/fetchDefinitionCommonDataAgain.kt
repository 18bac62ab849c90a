package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

// Types 0 and 6 query the order list without a type filter.
internal suspend fun FillOrderViewModel.fetchDefinitionCommonDataAgain(
    type: Int, pageNum: Int,
    statusLists: List<Int?>?
) = if (type == 0 || type == 6) {
    // Same request as fetchDefinitionCommonData; pageSize comes from the view model, not a
    // parameter.
    HttpRepo.homeHealthService.getAppOrderList(
        pageNum, pageSize, null, statusLists
    )
} else {
    // Any other type, including negatives, is sent as the filter without checks.
    HttpRepo.homeHealthService.getAppOrderList(
        pageNum, pageSize, type, statusLists
    )
}
