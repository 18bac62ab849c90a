/*
 * Holds one record of descriptive fields as an immutable value, and every property is nullable, so
 * readers must handle missing values.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

/**
 * As a data class, equals, hashCode and copy cover all fourteen constructor properties, including
 * the numeric type and clickCount.
 */
data class DescribesBean(
    val growthId: String?,
    val title: String?,
    val content: String?,
    val parentHintId: String?,
    val type: Int?,
    val height: String?,
    val duration: String?,
    val width: String?,
    val fileType: String?,
    val contentName: String?,
    val clickCount: Long?,
    val imageUrl:String?,
    val contentDescription:String?,
    val contentId:String?
)
