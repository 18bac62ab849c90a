/*
 * Function object that forwards each Throwable it receives to the activity's onAssessmentError.
 */
package com.daltalix.postpartum

private class AssessmentActivityStartAssessErrorHandler(private val activity: AssessmentActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.onAssessmentError(error)
    }
}
