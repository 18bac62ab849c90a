/*
 * Lets the user edit their nickname. The field is pre-filled from AccountHelper's current user
 * info, a clear button shows only while the field holds non-blank text, and the soft keyboard is
 * requested shortly after setup. Tapping the save text in the title bar sends ModifyViewModel a
 * UserInfo carrying just the new nickname. The screen closes once saveStatus reports true.
 */
package com.daltalix.account.ui.modify

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityModifyNicknameLayoutBinding
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.isTrue
import com.daltalix.common.utils.toast

class ModifyNicknameActivity : BaseVMActivity<ActivityModifyNicknameLayoutBinding, ModifyViewModel>(
    ActivityModifyNicknameLayoutBinding::inflate
) {
    companion object {

        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, ModifyNicknameActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<ModifyViewModel> = ModifyViewModel::class.java

    override fun initData() {
        setToptitleBack(-1)
        setTopTitle(getString(R.string.string_modify_nickname))
        setRightText(com.daltalix.common.R.string.string_save, getCol(com.daltalix.common.R.color.textback)) {
            val text = binding.etNickname.text
            // isBlank also rejects whitespace-only input, so "   " shows the toast instead of
            // being saved.
            if(text==null||text.isBlank()){
                toast("请输入昵称")
            }else{
                // A fresh UserInfo is built with only nickname set, and its other fields keep
                // their defaults.
                val userInfo = UserInfo()
                userInfo.nickname = text.toString()
                mViewModel.modifyUserData(userInfo)
            }
        }

        binding.etNickname.setText(AccountHelper.getUserInfo().value?.nickname ?: "")
        // The initial visibility is set here because the text was filled in before the watcher was
        // added below, so the watcher never sees that first value.
        binding.ivClear.visibility =
            if (binding.etNickname.text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val bridge = TextWatcherBridge()
        bridge.afterTextChanged {
            binding.ivClear.visibility = if (it.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        binding.etNickname.addTextChangedListener(bridge)
        binding.ivClear.setOnClickListener {
            // Emptying the field fires the watcher, which then hides this button.
            binding.etNickname.setText("")
        }
        // The keyboard request is posted with a 100 ms delay rather than made directly, so it runs
        // after initData has returned.
        binding.etNickname.postDelayed({ KeyboardUtils.showSoftInput(binding.etNickname) }, 100)
    }

    override fun observe() {
        super.observe()
        mViewModel.saveStatus.observe(this) {
            // Only a true status closes the screen; false or null leaves it open for another try.
            if(it.isTrue()){
                finish()
            }
        }
    }

}
