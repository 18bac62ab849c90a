/*
 * Runs the jump request through requestGlobal and passes each emitted result to a
 * JumpUtilsJumpCollector bound to the given scope and context.
 */
package com.daltalix.fhrinstruments.main.utils

import android.content.Context
import com.daltalix.common.utils.requestGlobal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class JumpUtilsJumpCollectAction(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // catch stops upstream exceptions and runs JumpUtilsJumpErrorLambda, so failures do not
        // reach the caller of invoke.
        requestGlobal(JumpUtilsJumpRequestLambda())
            .catch { JumpUtilsJumpErrorLambda() }
            .collect(JumpUtilsJumpCollector(scope, context))
    }
}
