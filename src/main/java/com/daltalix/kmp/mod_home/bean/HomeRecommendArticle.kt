/*
 * Holds one article record as an immutable data class, so two records with equal fields compare
 * equal and copy() can change single fields.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * Every field has a default (empty text, zero count, null), so a record can be built with no
 * arguments.
 */
data class HomeRecommendArticle(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val tag: String = "",
    val visitors: String = "",
    val coverUrl: String = "",
    val categoryLabel: String = "",
    val viewCount: Long = 0,
    val createTime: String = "",
    val expertName: String? = null,
    val expertTitle: String? = null,
    val courseHours: Int? = null,
    val contentType: Int? = null,
    val isView: Boolean? = null,
    val viewPerm: Int? = null
)
