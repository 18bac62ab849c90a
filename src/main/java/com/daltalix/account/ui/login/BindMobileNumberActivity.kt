/*
 * Binds a mobile number to the openId passed to start. The user enters a phone number, requests an
 * SMS code, then submits phone, code and openId to LoginViewModel.getWetchatBindLogin. initData
 * reads the openId, builds the 60-second resend timer and attaches the watchers that gate both
 * buttons. The send button is enabled at 11 phone characters, and the submit button needs that
 * plus at least 6 code characters, tracked in mPNVeri and sSmVeri.
 */
package com.daltalix.account.ui.login

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.daltalix.account.R
import com.daltalix.account.databinding.ActivitySetPasswordBinding
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast

class BindMobileNumberActivity : BaseVMActivity<ActivitySetPasswordBinding, LoginViewModel>(
    ActivitySetPasswordBinding::inflate
) {


    /**
     * Set from the phone field each time the send button passes its checks; the submit branch
     * reads the field again into a local instead.
     */
    var phone: String? = null
    /**
     * Stays empty when the launching intent carried no openId extra.
     */
    var openId: String = ""
    private var timer: CountDownTimer? = null
    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun observe() {
        super.observe()

        mViewModel.apply {
            sendSmsSuccess.observe(this@BindMobileNumberActivity) {
                if (it == true) {
                    // Cleared so the consumed event is not delivered again when an observer is
                    // reattached.
                    sendSmsSuccess.value = null
                    // The phone watcher and the countdown's finish set isEnabled back to true,
                    // when the text is 11 characters.
                    binding.sendSms.isEnabled = false
                    timer?.start()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, openId: String) {
            val intent = Intent(context, BindMobileNumberActivity::class.java)
                .putExtra("openId", openId)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        setTopTitle("绑定手机号")
        openId = intent.getStringExtra("openId") ?: ""

        // 60-second countdown before the code can be requested again
        timer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {

                binding.sendSms.setTextColor(getColorExt(com.daltalix.common.R.color.color_CDC6C8))
                binding.sendSms.isClickable = false
                // Whole seconds left, truncated by integer division: 59500 ms shows 59s.
                binding.sendSms.text = "重新获取(" + millisUntilFinished / 1000 + "s)"
            }

            override fun onFinish() {
                binding.sendSms.text = getString(R.string.string_login_get_cord_again)
                binding.sendSms.isClickable = true
                // Re-enabled only if the phone field still holds 11 characters, the same rule the
                // phone watcher applies.
                binding.sendSms.isEnabled = (binding.edPhone.length() == 11)
                binding.sendSms.setTextColor(getColorExt(com.daltalix.common.R.color.color_FF406F))
            }
        }

        binding.sendSms.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)

        binding.edPhone.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // A null Editable counts as length 0, so the button stays disabled.
                binding.sendSms.isEnabled = ((it?.length ?: 0) == 11)
                mPNVeri = (binding.edPhone.length() == 11)
                binding.changePassword.isClickable = (mPNVeri && sSmVeri)
                binding.changePassword.isEnabled = (mPNVeri && sSmVeri)
            }
        })



        binding.edSms.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                sSmVeri = (binding.edSms.length() >= 6)
                binding.changePassword.isClickable = (mPNVeri && sSmVeri)
                binding.changePassword.isEnabled = (mPNVeri && sSmVeri)
            }
        })


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_sms -> {
                phone = binding.edPhone.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.string_please_input_phone))
                    return
                }

                // Empty input already returned above, so this only rejects non-empty text that
                // fails REGEX_MOBILE.
                if (!isPhone(phone ?: "")) {
                    toast("请输入正确的手机号码")
                    return
                }
                // The countdown starts on click, before the request result arrives; the observer
                // starts it again on success.
                timer?.start()
                LogCommon.e("loginactivity", "点击了")
                mViewModel.sendVerificationCode(phone, emptyMap())
            }

            R.id.changePassword -> {
                val phone = binding.edPhone.text.toString()
                val code = binding.edSms.text.toString()

                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.string_please_input_phone))
                    return
                }

                if (TextUtils.isEmpty(code)) {
                    toast(getString(R.string.string_please_input_sms_code))
                    return
                }
                mViewModel.getWetchatBindLogin(phone, openId, code)
            }

        }
    }

    override fun onDestroy() {
        // Stops further ticks that would write to the binding after the activity is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    private fun isPhone(phone: String): Boolean {
        val regex = REGEX_MOBILE.toRegex()
        return phone.matches(regex)
    }

    /**
     * Accepts a 1 followed by exactly ten digits: 13800000000 passes, while 23800000000 and
     * 1380000000 fail.
     */
    private val REGEX_MOBILE = "^(1)\\d{10}$"

    /**
     * Validity flags for the phone and code fields; the watchers recompute each one and enable
     * submit only when both are true.
     */
    var mPNVeri = false
    var sSmVeri = false
}
