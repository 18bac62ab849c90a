/*
 * Shows the user's profile (nickname, phone, id and avatar) and routes edits from it. Tapping the
 * avatar opens an image picker, and each chosen file is uploaded through ModifyViewModel. Tapping
 * the nickname opens ModifyNicknameActivity. initData first paints empty values, and observe then
 * repaints from AccountHelper's user-info LiveData, so a change such as a saved nickname appears
 * whenever that data updates.
 */
package com.daltalix.account.ui.modify

import android.content.Context
import android.content.Intent
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityModifyDataLayoutBinding
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.setCommonUrlAndCover
import com.daltalix.common.utils.startSelectImage

class ModifyUserDataActivity :
    BaseVMActivity<ActivityModifyDataLayoutBinding, ModifyViewModel>(ActivityModifyDataLayoutBinding::inflate) {

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, ModifyUserDataActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<ModifyViewModel> = ModifyViewModel::class.java

    override fun initData() {
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        setTopTitle(getString(R.string.string_personal_detail))
        // With no argument this shows blank text and the default avatar until the observer
        // delivers data.
        refreshUserData()
        binding.ivPic.setOnClickListener {
            permissionDialog()
        }

        binding.tvNickname.setOnClickListener {
            ModifyNicknameActivity.start(this)
        }

    }

    override fun observe() {
        super.observe()
        AccountHelper.getUserInfo().observe(this) {
            refreshUserData(it)
        }
    }

    /**
     * A null userInfo or null field becomes an empty string, and a null imageUrl leaves the
     * icon_base_user_pic fallback.
     */
    private fun refreshUserData(userInfo: UserInfo? = null) {
        binding.tvNickname.text = userInfo?.nickname ?: ""
        binding.tvPhone.text = userInfo?.mobile ?: ""
        binding.tvUid.text = userInfo?.id ?: ""
        binding.ivPic.setCommonUrlAndCover(userInfo?.imageUrl, com.daltalix.common.R.mipmap.icon_base_user_pic)
    }
    private fun permissionDialog() {
        startSelectImage(
            this, 1,
            "为了让您实现更换头像功能，示例应用需要获取您的文件存储权限",
            callback = {
                it.forEach {
                    // A missing entry stops handling the whole selection
                    if (it == null) {
                        return@startSelectImage
                    }
                    // The first non-null of the cut path, real path and plain path is used.
                    val path = it.cutPath ?: it.realPath ?: it.path
                    mViewModel.uploadImage2(path!!)
                }
            }
        )
    }

}
