/*
 * Lets the user bind a new mobile number. A button asks LoginViewModel to send an SMS code to the
 * new number, and the change button asks it to switch the account from the old number, read from
 * the "phone" intent extra in initData, to the new one. A 60-second CountDownTimer is built in
 * initData and started only when sendSmsSuccess emits true. It locks the send button while
 * counting down, and onDestroy cancels it. A true changeMobileLiveData routes to
 * "/account/activity" in a cleared new task.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.aleyn.router.LRouter
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityModifyMobileNextBinding

class ModifyMobileNextActivity : BaseVMActivity<ActivityModifyMobileNextBinding, LoginViewModel>(ActivityModifyMobileNextBinding::inflate){
    /**
     * Set only by the send-SMS click; the change request reads the input field again instead of
     * using this value.
     */
    var newPhone: String? = null
    var phone:String? = null

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }
    companion object{
        @JvmStatic
        fun start(context: Context?, phone:String? = ""){
            val intent = Intent(context,ModifyMobileNextActivity::class.java).putExtra("phone", phone)
            context?.startActivity(intent)
        }
    }
    private var timer: CountDownTimer?=null
    override fun observe() {
        super.observe()
        // A false value does nothing, so the user stays on this screen with no message from here.
        mViewModel.changeMobileLiveData.observe(this, {
            if (it){
                toast("修改成功")

                // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the
                // task, so Back cannot return to the old binding flow.
                LRouter.build("/account/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this)

            }
        })

        mViewModel.sendSmsSuccess.observe(this, {
            if (it == true){
                // The safe call covers the case where timer is not yet assigned; on a non-null
                // timer, start() restarts the countdown from 60s.
                timer?.start()
            }
        })
    }
    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        phone = intent.getStringExtra("phone")
        setTopTitle(com.daltalix.common.R.string.bind_new_number)
        // 60000 ms in total with 1000 ms ticks; for example 45300 ms left shows 45s, because
        // integer division truncates.
        timer=object : CountDownTimer(60*1000,1000){
            override fun onTick(millisUntilFinished: Long) {
                binding.sendSms.setTextColor(resources.getColor(com.daltalix.common.R.color.color_CDC6C8))
                // Clickable is a separate flag from the isEnabled that the text watcher sets, so
                // the countdown blocks taps even for an 11-character number.
                binding.sendSms.isClickable=false
                binding.sendSms.text= "重新获取(" + millisUntilFinished / 1000 + "s)"
            }

            override fun onFinish() {
                binding.sendSms.text= getString(com.daltalix.account.R.string.string_login_get_cord_again)
                binding.sendSms.isClickable=true
                binding.sendSms.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF406F))
            }

        }

        binding.sendSms.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
        // Enables sending only at exactly 11 characters; for example 10 or 12 characters disable
        // the button.
        binding.edPhone.addTextChangedListener(TextWatcherBridge().also {
            it.afterTextChanged { s ->
                binding.sendSms.isEnabled = s?.length == 11
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_sms ->{
                newPhone = binding.edPhone.text.toString()
                if (TextUtils.isEmpty(newPhone)) {
                    toast(getString(com.daltalix.account.R.string.string_please_input_phone))
                } else {
                    mViewModel.sendVerificationCode(newPhone, mapOf(), 4)
                }
            }
            // This id submits the mobile change, not a password change.
            R.id.changePassword -> {
                val pone = binding.edPhone.text.toString()
                val sms = binding.edSms.text.toString()

                if (TextUtils.isEmpty(pone)) {
                    toast(getString(com.daltalix.account.R.string.string_please_input_phone))
                } else if (TextUtils.isEmpty(sms)) {
                    toast(getString(com.daltalix.account.R.string.string_please_input_sms_code))
                } else {
                    // Argument order is SMS code, new number taken from the field, then the old
                    // number from the intent extra.
                    mViewModel.changeMobile(sms,pone,phone)
                }
            }
        }
    }
    override fun onDestroy() {
        // Cancelling before super stops further ticks from writing to the binding after destroy.
        timer?.cancel()
        super.onDestroy()
    }

}
