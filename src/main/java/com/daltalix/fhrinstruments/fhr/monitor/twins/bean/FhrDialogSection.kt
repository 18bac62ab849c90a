/*
 * Groups dialog options under one title; items is exposed as a read-only List.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.bean

data class FhrDialogSection(
    val title: String,
    val items: List<FhrDialogItemBean>
)
