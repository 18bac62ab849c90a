/*
 * Passes the page descriptor to the supplied request lambda and returns its possibly null
 * response.
 */
package com.daltalix.common.base

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.LoadMorePageBean

suspend fun BaseViewModel.loadMoreRequest(request: suspend (LoadMorePageBean) -> BaseResponse<*>?, pageBean: LoadMorePageBean): BaseResponse<*>? {
    return request(pageBean)
}
