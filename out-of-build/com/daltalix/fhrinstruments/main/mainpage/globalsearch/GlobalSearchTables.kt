/*
 * Fetches the list of global search tab entries from the service and returns its wrapped response
 * unchanged.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchTabData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun globalSearchTables(): BaseResponse<List<GlobalSearchTabData>> =
    HttpRepo.globalSearchService.globalSearchTables()
