/*
 * Shows the outcome screen after a submission: a success or failure icon, an optional tips text
 * and one button, with intent extras choosing the title bar and the button shape. Callers open it
 * through one of the two start methods, and initViewVB reads the extras they write. The button
 * sets result code 101 and closes the screen. Every finish posts an event that other screens can
 * listen for.
 */
package com.daltalix.fhrinstruments.main.me

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityMyComplaintCommitSuccessBinding
import com.daltalix.fhrinstruments.shoppingmall.viewmodel.MyCommonModel

class CommonCommitSuccessErrorActivity : BaseNewVMActivity<ActivityMyComplaintCommitSuccessBinding,MyCommonModel >(ActivityMyComplaintCommitSuccessBinding::inflate) {
    companion object {



        @JvmStatic
        fun start(context: Context?) {
            // This launch keeps the title bar and the oval button, and it uses startActivity, so
            // no result comes back to the caller.
            if (context == null) return
            val intent = Intent(context, CommonCommitSuccessErrorActivity::class.java)
                .putExtra("isShowTitle", true)
                .putExtra("isBtnOval", true)

            context?.startActivity(intent)
        }

        /**
         * Launches for a result with the given tips and icon choice, hides the title bar and uses
         * the other button background; requestCode defaults to 1.
         */
        fun start(context: FragmentActivity?, tips: String, isSuccess: Boolean,requestCode:Int=1) {
            val intent = Intent(context, CommonCommitSuccessErrorActivity::class.java)
                .putExtra("tips", tips)
                .putExtra("isSuccess", isSuccess)
                .putExtra("isShowTitle", false)
                .putExtra("isBtnOval", false)

            context?.startActivityForResult(intent,requestCode)
        }
    }
    override fun viewModelClass() = MyCommonModel::class.java

    override fun ActivityMyComplaintCommitSuccessBinding.initViewVB() {
        val tips = intent.getStringExtra("tips");
        // Missing extras fall back to success, a shown title and an oval button, which matches the
        // first start method.
        val isSuccess = intent.getBooleanExtra("isSuccess", true);
        val isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        val isBtnOval = intent.getBooleanExtra("isBtnOval", true);

        // A null or empty tips value leaves the layout's own text in place.
        if (!tips.isNullOrEmpty())
            binding.tvTips.text = tips
        // The title is always set first, and the whole top bar is then hidden when isShowTitle is
        // false.
        setTopTitle("提交成功")
        //自定义头部
        if (!isShowTitle){
            setTopviewGone()
        }

        binding.ivIsSuccess.setImageResource(if (isSuccess)com.daltalix.common.R.drawable.ic_svg_commit else com.daltalix.fhrinstruments.R.mipmap.ic_commit_fail)
        binding.btnSave.setBackgroundResource(if (isBtnOval)com.daltalix.common.R.drawable.bg_ff406f_round else com.daltalix.common.R.drawable.bg_ff406f_round_11s)
        binding.btnSave.setOnClickListener {
            // Code 101 reaches the caller's onActivityResult only when the screen was opened with
            // the second start method.
            setResult(101)

            finish()
        }
    }

    override fun finish() {
        // Posted on every finish, including the one from the button, before the activity closes.
        LiveEventBus.get<Boolean>("finish_close_activity_complaint").post(true)
        super.finish()
    }

    override fun ActivityMyComplaintCommitSuccessBinding.initDataVB() {

    }
}
