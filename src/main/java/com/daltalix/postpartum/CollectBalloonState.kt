/*
 * Logs a start message, then forwards each balloon state from pfDevice's stream to
 * onBalloonStateChanged.
 */
package com.daltalix.postpartum

import com.daltalix.common.utils.log.LogCommon

private suspend fun AssessmentActivity.collectBalloonState() {
            LogCommon.d("AssessmentFragment", "initCollector: Start collect balloon state")
            // Throws if pfDevice is null and suspends while collecting.
            pfDevice!!.balloonState.collect {
                onBalloonStateChanged(it)
            }
        }
