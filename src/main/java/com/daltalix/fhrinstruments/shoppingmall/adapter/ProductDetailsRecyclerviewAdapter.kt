/*
 * Outer list of hospital package details, where each row hosts a nested RecyclerView driven by a
 * fresh ProductDetailsAdapter filled from that row's packageHospitalDetailList. Total-price
 * signals from any nested adapter are forwarded to the single TotalPrice set through
 * setTotalPrices.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageHospitalDetail

class ProductDetailsRecyclerviewAdapter(var type: Int = 0) : BaseQuickAdapter<PackageHospitalDetail, BaseViewHolder>(R.layout.activity_product_details_recyclerview) {
    var totalPrice: TotalPrice?=null
    var productDetailsAdapter: ProductDetailsAdapter? = null

    fun setTotalPrices(totalPrice: TotalPrice) {
        this.totalPrice = totalPrice
    }
    override fun convert(holder: BaseViewHolder, item: PackageHospitalDetail) {
        // A new child adapter is built on every bind, so this field only refers to the one for the
        // most recently bound row.
        productDetailsAdapter = ProductDetailsAdapter(type)
        productDetailsAdapter?.setTotalPrices(object : ProductDetailsAdapter.TotalPrice {
            override fun setTotalPrice() {
                // The field is read when the signal arrives, so a callback set after binding is
                // still reached; with none set the signal is dropped.
                totalPrice?.setTotalPrice()
            }
        })
        productDetailsAdapter?.setNewInstance(item.packageHospitalDetailList)
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        val rvUtils = RvUtils.with(context)
            .adapter(productDetailsAdapter)
        rvUtils.into(recyclerView)
    }
    interface TotalPrice{
        fun setTotalPrice()
    }
}
