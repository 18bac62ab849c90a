/*
 * Groups LabelItemBean entries under a title and type; items defaults to null rather than an empty
 * list.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

data class LabelsBean(
    val title: String,
    val type: String,
    val canMultiSelect: Boolean = false,
    val items: List<LabelItemBean>? = null
)
