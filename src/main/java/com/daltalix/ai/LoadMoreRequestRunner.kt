/*
 * Runs the page request with the given page bean, returning its untyped result.
 */
package com.daltalix.ai

import com.daltalix.common.bean.LoadMorePageBean

internal suspend fun runLoadMoreRequest(
    request: suspend (LoadMorePageBean) -> Any?,
    pageBean: LoadMorePageBean
): Any? {
    return request(pageBean)
}
