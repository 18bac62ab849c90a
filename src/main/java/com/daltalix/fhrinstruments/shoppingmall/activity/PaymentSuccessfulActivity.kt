/*
 * Shows the screen after an order is placed or paid. It reads the order id and pay type from the
 * launching Intent, asks FillOrderViewModel for the order detail, and fills the summary when
 * appOrderDetailLiveData emits. initData builds a table of payment names from the shared
 * dictionary list, and the observer uses it to turn the order's payment type code into text. The
 * loaded detail also decides where the order buttons lead. Back and the main-page button both open
 * MainActivity.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import com.aleyn.router.LRouter
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.utils.AppUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPaymentSuccessfulBinding
import com.daltalix.fhrinstruments.main.MainActivity
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetail
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageDetai
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

class PaymentSuccessfulActivity :
    BaseVMActivity<ActivityPaymentSuccessfulBinding, FillOrderViewModel>(
        ActivityPaymentSuccessfulBinding::inflate
    ) {
    /**
     * Read from the Intent in initData and passed on to OrderDetailsActivity by both order
     * buttons.
     */
    var orderId: String = ""
    /**
     * Stays null until the first non-null detail arrives. Until then,
     * isCounselingServicesAppointment is false.
     */
    var appOrderDetailList: AppOrderDetail? = null//订单详情
    var payType: Int = 0
    /**
     * Maps a payment code to its display name. It stays null until initData sets it.
     */
    var paymentMap: MutableMap<String, String>? = null
    var shoppingCartPackageDetailList: List<PackageDetai>? =
        null//套餐包数据
    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String?, payType: Int) {
            // A null context makes this a no-op. A null orderId is still put as the extra.
            context?.startActivity(
                Intent(
                    context,
                    PaymentSuccessfulActivity::class.java
                ).putExtra("orderId", orderId).putExtra("payType", payType)
            )
        }
    }

    /**
     * 三品类顾问预约详情
     */
    val isCounselingServicesAppointment: Boolean
        get() = appOrderDetailList?.serviceId == "1718930463026561025"
    /**
     * tv_to_order only gets this listener in the observer, once the detail is a counseling
     * appointment.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_leftImgs -> {
                onBackPressed()
            }

            R.id.go_main -> {
                startActivity(Intent(this, MainActivity::class.java))
            }

            R.id.lookOrder -> {
                // In that case the main button opens the appointment route, and the separate
                // tv_to_order button opens the order details.
                if (isCounselingServicesAppointment) {//三品类顾问预约服务
                    LRouter.build("/counseling_service/appointment")
                        .navigation(this)
                } else {
                    OrderDetailsActivity.start(this,orderId)
                }

            }

            R.id.tv_to_order->{
                OrderDetailsActivity.start(this,orderId)
            }
        }
    }

    /**
     * Does not call super, so back does not finish this activity. It opens MainActivity on top of
     * it.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    fun setStatusBarHeight(view: View) {
        // The cast needs the view's parent to be a RelativeLayout. Any other parent throws
        // ClassCastException.
        val p = view.layoutParams as RelativeLayout.LayoutParams
        p.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = p
    }

    override fun viewModelClass(): Class<FillOrderViewModel> = FillOrderViewModel::class.java

    override fun initData() {
        setTopviewGone()
        orderId = intent.getStringExtra("orderId").toString()
        payType = intent.getIntExtra("payType", 0)
        // A pay type of 3 shows the reload section and the "order submitted" title. Every other
        // value shows "payment successful".
        if (payType == 3) {
            binding.constraintReload.visibility = View.VISIBLE
            binding.tvSuccess.text = "订单提交成功"
        } else {
            binding.constraintReload.visibility = View.GONE
            binding.tvSuccess.text = "支付成功"
        }
        setStatusBarHeight(binding.statusbar)
        binding.topConlayout.leftImgs.setImageResource(com.daltalix.common.R.mipmap.back_light)
        binding.topConlayout.llLeftImgs.setOnClickListener(this)
        binding.goMain.setOnClickListener(this)
        binding.lookOrder.setOnClickListener(this)
        //查看订单详情
        mViewModel.getAppOrderDetail(orderId)
        //获取支付方式
        paymentMap = LinkedHashMap()
        // Only children of the dictionary entry with this id are copied, as value to name. A
        // repeated value overwrites the earlier name, and the LinkedHashMap keeps insertion order.
        BaseApplication.dictionaryList?.let {
            for (i in it.indices) {
                if (it[i].id == "1372103230904995840") {
                    for (j in it[i].children.indices) {
                        val value = it[i].children[j].value
                        val name = it[i].children[j].name
                        // A null value or name in a matching child throws here.
                        paymentMap?.put(value!!, name!!)
                    }
                }
            }
        }
        // 获取-查询用户所有的授权
        ConsentHelper.getConsentRecordList(mViewModel, AccountHelper.userId)
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            appOrderDetailLiveData.observe(this@PaymentSuccessfulActivity) {
                // Null emissions are ignored, and the previous detail and views are kept.
                it ?: return@observe
                appOrderDetailList = it
                // If this is true, lookOrder is restyled as the appointment button and the
                // separate order button is shown.
                if (isCounselingServicesAppointment) {
                    binding.lookOrder.text = "预约服务"
                    binding.lookOrder.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.lookOrder.setBackgroundResource(R.mipmap.bg_pay_result_to_reservation_btn)
                    binding.tvToOrder.visibility = View.VISIBLE
                    binding.tvToOrder.setOnClickListener(this@PaymentSuccessfulActivity)
                }
                //支付方式
                if (appOrderDetailList?.paymentType != null) {
                    // A code missing from paymentMap sets null text, which leaves the field empty.
                    binding.payType.text = paymentMap?.get(appOrderDetailList!!.paymentType)
                }
                // 机构名称
                binding.hospitalName.text = appOrderDetailList?.hospitalName
                // 订单编号
                binding.orderNo.text = appOrderDetailList?.id
                // 创建时间
                binding.createTime.text = appOrderDetailList?.createTime
                // 费用说明
                binding.description.text = appOrderDetailList?.description
                // The freight row shows only when expressAmount is present. For example, 10 shows
                // "￥10".
                if (appOrderDetailList?.expressAmount != null) {
                    // 运费
                    binding.freight.text = "￥${appOrderDetailList?.expressAmount}"
                    binding.llFreight.visibility = View.VISIBLE
                } else {
                    binding.llFreight.visibility = View.GONE
                }
                //优惠金额
                binding.couponAmount.text = "-￥${appOrderDetailList?.couponAmount}"
                // 共计支付
                binding.payable.text = "￥${appOrderDetailList?.payable}"
                // 总价  原价
                if (appOrderDetailList?.price == null) {
                    // With no original price, the total shows the payable amount instead.
                    binding.totalPrice.text = appOrderDetailList?.payable
                } else {
                    binding.totalPrice.text = appOrderDetailList?.price
                }
            }
        }
    }
}
