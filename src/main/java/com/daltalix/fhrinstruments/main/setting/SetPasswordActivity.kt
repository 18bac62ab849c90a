/*
 * Collects a phone number and SMS code, asks LoginViewModel to send and then check that code, and
 * on a successful check opens SetPasswordNextActivity with the phone, code and both mode flags.
 * Callers go through start, whose extras initData reads; initData also builds the 60-second resend
 * countdown and the text watchers that enable the submit button. observe reacts to the view model:
 * a true send result starts the countdown and a true check result navigates. The countdown is
 * cancelled in onDestroy.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySetPasswordBinding
import com.daltalix.account.R as AccountR
import com.daltalix.common.R as CommonR

class SetPasswordActivity:BaseVMActivity<ActivitySetPasswordBinding,LoginViewModel>(ActivitySetPasswordBinding::inflate),View.OnClickListener {

    @JvmField
    var jumperType = 0
    var phone:String? = null
    //判断是否修改密码，0为修改密码，其他为设置密码
    var modificationType = 0

    override fun viewModelClass() = LoginViewModel::class.java

    override fun observe() {
        super.observe()
        mViewModel.checkedSmsCodeLiveData.observe(this){
            if (it) {
                //跳转到下一个页面设置密码
                val phone = binding.edPhone.text.toString()
                val sms = binding.edSms.text.toString()
                SetPasswordNextActivity.start(this@SetPasswordActivity,phone,jumperType,modificationType,sms)
            }
        }
        mViewModel.sendSmsSuccess.observe(this){
            if(it == true){
                // The countdown starts only after a confirmed send, so a failed send leaves the
                // resend button usable.
                timer?.start()
            }
        }
    }

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        jumperType = intent.getIntExtra("jumperType",0)
        phone = intent.getStringExtra("phone")
        modificationType = intent.getIntExtra("modificationType",0)
        if(modificationType == 0){
            setTopTitle(CommonR.string.changePassword)
        }else{
            setTopTitle(CommonR.string.setPassword)
        }
        phone?.let{
            binding.edPhone.setText(it)
        }
        // Runs 60000 ms and ticks every 1000 ms. The label uses integer seconds, so 45300 ms left
        // shows 45s; the button stays unclickable until onFinish.
        timer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.sendSms.setTextColor(resources.getColor(CommonR.color.color_CDC6C8))
                binding.sendSms.isClickable = false
                binding.sendSms.text = "重新获取(" + millisUntilFinished / 1000 + "s)"

            }

            override fun onFinish() {
                binding.sendSms.text = getString(AccountR.string.string_login_get_cord_again)
                binding.sendSms.isClickable = true
                binding.sendSms.setTextColor(resources.getColor(CommonR.color.color_FF406F))
            }
        }
        binding.sendSms.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
        binding.edPhone.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged { s ->
                binding.sendSms.isEnabled = s?.length == 11
                mPNVeri = binding.edPhone.length()==11
                // Submit needs both flags true: an 11-character phone and a non-empty code.
                binding.changePassword.isClickable = mPNVeri && sSmVeri
                binding.changePassword.isEnabled = mPNVeri && sSmVeri
            }
        })

        binding.edSms.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // Mirrors the phone watcher, so an edit to either field re-checks the submit
                // button.
                if (binding.edSms.length()!=0)
                    sSmVeri = true
                else
                    sSmVeri = false
                mPNVeri = binding.edPhone.length()==11
                binding.changePassword.isClickable = mPNVeri && sSmVeri
                binding.changePassword.isEnabled = mPNVeri && sSmVeri
            }
        })
    }

    //手机号是否为11位
    var mPNVeri: Boolean = false
    //验证码输入框是否有值
    var sSmVeri: Boolean = false
    /**
     * Both branches repeat the emptiness checks with toasts and pass 2 as the last view-model
     * argument.
     */
    override fun onClick(v: View){
        when(v.id){
            R.id.send_sms -> {
                val phone = binding.edPhone.text.toString()
                // Overwrites any phone that came in through the intent with the typed value.
                this.phone = phone
                if (TextUtils.isEmpty(phone)){
                    toast(getString(AccountR.string.string_please_input_phone))
                    return
                }
                mViewModel.sendVerificationCode(phone, mapOf(), 2)
            }
            R.id.changePassword -> {
                val phone = binding.edPhone.text.toString()
                val sms_str = binding.edSms.text.toString()
                if (TextUtils.isEmpty(phone)){
                    toast(getString(AccountR.string.string_please_input_phone))
                    return
                }
                if (TextUtils.isEmpty(sms_str)){
                    toast(getString(AccountR.string.string_please_input_sms_code))
                    return
                }

                // Navigation happens only in the checkedSmsCodeLiveData observer, not here.
                mViewModel.checkedSmsCode(sms_str,phone,2)
            }
        }
    }

    /**
     * Nullable because it is built in initData; onDestroy's cancel is skipped if it was never
     * created.
     */
    private var timer: CountDownTimer? = null
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context:Context?,phone:String? = "",jumperType:Int = 0,modificationType:Int = 0){
            val intent = Intent(context,SetPasswordActivity::class.java)
                .putExtra("phone",phone)
                .putExtra("jumperType",jumperType)
                .putExtra("modificationType",modificationType)
            context?.startActivity(intent)
        }
    }

    override fun isEdgeToEdgeEnabled(): Boolean {
        return true
    }
}
