/*
 * Holds the jaundice value card's display strings, status color and position.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice

data class JaundiceValueCardData (
    val time: String,
    val status: String,
    val statusColor: String,
    val value: String,
    val unit: String,
    val position: String
)
