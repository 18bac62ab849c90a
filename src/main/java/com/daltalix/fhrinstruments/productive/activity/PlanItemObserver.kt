/*
 * Handles the sub-plan request for one list row. It keeps the adapter and the row position, and on
 * success reads the plan at that position again.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalix.common.http.MyObserver
import com.daltalix.fhrinstruments.productive.entity.Plan

/**
 * The sub-plans of the tapped plan: when it has any, they open in [ProductiveListActivity] under
 * the plan's name.
 */
class PlanItemObserver(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val activity: ProductiveHealthActivity,
    showLoading: Boolean
) : MyObserver<List<Plan>?>(activity, showLoading) {

    override fun onSuccess(result: List<Plan>?) {
        // Nothing opens once the activity is destroyed or when the reply is null or empty; the
        // list itself is never passed on.
        if (activity.isDestroyed || result.isNullOrEmpty()) return
        // If the row is gone or does not hold a Plan, getOrNull and the safe cast end the call
        // quietly.
        val plan = adapter.data.getOrNull(position) as? Plan ?: return
        ProductiveListActivity.start(activity, plan.id, plan.name)
    }
}
