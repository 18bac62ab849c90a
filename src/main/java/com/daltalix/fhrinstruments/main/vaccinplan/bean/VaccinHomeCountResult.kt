/*
 * Carries two counts, freeCount and payCount, as immutable non-null Ints.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

data class VaccinHomeCountResult(
    val freeCount: Int,
    val payCount: Int
)
