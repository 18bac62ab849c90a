/*
 * Fetches the current user's collection from the content community service, taking no arguments.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchContentUserCollection() =
    HttpRepo.contentCommunityService.getContentUserCollection()
