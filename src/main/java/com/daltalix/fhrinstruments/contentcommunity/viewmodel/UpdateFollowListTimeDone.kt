package com.daltalix.fhrinstruments.contentcommunity.viewmodel

/**
 * All parameters, isSuccess included, are ignored, so nothing is shown either way.
 */
fun ContentCommunityViewModel.onUpdateFollowListTimeDone(data: Any?, value: Int, isSuccess: Boolean) {
    // Nothing to do once the follow list time has been updated
}
