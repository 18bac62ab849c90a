/*
 * Holds a graph type, pregnant id and paging values; userId defaults to AccountHelper.userId when
 * each instance is built.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.account.AccountHelper

data class NewBabyBabyGraphRequestBean(
    val monitorBabyGraphType: Int,
    val pregnantId: String,
    val pageNum: Int = 1,
    val pageSize: Int = 3000,
    val userId: String = AccountHelper.userId,
    val businessId: Int = 15
) {
}
