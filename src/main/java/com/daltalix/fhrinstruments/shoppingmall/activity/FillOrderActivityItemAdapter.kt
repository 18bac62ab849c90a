/*
 * Binds each PackageOrder row of the fill-order list, showing its commodity name and its quantity
 * with a unit looked up on the owning FillOrderActivity.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrder
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class FillOrderActivityItemAdapter(
    private val activity: FillOrderActivity,
    layoutId: Int,
    data: MutableList<PackageOrder>
) : CommonAdapter<PackageOrder>(activity,layoutId,data) {
    override fun convert(holder: ViewHolder, model: PackageOrder, position: Int) {
        holder.setText(R.id.name,model.commodityName)
        // The unit is packageUnitMap's entry for billingType as text, or empty if missing; e.g.
        // quantity 3, billingType 2, entry "2" to "box" gives "3box".
        holder.setText(R.id.quantity,"${model.quantity}${activity.packageUnitMap?.get(model.billingType.toString())?:""}")
        holder.setText(R.id.money_symbol,"")
    }

}
