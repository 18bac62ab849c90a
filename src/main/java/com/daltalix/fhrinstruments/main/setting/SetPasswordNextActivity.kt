/*
 * Second step of setting or changing a password. It reads the phone, mode and check code from the
 * Intent extras written by start, lets the user type a new password with a show/hide toggle, and
 * sends it with the phone and check code to LoginViewModel.changePassword. When
 * checkedSmsCodeLiveData later reports true, it shows a success toast and routes to the account
 * activity in a fresh task.
 */
package com.daltalix.fhrinstruments.main.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.aleyn.router.LRouter
import com.daltalix.account.ui.login.LoginViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySetPasswordNextBinding

class SetPasswordNextActivity :
    BaseVMActivity<ActivitySetPasswordNextBinding, LoginViewModel>(ActivitySetPasswordNextBinding::inflate),
    View.OnClickListener {

    /**
     * Filled from extras in initData; only an 11-character value is passed on to the account
     * screen after success.
     */
    var phone: String? = null
    var jumperType: Int = 0
     /**
      * 0 shows the change-password title, and any other value shows the set-password title.
      */
     var modificationType = 0
    var checkCode: String? = null

    override fun isEdgeToEdgeEnabled(): Boolean {
        return true
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // Only a true value acts; false emissions are ignored here.
        mViewModel.checkedSmsCodeLiveData.observe(this, {
            if (it) {
                toast("修改成功")
                val mPageJump = LRouter.build("/account/activity")
                if (phone != null && phone?.length == 11) {
                    mPageJump.withString("phone", phone)
                }
                // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so back
                // does not return to the password flow.
                mPageJump.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this)
            }
        })
    }

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        phone = intent.getStringExtra("phone")
        jumperType = intent.getIntExtra("jumperType", 0)
        modificationType = getIntent().getIntExtra("modificationType", 0)
        checkCode = getIntent().getStringExtra("checkCode")
        if (modificationType == 0) {
            setTopTitle(com.daltalix.common.R.string.changePassword)
        } else {
            setTopTitle(com.daltalix.common.R.string.setPassword)
        }
        binding.changePassword.setOnClickListener(this)
        binding.llPassword.setOnClickListener(this)
        // Input starts masked; the llPassword click toggles between masked and plain text.
        binding.edPassword.transformationMethod = PasswordTransformationMethod.getInstance();
        binding.edPassword.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                // After every edit the submit button is enabled only while the field is non-empty.
                val hasPasswordInput = binding.edPassword.length() != 0
                binding.changePassword.isClickable = hasPasswordInput
                binding.changePassword.isEnabled = hasPasswordInput
            }
        })
    }


    override fun onClick(v: View) {
        v.id.run {
            when (this) {
                R.id.llPassword -> {
                    // The icon's selected state records whether the password is shown: selected
                    // means plain text.
                    val isSelected = binding.imagePassword.isSelected
                    binding.imagePassword.isSelected = !isSelected
                    if (!isSelected) {
                        binding.edPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        binding.edPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Puts the cursor back at the end of the text after the display mode changes.
                    binding.edPassword.setSelection(binding.edPassword.getText().length)
                }

                R.id.changePassword -> {
                    val password = binding.edPassword.text.toString()
                    // Passwords shorter than six characters stop here with a toast, and no request
                    // is sent.
                    if (password.length < 6) {
                        toast("密码不能小于6位")
                        return
                    }
                    if (TextUtils.isEmpty(password)) {
                        toast(getString(com.daltalix.account.R.string.string_please_input_password))
                        return
                    }
                    // The result arrives later through checkedSmsCodeLiveData, which observe
                    // handles.
                    mViewModel.changePassword(password, phone, checkCode)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            phone: String? = "",
            jumperType: Int = 0,
            modificationType: Int = 0,
            checkCode: String? = ""
        ) {
            // A null context makes this a no-op; the extra keys written here are the ones initData
            // reads back, so their names must stay in step.
            context?.startActivity(
                Intent(context, SetPasswordNextActivity::class.java)
                    .putExtra("phone", phone)
                    .putExtra("jumperType", jumperType)
                    .putExtra("modificationType", modificationType)
                    .putExtra("checkCode", checkCode)
            )
        }
    }
}
