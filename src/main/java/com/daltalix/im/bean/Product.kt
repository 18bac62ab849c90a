/*
 * Parcelable row for a multi-item list adapter, serving either as a section title or as a
 * commodity line.
 */
package com.daltalix.im.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product constructor(
        val billingType: String? = null,
        val commodityName: String? = null,
        val quantity: Int? = null,
        val shoppingId: String? = null,
        val titleName: String? = null,
        var titleNum: Int? = null
) : MultiItemEntity, Parcelable {
    /**
     * A null or empty titleName makes a type 1 row, any other a type 0 row; titleName "Fruit"
     * gives 0.
     */
    override val itemType: Int get() = if (titleName.isNullOrEmpty()) 1 else 0
}
