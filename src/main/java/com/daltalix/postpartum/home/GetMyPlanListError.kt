/*
 * Shows the plan list error message to the user as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal fun getMyPlanListError(it: String?) {
    toast(it)
}
