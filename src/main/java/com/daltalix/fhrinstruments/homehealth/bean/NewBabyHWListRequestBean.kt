/*
 * Holds a page number and pregnant id; pageSize defaults to 20 and userId to AccountHelper.userId
 * at construction.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.account.AccountHelper

data class NewBabyHWListRequestBean(
    val pageNum: Int,
    val pregnantId: String,
    val businessId :Int = 15,
    val pageSize : Int = 20,
    val userId: String = AccountHelper.userId
) {
}
