/*
 * Fetches the content list for one category, passing the category id straight to the service.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchContentListByCategoryId(categoryId: String) =
    HttpRepo.contentCommunityService.getContentListByCategoryId(categoryId)
