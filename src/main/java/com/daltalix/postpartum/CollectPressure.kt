/*
 * Routes each pressure reading from pfDevice to onPressureReceived after logging that collection
 * began.
 */
package com.daltalix.postpartum

import com.daltalix.common.utils.log.LogCommon

private suspend fun AssessmentActivity.collectPressure() {
            LogCommon.d("AssessmentFragment", "initCollector: Start collect pressure")
            // Suspends for as long as collection of the stream continues.
            pfDevice!!.pressure.collect {
                onPressureReceived(it)
            }
        }
