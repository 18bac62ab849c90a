/*
 * Paging request whose defaults ask for page 1 with 20 items.
 */
package com.daltalix.common.bean

data class LoadMorePageBean(
        var pageNo: Int = 1,
        var pageSize: Int = 20
)
