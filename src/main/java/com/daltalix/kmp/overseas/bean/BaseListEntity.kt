/*
 * Holds one page of a list response plus its paging counts; every field is nullable and defaults
 * to null.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

@Serializable
data class BaseListEntity<T>(
    var list: List<T>? = null,
    var totalCount: Int? = null,
    var totalPage: Int? = null,
    var pageSize: Int? = null,
    var currPage: Int? = null
)
