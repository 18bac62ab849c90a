/*
 * Lets the user enter the sender name, phone, tracking number and courier name for an order and
 * submit them through FillOrderViewModel. On start the page also asks the view model for any
 * logistics record already saved for the order. If that record has a sender, the fields are filled
 * and locked, and the bottom bar is hidden. A successful update shows a toast and closes the page.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFillLogisticsBinding
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.FillOrderViewModel

/**
 * @Description: 填写物流
 */
class FillLogisticsActivity : BaseVMActivity<ActivityFillLogisticsBinding,FillOrderViewModel>(ActivityFillLogisticsBinding::inflate) {


    companion object {
        @JvmStatic
        fun start(context: Context?, orderId: String) {
            context?.startActivity(
                Intent(
                    context,
                    FillLogisticsActivity::class.java
                ).putExtra("orderId", orderId)
            )
        }
    }

    var orderId = ""
    override fun viewModelClass()= FillOrderViewModel::class.java

    override fun initData() {
        setTopTitle("填写物流")
        setToptitleBack(resources.getColor(R.color.white))
        // Calling toString on a missing extra gives the text "null", not an empty string.
        orderId = intent.getStringExtra("orderId").toString()
        binding.tvRefund.setOnClickListener {
            val name = binding.tvName.text.toString().trim()
            val phone = binding.tvPhone.text.toString().trim()
            val id = binding.tvExpress.text.toString().trim()
            val expressName = binding.tvExpressName.text.toString().trim()
            // Fields are checked in order, and only the first empty one is reported; because of
            // trim, input made only of whitespace counts as empty.
            when {
                TextUtils.isEmpty(name) -> {
                    toast("请输入寄件人姓名")
                }

                TextUtils.isEmpty(phone) -> {
                    toast("请输入寄件人电话")
                }

                TextUtils.isEmpty(id) -> {
                    toast("请输入快递单号")
                }
                TextUtils.isEmpty(expressName) -> {
                    toast("请输入快递名称")
                }
                else -> {
                    // tvExpress holds the tracking number and goes to logisticsId, while
                    // tvExpressName goes to logisticsName.
                    val body = InsertOrEdit()
                    body.orderId = orderId
                    body.sender = name
                    body.senderPhone = phone
                    body.logisticsName = expressName
                    body.logisticsId = id
                    mViewModel.updateOrderClearing(body)

                }
            }
        }
        // The result arrives through byOrderClearingIdLiveData, which observe handles.
        mViewModel.getByOrderClearingIdOrOrderId(orderId)
    }

    override fun observe() {
        super.observe()
        // A false result leaves the page open with no message here.
        mViewModel.updateOrderClearingLiveData.observe(this){
            if(it){
                toast("填写成功")
                finish()
            }
        }
        mViewModel.byOrderClearingIdLiveData.observe(this){
            // A saved sender locks the form as read-only, and the submit bar is hidden. A null
            // record or a null sender leaves the form editable.
            if(it?.sender!=null){
                binding.tvName.isEnabled=false
                binding.tvPhone.isEnabled=false
                binding.tvExpress.isEnabled=false
                binding.tvExpressName.isEnabled=false
                binding.tvName.setText(it.sender)
                binding.tvPhone.setText(it.senderPhone)
                binding.tvExpress.setText(it.logisticsId)
                binding.tvExpressName.setText(it.logisticsName)
                binding.llBottom.visibility=View.GONE
            }
        }
    }

}
