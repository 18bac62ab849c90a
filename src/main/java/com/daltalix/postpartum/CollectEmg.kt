/*
 * Routes each EMG sample from pfDevice to onEmgReceived after a debug log.
 */
package com.daltalix.postpartum

import com.daltalix.common.utils.log.LogCommon

private suspend fun AssessmentActivity.collectEmg() {
            LogCommon.d("AssessmentFragment", "initCollector: Start collect EMG")
            // pfDevice must be set before this runs.
            pfDevice!!.emg.collect {
                onEmgReceived(it)
            }
        }
