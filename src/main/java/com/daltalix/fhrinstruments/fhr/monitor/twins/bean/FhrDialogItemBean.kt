/*
 * One dialog option with text, an optional description and a mutable selected flag.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.bean

data class FhrDialogItemBean(
    val itemText: String,
    val itemDesc: String? = null,
    var selected: Boolean = false
)
