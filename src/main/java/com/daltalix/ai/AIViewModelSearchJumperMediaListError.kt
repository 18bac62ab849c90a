/*
 * Shows a related-video lookup failure message to the user as a toast.
 */
package com.daltalix.ai

import com.daltalix.common.utils.toast

private suspend fun AIViewModel.searchJumperMediaListError(msg: String) {
    toast(msg)
}
