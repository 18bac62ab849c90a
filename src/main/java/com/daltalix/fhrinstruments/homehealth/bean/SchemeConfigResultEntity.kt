/*
 * Wraps one nullable DiningSchemeBO, so readers must handle the null case.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class SchemeConfigResultEntity(
    val diningSchemeBO: DiningSchemeBO?
)
