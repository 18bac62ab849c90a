/*
 * One page of movement history, with current page, page size and total counts.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class MovementHistoryTotal(
        val currPage:Int,
        val list :List<MovementHistoryBean>,
        val pageSize: Int,
        val totalCount:Int,
        val totalPage:Int
)
