/*
 * Fetches one page of the collection list, passing the load-more bean's page number and size
 * unchanged.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchCollectionVideoList(
    bean: LoadMorePageBean
) = HttpRepo.contentCommunityService.getCollectionList(bean.pageNo, bean.pageSize)
