/*
 * Function object that forwards each Throwable it receives to the activity's onAssessmentError.
 */
package com.daltalix.postpartum

private class AssessmentActivityInitCustomErrorHandler(private val activity: AssessmentActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.onAssessmentError(error)
    }
}
