/*
 * Mutable holder whose ten properties all default to null, so an instance can be built empty and
 * filled later.
 */
package com.daltalix.common.bean

data class CommodityLists(
    var buttonName: String? = null,
    var buttonUrl: String? = null,
    var imageUrl: String? = null,
    var isVipCost: Int? = null,
    var lastQuantity: Int? = null,
    var quantity: Int? = null,
    var commodityStatus: Int? = null,
    var name: String? = null,
    var orderId: String? = null,
    var packageId: String? = null
)
