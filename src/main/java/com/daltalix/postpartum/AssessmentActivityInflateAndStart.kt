/*
 * Shows a loading indicator, inflates to the holder's requested pressure, then hides loading and
 * starts the assessment.
 */
package com.daltalix.postpartum

import com.daltalix.common.utils.log.LogCommon

internal suspend fun AssessmentActivity.inflateAndStart() {
    LogCommon.d("AssessmentFragment", "assess: Inflating...")
    runOnUiThread { showLoading("充气中") }
    val requestPressure = inflateHolder.inflationValue
    checkAndInflate(requestPressure.toFloat())
    hideLoading()
    startAssess()
}
