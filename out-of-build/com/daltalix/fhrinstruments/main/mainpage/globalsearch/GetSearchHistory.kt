/*
 * Fetches saved search keywords as plain strings from the global search service.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getSearchHistory(): BaseResponse<List<String>> =
    HttpRepo.globalSearchService.getSearchHistory()
