/*
 * Suspends the calling coroutine for 700 ms, then finishes the activity.
 */
package com.daltalix.postpartum.home

import kotlinx.coroutines.delay

private suspend fun finishAfterDelay(activity: PostPartumHomeActivity) {
    delay(700)
    activity.finish()
}
