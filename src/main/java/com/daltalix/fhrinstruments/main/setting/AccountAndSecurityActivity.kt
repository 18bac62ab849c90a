/*
 * Account and security settings screen. It fills the phone field from the logged-in user and
 * labels the password row as set or change, depending on whether a password exists. Clicks lead to
 * the password screen, the phone change screen or account cancellation. A hidden gesture on the
 * title bar opens a debug page through KMPMainActivity.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAccountAndSecurityBinding
import com.daltalix.kmp.overseas.KMPMainActivity

class AccountAndSecurityActivity : BaseVMActivity<ActivityAccountAndSecurityBinding, SettingViewModel>(ActivityAccountAndSecurityBinding::inflate){

    var phone:String? = null
    /**
     * This value is passed to SetPasswordActivity and is chosen in initData before any click
     * listener is attached.
     */
    var modificationType = 0; //0修改密码   1设置密码

    override fun viewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.accountAndSecurity)
        setToptitleBack(getColorExt(R.color.white))
        // five long presses within 3 seconds of each other open the debug info page
        var count = 0
        var lastClickTimeMillis = 0L
        val longClickListener = View.OnLongClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // count and lastClickTimeMillis are captured by the one listener that the title and
            // its parent share, so presses on either add to the same run. A gap of 3000 ms or more
            // restarts the run at 1.
            if (currentTimeMillis-lastClickTimeMillis<3000){
                count++
            }else{count = 1}
            lastClickTimeMillis = currentTimeMillis
            if (count >= 5)
            {
                // Resetting the count means the next press starts a fresh run instead of opening
                // the page again.
                count=0
                KMPMainActivity.start(this, "route.DebugInfo")
            }
            // Returning true consumes the long press, so no click follows it.
            true
        }
        topBinding?.topConlayout?.topTitle?.setOnLongClickListener(longClickListener)
        (topBinding?.topConlayout?.topTitle?.parent as? View)?.setOnLongClickListener(longClickListener)

        val userInfo = AccountHelper.userInfo.value
        phone = userInfo?.mobile
        binding.edPhone.setText(phone)
        if (userInfo?.pwd == null){//为true是未设置密码用户  反之已设密码用户
            binding.tvPassword.setText(com.daltalix.common.R.string.setPassword)
            modificationType = 1
        }else{
            binding.tvPassword.setText(com.daltalix.common.R.string.changePassword)
           modificationType = 0
        }
        binding.tvPassword.setOnClickListener(this)
        binding.changePassword.setOnClickListener(this)
        binding.cancellationAccount.setOnClickListener(this)
        binding.edPhone.setOnClickListener(this)
        binding.phoneIvRight.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            // Both password views open the same screen with the mode chosen in initData, and both
            // phone views open the mobile change screen.
            R.id.tvPassword ->{SetPasswordActivity.start(this,phone, modificationType = modificationType)}
            R.id.changePassword ->{SetPasswordActivity.start(this,phone, modificationType = modificationType)}
            R.id.cancellationAccount ->{CancellationAccountActivity.start(this)}
            R.id.edPhone ->{ModifyMobileActivity.start(this,phone)}
            R.id.phone_iv_right ->{ModifyMobileActivity.start(this,phone)}
        }
    }
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, AccountAndSecurityActivity::class.java)
            // With a null context the intent is still built, but nothing is started.
            context?.startActivity(intent)
        }
    }
}
