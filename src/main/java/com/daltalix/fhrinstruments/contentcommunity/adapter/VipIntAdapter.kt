/*
 * Binds CommodityLists items into member benefit tiles with an image, a name and a tip label.
 * commodityStatus 5 shows a fixed local image instead of imageUrl. Any other status loads
 * imageUrl, with a local placeholder and error image. When isVipCost is 1, the tip shows the
 * quantity counts; otherwise it shows a status word chosen by commodityStatus.
 */
package com.daltalix.fhrinstruments.contentcommunity.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.bean.CommodityLists
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R

class VipIntAdapter : BaseQuickAdapter<CommodityLists, BaseViewHolder>(R.layout.home_member_exclusive_vip_item) {
    override fun convert(holder: BaseViewHolder, item: CommodityLists) {
        val img  = holder.getView<ImageView>(R.id.image)
        if (item.commodityStatus==5){
            Glide.with(context).load(R.mipmap.home_all).centerCrop().into(img)
        }else{
            Glide.with(context).load(item.imageUrl)
                .centerCrop()
                .error(R.mipmap.home_vip_service)
                .placeholder(R.mipmap.home_vip_service)
                .into(img)
        }

        holder.setText(R.id.tvTitle,item.name)
        // tvTip is made visible up front because the status branch below may hide it, and a
        // recycled row would otherwise stay hidden.
        holder.setGone(R.id.tvTip,false)
        if (item.isVipCost==1){
            // lastQuantity and quantity are joined with a slash, so 3 and 10 give "3/10", always
            // on the white round background with grey text.
            holder.setText(R.id.tvTip,"${item.lastQuantity}/${item.quantity}")
            holder.setBackgroundResource(R.id.tvTip,R.drawable.bg_white_round)
            holder.setTextColor(R.id.tvTip, getColorExt(R.color.color_888485))
        }else{
            // Only status 3 sets its own text color and background. Statuses 1, 2 and 4 keep the
            // white background and grey text set here.
            holder.setBackgroundResource(R.id.tvTip,R.drawable.bg_white_round)
            holder.setTextColor(R.id.tvTip, getColorExt(R.color.color_888485))
            when(item.commodityStatus){
                //1.显示使用中
                //2.显示待启用
                //3.显示待领取,白色字体,背景色#FF406F
                //4.显示已领取
                //其他 不显示
                1->{
                    holder.setText(R.id.tvTip,"使用中")
                }
                2->{
                    holder.setText(R.id.tvTip,"待启用")
                }
                3->{
                    holder.setText(R.id.tvTip,"待领取")
                    holder.setTextColor(R.id.tvTip, getColorExt(R.color.white))
                    holder.setBackgroundResource(R.id.tvTip,R.drawable.bg_ff406f_round)
                }
                4->{
                    holder.setText(R.id.tvTip,"已领取")
                }
                else->{
                    // Any status outside 1 to 4, including 5 and null, hides the tip.
                    holder.setGone(R.id.tvTip,true)
                }
            }
        }
    }
}
