/*
 * Verifies the user's current mobile number by SMS before moving on to ModifyMobileNextActivity.
 * The number arrives as the "phone" extra and is shown in edPhone. The send button asks
 * LoginViewModel for a code, and a 60-second CountDownTimer blocks resending and shows the seconds
 * left. The timer starts only when sendSmsSuccess emits true. The confirm button checks the typed
 * code against phone, and a true value on checkedSmsCodeLiveData opens the next screen with the
 * number from edPhone. The timer is cancelled in onDestroy.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityModifyMobileBinding
import com.daltalix.account.R as AccountR
import com.daltalix.common.R as CommonR

class ModifyMobileActivity : BaseVMActivity<ActivityModifyMobileBinding, LoginViewModel>(ActivityModifyMobileBinding::inflate) {

    /**
     * Read from the intent in initData and replaced with the edPhone text each time a code is
     * sent; checkedSmsCode uses this value.
     */
    var phone: String? = null

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }


    /**
     * Stays null until initData builds it, so the ?. calls do nothing if initData returned early.
     */
    private var timer: CountDownTimer? = null
    override fun observe() {
        super.observe()
        mViewModel.apply {
            // False emissions are ignored, which leaves the user on this screen to retry.
            checkedSmsCodeLiveData.observe(this@ModifyMobileActivity) {
                if (it) {
                    val text = binding.edPhone.text.toString()
                    ModifyMobileNextActivity.start(this@ModifyMobileActivity, text)
                }
            }
            sendSmsSuccess.observe(this@ModifyMobileActivity) {
                if (it == true) {
                    timer?.start()
                }
            }


        }
    }

    override fun initData() {
        phone = intent.getStringExtra("phone")
        // isEmpty covers both a missing extra (null) and an empty string, including the default ""
        // passed by start.
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空")
            finish()
            return
        }
        setToptitleBack(resources.getColor(R.color.white))
        setTopTitle(CommonR.string.verify_mobile)
        binding.edPhone.setText(phone)
        binding.sendSms.isEnabled = true
        // Runs for 60000 ms with a tick every 1000 ms. For example, 59999 ms left shows 59s,
        // because integer division drops the remainder.
        timer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendSms.setTextColor(
                    resources.getColor(
                        CommonR.color.color_CDC6C8
                    )
                )
                // Set on every tick so the button stays unclickable for the whole countdown;
                // onFinish makes it clickable again.
                binding.sendSms.isClickable = false
                binding.sendSms.text = "重新获取(" + millisUntilFinished / 1000 + "s)"
            }

            override fun onFinish() {
                binding.sendSms.text = getString(AccountR.string.string_login_get_cord_again)
                binding.sendSms.isClickable = true
                binding.sendSms.setTextColor(
                    resources.getColor(CommonR.color.color_FF406F)
                )
            }

        }
        binding.sendSms.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_sms -> {
                //发送短信验证码
                phone = binding.edPhone.text.toString()

                // The timer is not started here but when sendSmsSuccess reports true, so a failed
                // send leaves the button clickable.
                mViewModel.sendVerificationCode(phone, mapOf(), 4)
            }

            R.id.changePassword -> {

                //输入验证码
                val smsCode = binding.edSms.text.toString()
                if (TextUtils.isEmpty(smsCode)) {
                    toast(getString(AccountR.string.string_please_input_sms_code))
                    return
                }
                // Nothing is sent when phone is null, and the typed code is only checked for
                // emptiness before the request.
                phone?.let { mViewModel.checkedSmsCode(smsCode, it, 4) }
            }

        }

    }

    override fun onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from touching the binding of a
        // destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun start(context: Context?, phone: String? = "") {
            context.apply {
                val intent =
                    Intent(this, ModifyMobileActivity::class.java).putExtra("phone", phone)
                this?.startActivity(intent)
            }
        }
    }

}
