/*
 * Shows the order confirmation screen for a mall commodity and submits the exchange. initData
 * builds the notice text tables, wires the clicks and asks the view model for the order and the
 * address list. observe fills the views from those results and keeps the commodity and shipping
 * address in fields that onClick later reads to build an MkOrder. An address picked in
 * ListConsigneesActivity comes back through onActivityResult and replaces the one taken from the
 * list. A successful save opens ExchangeSucceededActivity and closes this screen.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.bumptech.glide.Glide
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkOrder
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityConfirmOrderBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.MkCommoditys
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

class ConfirmOrderActivity : BaseVMActivity<ActivityConfirmOrderBinding,FillOrderViewModel>(
    ActivityConfirmOrderBinding::inflate),View.OnClickListener{
    var maps1:MutableMap<Int,String>?=null
    var maps2:MutableMap<Int,String>?=null
    /**
     * Two-level notice table filled in initData; it stays null until then, so the lookup in
     * observe relies on initData having run first.
     */
    var map:MutableMap<Int,MutableMap<Int,String>?>?=null
    var shippingAddress:ShippingAddress?=null
    var addressId:String?=null
    var  mkCommoditys: MkCommoditys?=null
    @JvmField
    var  id: String? = null

    /**
     * Unit label chosen from the commodity category and appended to the point amount shown in
     * tvIntegral.
     */
    var unit:String?=null

    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java

    override fun observe() {
        super.observe()
        mViewModel.saveOrUpdateMkOrderLiveData.observe(this){
                // Falls back to type 0 and an empty id when the commodity or the saved order is
                // null, then finishes so the user cannot return here and submit again.
                ExchangeSucceededActivity.start(this,mkCommoditys?.type?:0,it?.id?:"")
                finish()
        }
        mViewModel.mkOrderLiveData.observe(this){
            mkCommoditys = it?.mkCommodity

            binding.tvTitle.text = mkCommoditys?.name

            // Picks the notice by category, then type: category 2 with type 3 reads maps2[3]. A
            // category or type outside 1..2 or 1..4 yields null and leaves the text empty.
            binding.tvContent.text= map?.get(mkCommoditys?.category)?.get(mkCommoditys?.type)
            binding.tvRedeemPoints.text=mkCommoditys?.point.toString()

            Glide.with(this)
                .load(mkCommoditys?.imageUrl)
                .into(binding.superImg)

            // Category 1 gets the first label pair; every other category, including a null one,
            // gets the second.
            if (mkCommoditys?.category==1){
                    binding.tvtRedeemPoints.text="兑换积分"
                unit="积分"
            }else{
                binding.tvtRedeemPoints.text="兑换天使币"
                unit="天使币"
            }
            binding.tvIntegral.text="${mkCommoditys?.point}${unit}"

            // Only type 1 commodities show the address section, matching the address check in
            // onClick.
            if (mkCommoditys?.type == 1){
                binding.addressCon.visibility = View.VISIBLE

            }else{
                binding.addressCon.visibility= View.GONE
            }

        }
        mViewModel.receiviAddressLiveData.observe(this){
            // An empty or null list leaves the address fields untouched, so tvExpressInfo keeps
            // its layout visibility.
            if (!it.list.isNullOrEmpty()){
                // Uses only the first returned address as the default.
                shippingAddress = it.list[0]
                addressId = shippingAddress?.id
                binding.tvAddress.text=shippingAddress?.name?:""
                binding.tvExpressInfo.text =
                        (shippingAddress?.province?:"")+(shippingAddress?.city?:"")+(shippingAddress?.area?:"")+
                        (shippingAddress?.address?:"")
                binding.tvExpressInfo.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
   setTopviewGone()
        maps1 = mutableMapOf(
            1 to "（1）积分一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）请本人签收并当场验货，如商品损坏，请直接拒收，我们将为您重新发货。\n（3）客服电话：400-555-0100",
                2 to "（1）积分一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）兑换后具体体验使用时间将会有官方客服与您沟通，请保持电话通畅；\n（3）客服电话：400-555-0100",
                3 to "（1）积分一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）优惠券有一定使用期限，兑换后请及时使用；\n（3）客服电话：400-555-0100",
                4 to "（1）积分一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）请本人签收并当场验货，如商品损坏，请直接拒收，我们将为您重新发货。\n（3）客服电话：400-555-0100"

        )
        maps2 = mutableMapOf(
                1 to "（1）天使币一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）请本人签收并当场验货，如商品损坏，请直接拒收，我们将为您重新发货。\n（3）天使币与您的消费挂钩，禁止恶意刷单兑换福利，否则系统将会做出重大处罚；\n（4）客服电话：400-555-0100",
                2 to "（1）天使币一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）兑换后具体体验使用时间将会有官方客服与您沟通，请保持电话通畅；\n（3）天使币与您的消费挂钩，禁止恶意刷单兑换福利，否则系统将会做出重大处罚\n（4）客服电话：400-555-0100",
                3 to "（1）天使币一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）优惠券有一定使用期限，兑换后请及时使用；\n（3）天使币与您的消费挂钩，禁止恶意刷单兑换福利，否则系统将会做出重大处罚；\n（4）客服电话：400-555-0100",
                4 to "（1）天使币一经使用不支持退换，数量有限，先到先得，兑完为止；\n（2）请本人签收并当场验货，如商品损坏，请直接拒收，我们将为您重新发货。\n（3）天使币与您的消费挂钩，禁止恶意刷单兑换福利，否则系统将会做出重大处罚；\n（4）客服电话：400-555-0100")
        // keyed by commodity category, then by commodity type
        map = mutableMapOf(1 to maps1 ,2 to maps2)

        StatusBarUtils.setTranslucentBar(window, true, false, false)
        StatusBarUtils.replaceStatusBar(binding.statusbar);
        binding.topConlayout.topTitles.text = "确认订单"
        binding.topConlayout.topTitles.setTextColor(Color.WHITE)
        binding.topConlayout.leftImgs.setImageResource(com.daltalix.common.R.mipmap.back_light)
        binding.topConlayout.leftImgs.setOnClickListener(this)
        binding.addressCon.setOnClickListener(this)
        binding.tvGoPay.setOnClickListener(this)

        // No order is requested while id is null, so the commodity fields stay empty.
        id?.let { mViewModel.getMkOrder(it) }
        mViewModel.getAddressList(1,1)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.leftImgs->{
                finish()
            }
            R.id.addressCon->{
                // The picked address is delivered back to onActivityResult with result code 1 or
                // 2.
                ListConsigneesActivity.start(this,2)
            }
            R.id.tv_go_pay->{
               val order = MkOrder()

                // When the commodity has not loaded yet, the address check is skipped and the
                // order is sent without address fields.
                mkCommoditys?.let {
                    if (it.type==1){
                        if (shippingAddress==null){
                            toast("请选择收货地址")
                            // Returning here stops the whole click handler, so no order is saved
                            // without an address for type 1.
                            return
                        }
                        order.addressId = addressId
                        order.phone = shippingAddress?.mobile
                        order.receiver = shippingAddress?.name

                    }
                }
                order.description = binding.edOrderRemarks.text.trim().toString()
                order.commodityId = id
                order.userId = AccountHelper.userId
                val pregnancyInfo = AccountHelper.pregnancyInfo
                order.hospitalId = pregnancyInfo?.hospitalId
                // Sends the commodity's point price as the quantity, so the value is an amount in
                // the category's unit and not an item count.
                order.quantity = mkCommoditys?.point  //积分或天使币金额


                mViewModel.saveOrUpdateMkOrder(order)
            }
        }
    }

    companion object{
        @JvmStatic
        fun start(context: Context, id: String?=null){
            val intent = Intent(context, ConfirmOrderActivity::class.java)
                    .putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 1 and 2 carry an address, and any other code leaves the current
        // selection as it was.
        when(resultCode){
            1,2->{
            // Replaces both shippingAddress and addressId together so the values onClick reads
            // stay consistent.
            shippingAddress = data!!.getSerializableExtra("shippingAddress") as ShippingAddress?
            addressId = shippingAddress?.id
                binding.tvAddress.text=shippingAddress?.name?:""
                binding.tvExpressInfo.text =
                        (shippingAddress?.province?:"")+(shippingAddress?.city?:"")+(shippingAddress?.area?:"")+
                                (shippingAddress?.address?:"")
                binding.tvExpressInfo.visibility = View.VISIBLE
            }
        }
    }

}
