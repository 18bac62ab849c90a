/*
 * Shows the payment-failed screen, which start opens with the order id stored under "orderId".
 * initData sets the title bar and registers this class as the click listener for the home and
 * retry buttons. onClick then dispatches by view id.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPaymentFailedBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.MainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 支付失败
 */
class PaymentFailedActivity: BaseVMActivity<ActivityPaymentFailedBinding, HomeHealthViewModel>(ActivityPaymentFailedBinding::inflate), View.OnClickListener {

    companion object {

        @JvmStatic
        fun start(context: Context?, orderId: String?) {
            val intent = Intent(context, PaymentFailedActivity::class.java).putExtra("orderId", orderId)
            context?.startActivity(intent)
        }

    }


    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // 退出首页
        binding.goMain.setOnClickListener(this)
        // 重新支付
        binding.conPay.setOnClickListener(this)
    }

    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun onClick(v: View) {
        when (v.id) {
            // initData registers no listener for this id, so this branch runs only for a view
            // given this listener by other means.
            R.id.ll_leftImgs -> {
                finish()
            }
            R.id.go_main -> {
                // MainActivity is started without finishing this screen or setting flags, so this
                // screen stays on the back stack.
                startActivity(Intent(this, MainActivity::class.java))
            }
            R.id.conPay -> {
                // Retrying just closes this screen and returns to whatever launched it.
                finish()
            }
            else -> {
            }

        }
    }

}
