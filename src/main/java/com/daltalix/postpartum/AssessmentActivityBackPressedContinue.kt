/*
 * Resumes the assessment first, then closes the progress control dialog.
 */
package com.daltalix.postpartum

private suspend fun AssessmentActivity.backPressedContinue() {
    continueAssess()
    closeProgressControlDialog()
}
