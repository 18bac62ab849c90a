/*
 * Holds commodity fields that are all nullable and default to null, so it can be built with no
 * arguments.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean

data class MkCommoditys(
    var imageUrl: String? = null,
    var name: String? = null,
    var description: String? = null,
    var category: Int? = null,
    var type: Int? = null,
    var price: Double? = null,
    var point: Double? = null,
    var id: String? = null,
)
