/*
 * Shows the profile of a conversation participant. `start` carries the user id and group id as
 * intent extras. `initDataVB` reads them back and asks `GroupDetailViewModel` for the session user
 * info. `observe` draws each result. Identities 3 and 101–104 get a label from a dictionary
 * lookup, and other identities show the department name. Tapping the user-info row opens private
 * history for the same `userid`.
 */
package com.daltalix.im.ui.imprivate

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.setCommonUrlAndCover
import com.daltalix.im.databinding.ActivityImUserInfoBinding
import com.daltalix.im.ui.groupdetail.GroupDetailViewModel
import com.daltalix.im.ui.history.MessageHistoryActivity
import com.daltalix.im.ui.message.bean.GetSessionUserInfoRequest
import io.rong.imkit.userinfo.RongUserInfoManager

/**
 * 聊天详情：展示会话中用户的头像、名称与身份
 */
class IMUserInfoActivity : BaseNewVMActivity<ActivityImUserInfoBinding,GroupDetailViewModel>(ActivityImUserInfoBinding::inflate) {

    companion object{
        @JvmStatic
        fun start(context: Context?, userid: String?, groupId: String?) {
            // A null context makes the call a no-op, so callers need not check it.
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, IMUserInfoActivity::class.java)

                .putExtra("userid", userid)
                .putExtra("groupId", groupId)
            )
        }
    }



    override fun viewModelClass(): Class<GroupDetailViewModel> = GroupDetailViewModel::class.java

    /**
     * Filled from the intent in `initDataVB` and reused by the click handler in `observe`.
     */
    var userid = ""
    var groupId = ""

    // 身份编码 -> 身份名称
    val modelMap by lazy {
        // The lookup runs once, on first access. The keys are item values as strings. If the
        // dictionary returns null, the map is null and every label falls back to empty.
        getDictionaryChildrenByID("1547497450668756993")?.associate { item->
            item.value to item.name
        }
    }

    override fun ActivityImUserInfoBinding.initViewVB() {
        setTopTitle("聊天详情")
        setToptitleBack(-1)
    }

    override fun ActivityImUserInfoBinding.initDataVB() {
        userid = intent.getStringExtra("userid") ?: ""
        // Missing extras become empty strings, and those empty ids still go into the request
        // below.
        groupId = intent.getStringExtra("groupId") ?: ""
        RongUserInfoManager.getInstance().getUserInfo(userid)
        mViewModel.getSessionUserInfo(GetSessionUserInfoRequest(groupId,userid))
    }

    override fun observe() {
        super.observe()
        mViewModel.getSessionUserInfoLiveData.observe(this){
            it.let { data ->
                binding?.avatar?.setCommonUrlAndCover(data?.userImg, com.daltalix.common.R.mipmap.icon_base_doctor_pic)
                binding?.tvName?.text = data?.userName
                // A null result gives a null identity and takes the `else` branch.
                when(data?.identity){
                    // For example, identity 102 looks up key "102". A missing entry gives an empty
                    // label.
                    3,101,102,103,104 -> binding?.tvIdentity?.text = "${modelMap?.get(data?.identity.toString()) ?: ""}"

                    else -> {
                        // A null or empty department name clears the label.
                        data?.departmentName?.takeIf { it.isNotEmpty() }?.let { binding?.tvIdentity?.text = it } ?: binding?.tvIdentity?.setText("")
                    }
                }
                // Each emission replaces the previous listener.
                binding?.tvUserInfo?.setOnClickListener {
                    MessageHistoryActivity.start(this@IMUserInfoActivity, userid,"PRIVATE")
                }
            }
        }

    }
}
