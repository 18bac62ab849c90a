package com.daltalix.fhrinstruments.productive.entity

/**
 * A training or evaluation plan of the pelvic-floor device; children have the parent's id as
 * parentId. deviceProgramId is the program number on the device; seclect marks it in a filter.
 */
data class Plan(
    var id: String? = null,
    var parentId: String? = null,
    var name: String? = null,
    var introduction: String? = null,
    var imageUrl: String? = null,
    var recoveryType: Int? = null,
    var deviceProgramId: String? = null,
    var seclect: Boolean = false
)
