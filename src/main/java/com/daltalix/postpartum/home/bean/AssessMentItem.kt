/*
 * Holds an assessment entry's type, icon, title and description, all nullable.
 */
package com.daltalix.postpartum.home.bean

data class AssessMentItem(
    val type: Int? = null,
    val icon: Int? = null,
    val title: String? = null,
    val Des: String? = null,
)
