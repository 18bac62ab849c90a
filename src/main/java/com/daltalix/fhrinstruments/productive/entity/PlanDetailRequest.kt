/*
 * Pairs an optional equipmentId with an optional id, both null by default.
 */
package com.daltalix.fhrinstruments.productive.entity

data class PlanDetailRequest (
    var equipmentId: String?=null,
    var id: String?=null
)
