/*
 * Lists payment methods on the fill-order page and keeps the selection in FillOrderActivity's
 * payPosition and payType, which this adapter both reads when binding and writes on click. A click
 * changes the selection, and then notifyDataSetChanged redraws the check marks.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.view.View
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.isTrue
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.bean.PayBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class FillOrderActivityPayAdapter(
    private val activity: FillOrderActivity,
    layoutId: Int,
    data: MutableList<PayBean>
) : CommonAdapter<PayBean>(activity,layoutId,data) {
    override fun convert(holder: ViewHolder, model: PayBean, position: Int) {
        holder.setText(R.id.pay_title,model.payString)
        holder.setImageResource(R.id.pay_icon,model.payImage)
        // The check mark shows only on the row matching the activity's current payPosition.
        if (position == activity.payPosition){
            holder.setVisible(R.id.pay_selete,true)
        } else {
            holder.setVisible(R.id.pay_selete,false)
        }
        // The divider is hidden on the row whose index is the last index of the activity's
        // stringList.
        if (position == (activity.stringList.size -1)) {
            holder.setVisible(R.id.pay_view,false)
        } else {
            holder.setVisible(R.id.pay_view,true)
        }
        holder.itemView.setOnClickListener {
            // tvGoPayOthers is hidden on every click first, so it ends up visible only after a
            // click on row 0 with jumperChannelFlag set.
            activity.binding.tvGoPayOthers.visibility = View.INVISIBLE
            if (position == 0) { // 微信支付
                // If WeChat is missing, a toast is shown and the selection stays unchanged.
                if (!AppUtils.isWeChatAppInstalled(activity)) {
                    toast("未安装微信客户端")
                    return@setOnClickListener
                }
                if (activity.packageOrderLists?.jumperChannelFlag.isTrue()){

                    activity.binding.tvGoPayOthers.visibility = View.VISIBLE
                }
            }
            // Clicking the row that is already selected stops here and skips the rebind.
            if (position == activity.payPosition) {
                return@setOnClickListener
            }
            activity.payPosition = position
            activity.payType = model.id
            this.notifyDataSetChanged()
        }
    }

}
