package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.AppOrderListBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

/**
 * 查询 App 订单: always the first page of 15 orders of type 4.
 */
class AppOrderListCall(
    private val repository: SportRepository,
) {
    /**
     * Orders beyond the first 15 are never fetched, because this call does no paging.
     */
    suspend operator fun invoke(): BaseResponse<AppOrderListBean> =
        repository.sportService.getAppOrderList(
            pageNum = 1,
            pageSize = 15,
            status = 4,
        )
}
