/*
 * Shows a failed comment-like update to the user as a toast; value and handled are ignored.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun ContentCommunityViewModel.onUpdateCommentLikeError(msg: String, value: Int, handled: Boolean) {
    toast(msg)
}
