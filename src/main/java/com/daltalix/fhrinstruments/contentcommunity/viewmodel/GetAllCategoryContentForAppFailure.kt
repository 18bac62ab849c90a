/*
 * Passes a failed category-content call's message to the common toast helper, ignoring the code.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun ContentCommunityViewModel.getAllCategoryContentForAppFailure(message: String, errorCode: Int, flag: Boolean) {
    message.toast()
}
