/*
 * Fetches the topic course detail for a search result from the home health service, using the
 * result's id as the topic key.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.TopicCourseDetail
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.BaseGlobalSearchResultData
import com.daltalix.fhrinstruments.net.HttpRepo

class GlobalSearchViewModelOnVideoResultItemClickFetchDetail(
    private val data: BaseGlobalSearchResultData
) {
    /**
     * The id must be set before this is called, because the !! throws a NullPointerException when
     * it is null.
     */
    suspend fun fetch(): BaseResponse<TopicCourseDetail> =
        HttpRepo.homeHealthService.getSelectTopicDetailsList(data.id!!)
}
