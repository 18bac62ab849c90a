/*
 * Wraps a mutable list of reservation records, one DTO per entry.
 */
package com.daltalix.fhrinstruments.main.bean

data class ReservationInfoResultBean(
    val list: MutableList<ReservationInfoResultBeanDTO>,
)
