/*
 * Rows of purchased service orders, each showing a category, a name, usage against quantity with a
 * billing unit, a service period, an icon and a status badge. Units come from packageUnitMap,
 * built once in init from the shared dictionary list in the same way as in
 * ProductDetailsTitleAdapter. convert rebinds the holder's view through ItemServiceOrderBinding
 * and fills the row from the bean on each bind.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemServiceOrderBinding
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderServiceListBean


class ServiceOrderListAdapter :
    BaseQuickAdapter<OrderServiceListBean, BaseViewHolder>(R.layout.item_service_order) {
    var packageUnitMap: MutableMap<String, String>? = mutableMapOf()

    init {
        //枚举：计费方式
        val dictionaryList = BaseApplication.dictionaryList
        if (dictionaryList != null) {
            for (i in dictionaryList.indices) {
                if (dictionaryList[i].id == "1368753516243456000") {
                    for (j in dictionaryList[i].children.indices) {
                        packageUnitMap?.put(dictionaryList[i].children[j].value!!, dictionaryList[i].children[j].name!!)
                    }
                }
            }
        }
    }

    override fun convert(holders: BaseViewHolder, orderServiceListBean: OrderServiceListBean) {
        // bind attaches to the holder's existing view rather than inflating a new one.
        val binding = ItemServiceOrderBinding.bind(holders.itemView)
        binding.title.setText(orderServiceListBean.categoryName)

        binding.tvOrderName.setText(orderServiceListBean.commodityName)

        // A billing type with no entry in the map gives an empty unit.
        val unit = packageUnitMap?.get(orderServiceListBean.billingType.toString()) ?: ""
        // Null counts show as 0, so usedQuantity 2 and quantity 10 with an empty unit give "2/10".
        binding.tvOrderUseDays.setText("${orderServiceListBean.usedQuantity ?: 0}/${orderServiceListBean.quantity ?: 0}$unit")

        // Orders billed in this unit have no service period line, so the view is hidden; otherwise
        // it is made visible again, because a recycled view may have been hidden by an earlier
        // row.
        if (unit == "日"){
            binding.tvOrderTime.setText("")
            binding.tvOrderTime.visibility = View.GONE
        }else{
            binding.tvOrderTime.visibility = View.VISIBLE
            if (orderServiceListBean.beginTime!=null) {
                // Each end is formatted with DateUtil.getReservationDate and shows "-" when its
                // time is null or the formatter returns null.
                binding.tvOrderTime.setText("服务期: ${if (orderServiceListBean.beginTime!=null) DateUtil.getReservationDate(orderServiceListBean.beginTime!!) ?: "-" else "-"}~${if (orderServiceListBean.endTime!=null) DateUtil.getReservationDate(orderServiceListBean.endTime!!) ?: "-" else "-"}")
            }else if (orderServiceListBean.endTime==null){
                // With both times null, a placeholder period is shown instead of dates.
                binding.tvOrderTime.setText("服务期: --")
            }
        }
        // The same default icon is used while loading and when the image fails to load.
        Glide.with(binding.ivOrderIcon)
            .load(orderServiceListBean.img)
            .placeholder(com.daltalix.common.R.mipmap.ic_service_default_icon)
            .error(com.daltalix.common.R.mipmap.ic_service_default_icon)
            .into(binding.ivOrderIcon)

        // Statuses 0 to 3 each set a label, a text colour and a matching stroke background; any
        // other value is drawn exactly like status 3.
        when (orderServiceListBean.serviceStatus){
            0->{
                binding.tvStatus.setText("待启用")
                binding.tvStatus.setTextColor(Color.parseColor("#ff9805"))
                binding.tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_ff9805_round)
            }
            1->{
                binding.tvStatus.setText("启用中")
                binding.tvStatus.setTextColor(Color.parseColor("#FF406F"))
                binding.tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_ff406f_round)
            }
            2->{
                binding.tvStatus.setText("已暂停")
                binding.tvStatus.setTextColor(Color.parseColor("#FD0C0C"))
                binding.tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_fa3434_round)
            }
            3->{
                binding.tvStatus.setText("已结束")
                binding.tvStatus.setTextColor(Color.parseColor("#999999"))
                binding.tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_999999_round)
            }
            else->{
                binding.tvStatus.setText("已结束")
                binding.tvStatus.setTextColor(Color.parseColor("#999999"))
                binding.tvStatus.setBackgroundResource(com.daltalix.common.R.drawable.bg_stroke_order_service_999999_round)
            }
        }


    }

}
