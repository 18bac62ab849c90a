/*
 * Logs a start message, then forwards each device exception event from pfDevice to
 * onDeviceException.
 */
package com.daltalix.postpartum

import com.daltalix.common.utils.log.LogCommon

private suspend fun AssessmentActivity.collectDeviceExceptions() {
            LogCommon.d("AssessmentFragment", "initCollector: Start collect device exception.")
            // Fails at once when pfDevice is null.
            pfDevice!!.deviceExceptionEvent.collect {
                onDeviceException(it)
            }
        }
