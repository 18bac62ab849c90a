package com.daltalix.postpartum.bean

/**
 * Pairs an equipment id with an id; both default to null.
 */
data class PlanDetailRequest(var equipmentId: String? = null,
        var id: String? = null)
