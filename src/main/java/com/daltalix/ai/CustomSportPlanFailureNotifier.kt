/*
 * Signals failure by passing null; a null callback means nothing happens.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.OnExercisePlanBean

internal fun notifyCustomSportPlanFailure(
    callback: ((OnExercisePlanBean?) -> Unit)?
) {
    callback?.invoke(null)
}
