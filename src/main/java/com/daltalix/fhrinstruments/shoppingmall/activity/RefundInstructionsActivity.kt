/*
 * Shows a static refund explanation screen whose content comes entirely from its layout. initData
 * only colours the title bar and loads no data.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityRefundInstructionsBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * 退款说明提示
 */
class RefundInstructionsActivity :
    BaseVMActivity<ActivityRefundInstructionsBinding, HomeHealthViewModel>(ActivityRefundInstructionsBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras and expects no result.
            context.startActivity(Intent(context, RefundInstructionsActivity::class.java))
        }
    }

    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun initData() {
        // The title bar background is set to white; nothing else is set up here.
        setToptitleBack(resources.getColor(R.color.white))


    }
}
