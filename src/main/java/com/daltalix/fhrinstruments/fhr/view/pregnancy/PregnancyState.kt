/*
 * Five-count view state; all default to zero, so a new view starts empty.
 */
package com.daltalix.fhrinstruments.fhr.view.pregnancy

data class PregnancyState(
    val pregnantCount: Int = 0,
    val birthCount: Int = 0,
    val earlyCount: Int = 0,
    val eutociaCount: Int = 0,
    val cesareanCount: Int = 0
)
