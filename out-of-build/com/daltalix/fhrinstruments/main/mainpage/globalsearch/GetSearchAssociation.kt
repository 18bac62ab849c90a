/*
 * Sends the keyword to the global search service's association lookup and returns its wrapped list
 * of problem data.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchProblemData
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun getSearchAssociation(keyword: String): BaseResponse<List<GlobalSearchProblemData>> =
    HttpRepo.globalSearchService.getSearchAssociation(keyword)
