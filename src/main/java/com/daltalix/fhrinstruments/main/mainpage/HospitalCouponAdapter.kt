/*
 * Fills one coupon card per MyCouponTake. Type 3 is shown as a discount, with the ratio plus "折"
 * and no currency symbol. Every other type is shown as an amount off with "¥". The claimed flag
 * then picks one of two complete style sets, and both branches set the background or text color of
 * every styled view, so a recycled holder never keeps the previous row's look.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake

class HospitalCouponAdapter : BaseQuickAdapter<MyCouponTake, BaseViewHolder>(R.layout.item_hospital_coupon_layout) {
    /**
     * Each call rewrites the amount, label and symbol texts, so no text from a previously bound
     * coupon survives reuse.
     */
    override fun convert(holder: BaseViewHolder, item: MyCouponTake) {
        // 优惠券类型 3为折扣券，其余按满减显示
        val couponLabel: String
        val symbol: String
        // Example: type 3 with discountRatio 8 shows "8折" with an empty symbol, while type 1 with
        // amount 20 shows "20" next to "¥".
        if (item.type == 3) {
            couponLabel = "折扣"
            symbol = ""
            holder.setText(R.id.hospital_coupon_amount, "${item.discountRatio}折")
        } else {
            couponLabel = "满减"
            symbol = "¥"
            holder.setText(R.id.hospital_coupon_amount, "${item.amount}")
        }
        holder.setText(R.id.coupon_label, couponLabel)
        holder.setText(R.id.hospital_coupon_symbol, symbol)

        // Only userTake == 2 counts as claimed; null or any other value gets the unclaimed style
        // with white text.
        if (item.userTake == 2) {
            //已领取
            holder.setText(R.id.hospital_coupon_status, "已领")
            //金额背景
            holder.getView<FrameLayout>(R.id.hospital_coupon_info)
                .setBackgroundResource(R.mipmap.hospital_coupon_amount_received)
            //金额颜色
            holder.getView<TextView>(R.id.hospital_coupon_amount).setTextColor(Color.parseColor("#FF4A26"))
            //是否领取状态
            holder.getView<TextView>(R.id.hospital_coupon_status).apply {
                setBackgroundResource(R.mipmap.hospital_coupon_status_received)
                setTextColor(Color.parseColor("#FF4A26"))
            }
            //货币符号颜色
            holder.getView<TextView>(R.id.hospital_coupon_symbol).setTextColor(Color.parseColor("#FF4A26"))
            //使用条件
            holder.getView<TextView>(R.id.conditionPrice).apply {
                // The condition text joins the common "full" string, then conditionPrice, then the
                // "use" string, e.g. full + "100" + use.
                text = context.getString(com.daltalix.common.R.string.full) + item.conditionPrice + context.getString(com.daltalix.common.R.string.use)
                setTextColor(Color.parseColor("#FF4A26"))
            }
        } else {
            //未领取
            holder.setText(R.id.hospital_coupon_status, "领")
            //金额背景
            holder.getView<FrameLayout>(R.id.hospital_coupon_info).setBackgroundResource(R.mipmap.hospital_coupon_amount)
            //金额颜色
            holder.getView<TextView>(R.id.hospital_coupon_amount).setTextColor(Color.parseColor("#FFFFFF"))
            //是否领取状态
            holder.getView<TextView>(R.id.hospital_coupon_status).apply {
                setBackgroundResource(R.mipmap.hospital_coupon_status_unreceived)
                setTextColor(Color.parseColor("#FFFFFF"))
            }
            //可领使用条件
            holder.getView<TextView>(R.id.conditionPrice).apply {
                // Same condition text as the claimed branch; only the color differs.
                text = context.getString(com.daltalix.common.R.string.full) + item.conditionPrice + context.getString(com.daltalix.common.R.string.use)
                setTextColor(Color.parseColor("#FFFFFF"))
            }
            //货币符号颜色
            holder.getView<TextView>(R.id.hospital_coupon_symbol).setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
