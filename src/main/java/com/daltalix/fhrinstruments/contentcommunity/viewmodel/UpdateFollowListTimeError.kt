/*
 * Shows a failed follow-list time update as a toast; value and handled are ignored.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun ContentCommunityViewModel.onUpdateFollowListTimeError(msg: String, value: Int, handled: Boolean) {
    toast(msg)
}
