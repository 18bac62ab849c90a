/*
 * Holds one recommended knowledge item: identity, title, category, cover image, view count and
 * optional expert, content and view-permission details.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class RecommendKnowledgeBean(
    val id: String,
    val title: String,
    val category: Int,
    val viewCount: Long,
    val createTime: String,
    val expertName: String?,
    val contentType: Int?,
    val courseHours: Int?,
    val expertTitle: String?,
    val categoryLabel: String,
    val coverImageUrl: String,

    val view: Boolean?,
    val viewPerm:Int? = null,
)
