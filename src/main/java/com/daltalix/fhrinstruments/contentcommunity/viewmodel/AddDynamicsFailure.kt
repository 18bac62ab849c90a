/*
 * Passes a failed add-dynamics call's message to the common toast helper.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun ContentCommunityViewModel.addDynamicsFailure(message: String, index: Int, flag: Boolean) {
    message.toast()
}
