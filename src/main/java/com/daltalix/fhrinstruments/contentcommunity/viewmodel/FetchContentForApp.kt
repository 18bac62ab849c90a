/*
 * Sends the given ContentForApp request object unchanged to the content community service and
 * returns the call's result.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.contentcommunity.bean.ContentForApp
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchContentForApp(categoryId: ContentForApp) =
    HttpRepo.contentCommunityService.getContentForApp(categoryId)
