/*
 * Confirmation screen shown after a complaint is submitted. The button only finishes this screen.
 * Every call to finish first posts true on the "finish_close_activity_complaint" bus key, so pages
 * listening on that key can close as well.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityMyComplaintCommitSuccessBinding
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class MyComplaintCommitSuccessActivity : BaseNewVMActivity<ActivityMyComplaintCommitSuccessBinding, MyCommonModel>(ActivityMyComplaintCommitSuccessBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, MyComplaintCommitSuccessActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<MyCommonModel> = MyCommonModel::class.java

    override fun ActivityMyComplaintCommitSuccessBinding.initViewVB() {
        setTopTitle("提交成功")
        btnSave.setOnClickListener {
            finish()
        }
    }

    // Notify the complaint pages that they should close as well
    override fun finish() {
        LiveEventBus.get<Boolean>("finish_close_activity_complaint").post(true)
        super.finish()
    }

    /**
     * Left empty because this screen loads no data.
     */
    override fun ActivityMyComplaintCommitSuccessBinding.initDataVB() {
    }
}
