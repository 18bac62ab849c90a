/*
 * One result page: a nullable item list plus counters that default to zero.
 */
package com.daltalix.common.bean

data class ListEntity<T>(
    var list: List<T>? = null,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currPage: Int = 0
)
