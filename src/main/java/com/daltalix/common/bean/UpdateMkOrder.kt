/*
 * Wraps one optional order id, which is null unless a value is given.
 */
package com.daltalix.common.bean

data class UpdateMkOrder(
        var id:String? = null//   主订单id
)
