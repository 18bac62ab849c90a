/*
 * Five-count snapshot that setData accepts and getValue returns.
 */
package com.daltalix.fhrinstruments.fhr.view.pregnancy

data class PregnancyResult(
    val pregnantCount: Int,
    val birthCount: Int,
    val earlyCount: Int,
    val eutociaCount: Int,
    val cesareanCount: Int
)
