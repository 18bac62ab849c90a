/*
 * Binds each coupon record to one list row, showing its face value, validity dates, minimum spend,
 * scope text and a claim control. Taps on the claim text go to whichever CouponTakeClick listener
 * the owner sets, so the adapter holds no claim logic itself. The claim area shows either the
 * tappable text or a status image, chosen by the remaining stock and the userTake flag.
 */
package com.daltalix.fhrinstruments.main.dialog

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.MyCouponTake

class HospitalCouponAdapter : BaseQuickAdapter<MyCouponTake, BaseViewHolder>(R.layout.hospital_coupon_item) {

    var couponTakeClick: CouponTakeClick? = null

    interface CouponTakeClick {
        fun couponTake(myCouponTake: MyCouponTake)
    }

    override fun convert(holder: BaseViewHolder, model: MyCouponTake) {

        if (model.type == 3) {//3为折扣券
            holder.setText(R.id.dialog_money, "${model.discountRatio}折")
            holder.setText(R.id.hospital_coupon_symbol, "")
        } else {
            holder.setText(R.id.dialog_money, model.amount.toString())
            holder.setText(R.id.hospital_coupon_symbol, "¥")
        }

        // Only the text before the first space of each time is kept, so a value holding a date and
        // a clock part shows just the date. Nothing is set when either bound is null.
        if (model.beginTime != null && model.endTime != null) {
            val beginTimes = model.beginTime!!.split(" ".toRegex()).toTypedArray()
            val endTimes = model.endTime!!.split(" ".toRegex()).toTypedArray()
            holder.setText(R.id.beginTime, beginTimes[0] + " - " + endTimes[0])
        }

        // The string is built as a prefix resource, then conditionPrice, then a suffix resource,
        // all taken from the common module.
        holder.setText(R.id.conditionPrice, context.getString(com.daltalix.common.R.string.full) + model.conditionPrice + context.getString(com.daltalix.common.R.string.use))
        holder.setText(R.id.name, model.name)

        if (!TextUtils.isEmpty(model.categoryServiceName)) {
            if (model.rule == 1) {
                holder.setText(R.id.scope, "仅限" + model.categoryServiceName + "业务使用")
            } else {
                holder.setText(R.id.scope, model.categoryServiceName + "业务不可使用")
            }
        } else {
            holder.setText(R.id.scope, "")
        }

        // The listener is attached again on each bind and read only at click time, so a listener
        // assigned after binding is still used.
        holder.getView<TextView>(R.id.status).setOnClickListener {
            couponTakeClick?.couponTake(model)
        }

        // Stock counts as used up when received reaches quantity, e.g. quantity 10 and received 10
        // gives 0. Both userTake cases here hide the status text and show an image instead.
        if (model.quantity - model.received <= 0) {

            //券已抢完,1抢光 2 已领取
            if (model.userTake == 1) {
                holder.setVisible(R.id.status_img, true)
                holder.setGone(R.id.status, true)
                holder.setImageResource(R.id.status_img, R.mipmap.robbed)
            } else if (model.userTake == 2) {
                holder.setVisible(R.id.status_img, true)
                holder.setGone(R.id.status, true)
                holder.setImageResource(R.id.status_img, R.mipmap.received)
            }
        } else {
            // With stock left, userTake 1 shows the tappable claim text in the accent colour, and
            // userTake 2 shows the received image as in the sold-out branch. Any other value
            // changes none of the status views.
            if (model.userTake == 1) {
                holder.setTextColor(R.id.status, context.resources.getColor(com.daltalix.common.R.color.color_FF5B83))
                holder.setGone(R.id.status_img, true)
                holder.setVisible(R.id.status, true)
                holder.setText(R.id.status, "领取")
            } else if (model.userTake == 2) {
                holder.setVisible(R.id.status_img, true)
                holder.setGone(R.id.status, true)
                holder.setImageResource(R.id.status_img, R.mipmap.received)
            }
        }

    }

}
