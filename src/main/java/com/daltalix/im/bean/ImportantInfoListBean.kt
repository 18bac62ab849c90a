/*
 * Wraps one page of SendDiagnostRecordParams1 items with paging counters.
 */
package com.daltalix.im.bean

data class ImportantInfoListBean(
    val currPage: Int,
    val list: List<SendDiagnostRecordParams1>,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
