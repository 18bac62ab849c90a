/*
 * Surfaces a failed custom-stimulation save by showing the returned message through toast.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.daltalix.common.utils.toast

internal suspend fun ProductiveHealthViewModel.onSaveGPlanCustomStimulationFailed(
    message: String,
    code: Int,
    flag: Boolean
) {
    message.toast()
}
