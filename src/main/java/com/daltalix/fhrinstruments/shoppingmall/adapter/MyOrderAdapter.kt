/*
 * Binds each MyOrderList into an order card in a paged list that has load-more turned on. A card
 * shows the image, title, hospital, doctor, description, item count and price, plus a package-type
 * label looked up in the app dictionary. The order status sets the status text and colour. It also
 * decides whether the action and logistics buttons show, and where they lead: either to another
 * activity or back to the host through the MyOrder callback. The host must hand over that callback
 * with setInterface before any status-3 confirm button is tapped. A tap anywhere else on a card
 * opens the order details.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.MyOrderList
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.shoppingmall.activity.FillLogisticsActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.FillOrderActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.LogisticsDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderRenewalActivity
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/**
 * layoutIds is the row layout for every item, and the data list starts empty because null is
 * passed as the initial data.
 */
class MyOrderAdapter(private val layoutIds: Int) :
    BaseQuickAdapter<MyOrderList, BaseViewHolder>(layoutIds, null), LoadMoreModule {

    /**
     * Set only by setInterface; because it is lateinit, reading it before that call throws
     * UninitializedPropertyAccessException, which is what happens if a status-3 confirm button is
     * tapped first.
     */
    private lateinit var  myOrder: MyOrder

    init {
        // 启用 LoadMore 功能
        this.loadMoreModule.isEnableLoadMore = true
    }

  fun setInterface(myOrder: MyOrder){
      this.myOrder = myOrder
  }

    /**
     * Host callback; the adapter calls ConfirmReceipt with status 4 and the order id when the
     * confirm-receipt button is tapped.
     */
    interface  MyOrder{
        fun ConfirmReceipt(status:Int,id:String)
    }
    override fun convert(holder: BaseViewHolder, item: MyOrderList) {

        val image   = holder.itemView.
        findViewById<QMUIRadiusImageView>(R.id.qmuiradiusImageview)
        val tvOrder = holder.itemView.findViewById<TextView>(R.id.tv_order)
        val tvViewLogistics = holder.itemView.findViewById<TextView>(R.id.tv_view_logistics)

        Glide.with(context)
            .load(item.packageImageUrl)
            .into(image)
        holder.setText(R.id.text_title,item.orderName)
        holder.setText(R.id.hospitalName,item.hospitalName)

        // A blank or null doctor name hides the hospital icon and clears the doctorName text.
        if (item.doctorName.isNullOrBlank()){
            holder.setGone(R.id.hospitalIcon,true)
            holder.setText(R.id.doctorName,"")
        }else{
             holder.setVisible(R.id.hospitalIcon,true)
            holder.setText(R.id.doctorName,item.doctorName)
        }
        holder.setText(R.id.packageDescription,item.packageDescription)
        // For example, a sumCount of 3 shows 共3件.
        holder.setText(R.id.sumCount,"共"+item.sumCount+"件")

        // Shows price when it is present and otherwise payable, each turned into text by string
        // concatenation.
        if (item.price==null){
            holder.setText(R.id.price,""+item.payable)
        }else{
            holder.setText(R.id.price,""+item.price)
        }

        // Fills the packageType label from the dictionary entry with this id, matching child.value
        // against packageType as a string. If nothing matches, the label text is left empty.
        holder.setText(R.id.packageType,"")
        BaseApplication.dictionaryList?.let { list ->
            for (i in list.indices){
                 // Only the dictionary entry with this fixed id is searched; if several of its
                 // children match, the last match sets the label.
                 if (list[i].id=="1367317660618067968"){
                    for (j in  list[i].children.indices){
                        // packageType is compared as text, so a packageType of 2 matches a child
                        // whose value is "2".
                        if (list[i].children[j].value==item.packageType.toString()){
                            holder.setVisible(R.id.packageType,true)
                            holder.setText(R.id.packageType,list[i].children[j].name)
                        }
                    }

                }

            }
        }

        // Every branch, else included, sets the visibility of both tv_order and tv_view_logistics,
        // so a recycled row never keeps buttons from the order it showed before.
        when(item.status){
            1->{
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.paid))
                holder.setTextColor(R.id.order_type,context.resources.getColor(com.daltalix.common.R.color.color_F9628A))
                holder.setVisible(R.id.tv_order,true)
                holder.setText(R.id.tv_order, context.getString(com.daltalix.common.R.string.go_pay))
                holder.setBackgroundResource(R.id.tv_order,R.drawable.go_pay_back)
                holder.setGone(R.id.tv_view_logistics,true)
                // The go-pay button reopens the order form with the order id, hospital id and
                // typeOrder.
                tvOrder.setOnClickListener {
                    FillOrderActivity.start(context, item.id,item.hospitalId,item.typeOrder)
                }
            }
            2-> {//已付款|待发货
                holder.setGone(R.id.tv_view_logistics,true)
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.payed))
                holder.setGone(R.id.tv_order,true)
            }
            3-> {//已付款|待收货
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.payed))
                holder.setTextColor(R.id.order_type,getColorExt(com.daltalix.common.R.color.text_describe))
                holder.setVisible(R.id.tv_order,true)
                holder.setVisible(R.id.tv_view_logistics,true)
                holder.setText(R.id.tv_order, context.getString(com.daltalix.common.R.string.confirm_receipt))
                holder.setBackgroundResource(R.id.tv_order,R.drawable.go_pay_back)
                // Only reports status 4 and this order's id to the host; the adapter does not
                // change the row itself, so any refresh is left to the host.
                tvOrder.setOnClickListener {
                    val id=item.id
                    myOrder.ConfirmReceipt(4, id)
                }
                tvViewLogistics.setOnClickListener {
                    LogisticsDetailsActivity.start(context,item.id,item.packageImageUrl)
                }
            }
            4->{//已付款|待服务
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.payed))
                holder.setTextColor(R.id.order_type,getColorExt(com.daltalix.common.R.color.color_FF5B83))
                holder.setGone(R.id.tv_view_logistics,true)
                // Reads the packageType label that the dictionary lookup above has just set, so
                // that lookup must stay before this when; the renew button shows only when the
                // label equals this literal and renewed is 1, otherwise it is hidden.
                if (holder.getView<TextView>(R.id.packageType).text=="服务套餐"
                    && item.renewed==1){
                    holder.setVisible(R.id.tv_order,true)
                    holder.setText(R.id.tv_order, context.getString(com.daltalix.common.R.string.go_and_renew))
                    holder.setBackgroundResource(R.id.tv_order,R.drawable.go_renewwal_back)
                    tvOrder.setOnClickListener {
                        //立即续费
                        OrderRenewalActivity.start(context,item.id,item.hospitalId)
                    }
                }else{
                    holder.setGone(R.id.tv_order,true)
                }

            }
            5->{//交易完成
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.completed))
                holder.setGone(R.id.tv_order,true)
                holder.setGone(R.id.tv_view_logistics,true)
            }

           6->{//退款中
              holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.refundSales))
               // During a refund, only orders with typeOrder 1 get the fill-logistics button; all
               // other orders hide it.
               if (item.typeOrder==1){
                   holder.setText(R.id.tv_order, "填写物流")
                   holder.setVisible(R.id.tv_order,true)
                   holder.getView<TextView>(R.id.tv_order).setOnClickListener {
                       //点击填写物流
                       FillLogisticsActivity.start(context,item.id)
                   }
               }else{
                   holder.setGone(R.id.tv_order,true)
               }

              holder.setGone(R.id.tv_view_logistics,true)
         }

            7->{//过期
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.overdue))
                holder.setTextColor(R.id.order_type,getColorExt(com.daltalix.common.R.color.text_describe))
                holder.setVisible(R.id.tv_order,true)
                holder.setText(R.id.tv_order, context.getString(com.daltalix.common.R.string.go_and_renew))
                holder.setBackgroundResource(R.id.tv_order,R.drawable.go_and_renew_back)
                holder.setGone(R.id.tv_view_logistics,true)
                // Expired orders open the same renewal screen as the status-4 renewal button, with
                // the order and hospital ids.
                tvOrder.setOnClickListener {
                    //立即续费
                    OrderRenewalActivity.start(context,item.id,item.hospitalId)
                }
            }

            8->{//已取消
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.cannel))
                holder.setTextColor(R.id.order_type,getColorExt(com.daltalix.common.R.color.color_ACA6A8))
                holder.setGone(R.id.tv_view_logistics,true)
                holder.setGone(R.id.tv_order,true)
            }

            9->{//审核中
                holder.setText(R.id.order_type, context.getString(com.daltalix.common.R.string.underReview))
                holder.setGone(R.id.tv_view_logistics,true)
                holder.setGone(R.id.tv_order,true)
            }

            else->{
            // Unknown statuses hide both buttons and leave the order_type text and colour
            // untouched.
            holder.setGone(R.id.tv_view_logistics,true)
            holder.setGone(R.id.tv_order,true)

           }
        }
        // The card opens the order details, while taps on the two buttons are taken by their own
        // listeners.
        holder.itemView.setOnClickListener{
            OrderDetailsActivity.start(context,item.id)
        }
    }

}
