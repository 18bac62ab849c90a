/*
 * Product is one entry in a multi-type list adapter, and its item type is computed from titleName
 * on every read rather than stored.
 */
package com.daltalix.fhrinstruments.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Product(
    //计费方式
    val billingType: String? = null,
    //商品名称
    val commodityName: String? = null,
    //商品数量
    val quantity: Int? = null,
    //产品分类
    val shoppingId: String? = null,
    //分类名称
    val titleName: String? = null,
    //分类数量
    var titleNum: Int? = null,
) : MultiItemEntity {
    override val itemType: Int
        get() {
            // A null or empty titleName yields type 1, while any non-empty title such as "Fruit"
            // yields type 0.
            return if (titleName.isNullOrEmpty()) {
                1
            } else {
                0
            }
        }
}
