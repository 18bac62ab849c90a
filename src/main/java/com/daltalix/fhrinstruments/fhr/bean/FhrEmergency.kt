/*
 * Pairs an optional name with a mutable checked flag, which defaults to false.
 */
package com.daltalix.fhrinstruments.fhr.bean

data class FhrEmergency(
    var name: String? = null,
    var checked: Boolean = false
)
