/*
 * A plain holder whose properties are all nullable and default to null, so any subset can be set;
 * quantity is a Double.
 */
package com.daltalix.common.bean

data class MkOrder(
    var address: String? = null,
    var addressId: String? = null,
    var status: Int? = null,
    var description: String? = null,
    var receiver: String? = null,
    var phone: String? = null,
    var commodityId: String? = null,
    var userId: String? = null,
    var hospitalId: String? = null,
    var quantity: Double? = null
)
