/*
 * All three fields start null and must be assigned by the caller.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

/**
 * Body for getShoppingCartDeductLogList: the order and the page asked for.
 */
class VipPregnancyQueryBean {
    var orderId: String? = null
    var pageNum: Int? = null
    var pageSize: Int? = null
}
