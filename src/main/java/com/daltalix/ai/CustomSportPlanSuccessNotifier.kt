/*
 * Passes the received plan, null included, to the callback if one is set.
 */
package com.daltalix.ai

import com.daltalix.ai.bean.OnExercisePlanBean

internal fun notifyCustomSportPlanSuccess(
    bean: OnExercisePlanBean?,
    callback: ((OnExercisePlanBean?) -> Unit)?
) {
    callback?.invoke(bean)
}
