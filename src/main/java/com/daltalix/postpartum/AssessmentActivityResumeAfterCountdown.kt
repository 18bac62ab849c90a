/*
 * Starts the dialog's countdown dismiss, then resumes the assessment; a dialog that isn't a
 * CountdownDialog makes the cast throw.
 */
package com.daltalix.postpartum

import com.daltalix.postpartum.widget.CountdownDialog
import com.daltalix.postpartum.widget.ProgressControlDialog

private suspend fun AssessmentActivity.resumeAfterCountdown(dialog: ProgressControlDialog) {
    (dialog as CountdownDialog).startCountdownDismiss()
    continueAssess()
}
