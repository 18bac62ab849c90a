package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.contentcommunity.bean.ContentForApp
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Mutates the passed request, so the caller's object keeps this page's paging fields afterwards.
 */
internal suspend fun fetchContentCommunityLoadmore(
    bean: LoadMorePageBean,
    requestBean: ContentForApp
) = run {
    // The shared request carries the paging position of the page being loaded
    requestBean.pageNum = bean.pageNo
    requestBean.pageSize = bean.pageSize
    HttpRepo.contentCommunityService.getContentForAppMore(requestBean)
}
