/*
 * Fetches global search hotspot entries as problem data, returning the service's response
 * unchanged; call it from a coroutine.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchProblemData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getGlobalSearchHotspotList(): BaseResponse<List<GlobalSearchProblemData>> = HttpRepo.globalSearchService.getGlobalSearchHotspotList()
