/*
 * Groups three non-null strings without defaults, so every construction must supply appid, extData
 * and path.
 */
package com.daltalix.fhrinstruments.main.bean

data class ReservationInfoMiniPBean(
    val appid: String,
    val extData: String,
    val path: String
)
