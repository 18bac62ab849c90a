/*
 * Holds one row of a sectioned list, either a header or an item with titles, image and an optional
 * activity class.
 */
package com.daltalix.fhrinstruments.productive.entity

import com.chad.library.adapter.base.entity.SectionEntity

/**
    data define the item model ,it suport itemHeader
 */
data class ModelEntity(
    val title: String = "",
    val subTitle: String = "",
    val activity: Class<*>? = null,
    val imageResource: Int = 0,
    val headerTitle: String = ""
) :
    SectionEntity {
    /**
     * A row is a header only when headerTitle has non-whitespace text, so the empty default makes
     * an item.
     */
    override val isHeader: Boolean
        get() = !headerTitle.isBlank()
}
