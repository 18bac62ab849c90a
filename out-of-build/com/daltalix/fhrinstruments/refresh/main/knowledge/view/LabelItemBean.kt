/*
 * Immutable label entry whose selected flag defaults to false; data-class equality compares id,
 * name and selected together.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge.view

data class LabelItemBean(
        val id: String,
        val name: String,
        val selected: Boolean = false
)
