/*
 * Runs global search with a parameter map, giving the service a mutable copy of excluded ids.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun globalSearch(map: HashMap<String, String>, excludeIds: List<String>): BaseResponse<List<Any>> =
    HttpRepo.globalSearchService.globalSearch(map, excludeIds.toMutableList())
