/*
 * Shows a complaints-and-suggestions screen whose two items each open MyComplaintEDIActivity with
 * a different numeric argument. It finishes itself when a Boolean arrives on a LiveEventBus key.
 * It also has a routine that shows a progress dialog and fills it with simulated progress.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.taskqueue.progressdialog.DialogProgressBar
import com.daltalix.fhrinstruments.databinding.ActivityMyComplaintBinding
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyComplaintActivity :
    BaseNewVMActivity<ActivityMyComplaintBinding, MyCommonModel>(ActivityMyComplaintBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, MyComplaintActivity::class.java)
            context?.startActivity(intent)
        }
    }


    override fun viewModelClass(): Class<MyCommonModel> {
        return MyCommonModel::class.java
    }
    override fun ActivityMyComplaintBinding.initViewVB() {
        setTopTitle("投诉与建议")
        itemComplaint.setOnClickListener {
            // The complaint item passes 2 and the suggestion item passes 1 as the second argument.
            MyComplaintEDIActivity.start(this@MyComplaintActivity, 2)
        }
        itemSuggest.setOnClickListener {
            MyComplaintEDIActivity.start(this@MyComplaintActivity, 1)
        }
    }

    /**
     * This activity is the lifecycle owner for the observer, and the Boolean value is ignored, so
     * any post on the key closes the page.
     */
    override fun ActivityMyComplaintBinding.initDataVB() {
        //收到关闭事件时结束当前页面
        LiveEventBus.get<Boolean>("finish_close_activity_complaint").observe(this@MyComplaintActivity) { finish() }
    }


    /**
     * The dialog can't be dismissed by cancelling, only by its suspend button or by the loop
     * below.
     */
    fun progressDialogTest() {

        val dpb = DialogProgressBar()
        dpb.setCanCancel(false)
        dpb.setTitle("胎心音上传中")
        dpb.setSuspendListener(object : DialogProgressBar.OnClickListener {
            override fun suspend() {
                dpb.dismiss()
            }
        })
        dpb.show(supportFragmentManager, "DialogProgressBar")


        // The loop runs 101 steps with a 100 ms pause after each, about 10.1 seconds in all, and
        // dismisses the dialog after the step at 100.
        MainScope().launch {
            for (i in 0..100) {
                dpb.setProgress(i)
                delay(100L)
                if (i == 100) {
                    dpb.dismiss()
                }
            }
        }
    }
}
