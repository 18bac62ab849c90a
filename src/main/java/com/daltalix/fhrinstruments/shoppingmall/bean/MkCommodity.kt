/*
 * Wraps one optional MkCommoditys value, which is null by default.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean

data class MkCommodity(
    var mkCommodity: MkCommoditys? = null,
)
