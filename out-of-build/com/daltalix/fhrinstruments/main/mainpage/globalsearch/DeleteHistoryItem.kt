/*
 * Removes one search-history keyword by forwarding it unchanged to the global search service.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun deleteHistoryItem(keyword: String): BaseResponse<Any> =
    HttpRepo.globalSearchService.deleteHistoryItem(keyword)
