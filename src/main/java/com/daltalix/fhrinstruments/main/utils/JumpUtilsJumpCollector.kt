/*
 * Collects GotoVaccinResult values and handles each one on the main thread through
 * JumpUtilsJumpResultLambda, in a coroutine launched in the supplied scope.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.fhrinstruments.main.vaccinplan.bean.GotoVaccinResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class JumpUtilsJumpCollector(
    private val scope: CoroutineScope,
    private val context: Context
) : FlowCollector<GotoVaccinResult> {
    override suspend fun emit(value: GotoVaccinResult) {
        // emit returns once the coroutine is launched, so the flow does not wait for the handling
        // to finish, and cancelling scope drops handling that has not run yet.
        scope.launch(Dispatchers.Main) {
            JumpUtilsJumpResultLambda(value, context)
        }
    }
}
