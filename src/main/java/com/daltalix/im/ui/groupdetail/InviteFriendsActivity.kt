/*
 * Collects a family member's relationship, name and mobile number, submits them as an invitation
 * through the view model, and on success shares a web link that carries the inviter's details.
 * initData reads the session id and avatar from the intent and prefills the name and relationship
 * from the account's emergency contact when its fields are complete. Tapping save validates the
 * inputs and calls saveFamilyMembersInvitation; the success observer hides loading, builds the
 * link with getUrl, shares it and finishes the screen shortly after. Relationship choices come
 * from a dictionary node whose children feed a list dialog.
 */
package com.daltalix.im.ui.groupdetail

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ShareUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.im.R
import com.daltalix.im.bean.InviteFriendsInfo
import com.daltalix.im.databinding.ActivityInviteFriendsBinding
import java.net.URLEncoder
import kotlinx.coroutines.launch

class InviteFriendsActivity :
    BaseVMActivity<ActivityInviteFriendsBinding, GroupDetailViewModel>(ActivityInviteFriendsBinding::inflate) {
    /**
     * JvmField exposes sessionId as a plain Java field; it is filled from the intent in initData
     * and passed into the invitation record.
     */
    @JvmField
    var sessionId: String? = null
    var userName: String? = null
    /**
     * userImg is later sent as inviterAvatarUrl in the share link.
     */
    var userImg: String? = null


    //家庭成员关系Id
    var friendRelationShipId: Int? = null

    //家庭成员关系名称
    var friendRelationShipName: String? = ""

    //家人姓名
    var friendName: String? = ""

    //家人手机号码
    var friendMobile: String? = ""

    override fun viewModelClass(): Class<GroupDetailViewModel> = GroupDetailViewModel::class.java

    override fun observe() {
        super.observe()
        // Success and failure both hide the loading view; only success leads to sharing, so after
        // a failure the form stays open for another try.
        mViewModel.invitationLiveData.observe(this) {
            hideLoading()
            shareToWechat()
        }
        mViewModel.invitationFailLiveData.observe(this){
            hideLoading()
        }

    }

    private fun shareToWechat() {
        // The share runs in lifecycleScope, tied to this activity's lifecycle; finish is posted
        // 500 ms later on the save button rather than called at once.
        lifecycleScope.launch {
            // 分享网页
            val url = getUrl(Constant.getFullPath("#/familyJoinGroupChat"))
            val shareUtils = ShareUtils.getInstance(this@InviteFriendsActivity)
            shareUtils.primordialWechat(
                1,
                null,
                com.daltalix.common.R.drawable.share_friend_add_group_icon_new,
                url,
                "亲爱的,快来天使医生一起见证宝宝的成长吧!",
                "加入天使医生群聊,一起关注宝宝成长!",
                null
            )
            binding.btnSave.postDelayed({ finish() }, 500)
        }
    }

    /**
     * Returns an empty string for a null path or when parsing or any query put throws, so callers
     * always get a non-null string. The query carries the network host, the user id, the
     * URL-encoded inviter name (empty without user info), the avatar or empty, and the mobile
     * number.
     */
    fun getUrl(path: String?): String {
        if (path == null) return ""
        try {
            val uriBuilderFromString: HttpUriUtils = HttpUriUtils.parse(
                path
            )

            val chineseName: String? = AccountHelper.userInfo?.value?.chineseName

            uriBuilderFromString.putQuery(
                "url",
                BaseApplication.getInstance().netHost
            )
            uriBuilderFromString.putQuery(
                "userId",
                AccountHelper.userId
            )
            uriBuilderFromString.putQuery(
                "inviterChineseName",
                URLEncoder.encode(chineseName ?: "", "UTF-8")
            )

            uriBuilderFromString.putQuery(
                "inviterAvatarUrl",
                userImg ?: ""
            )
            // The mobile parameter has its own try, so a failure there drops only that parameter
            // and keeps the rest of the URL.
            try {
                LogCommon.w("friendMobile", "friendMobile")
                // With Base64.DEFAULT the encoded text ends with a line break; if friendMobile
                // were null the encode would throw and the inner catch skips the parameter.
                val base64 = Base64.encodeToString(friendMobile?.toByteArray(), Base64.DEFAULT)
                LogCommon.w("friendMobile", base64)
                uriBuilderFromString.putQuery(
                    "mobile",
                    base64
                )
            } catch (_: Exception) {
            }

            return uriBuilderFromString.urlString
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    override fun initData() {
        setToptitleBack(resources.getColor(com.daltalix.common.R.color.white))
        sessionId = intent.getStringExtra("sessionId")
        userName = intent.getStringExtra("userName")
        userImg = intent.getStringExtra("userImg")

        setTopTitle("邀请的家人信息")
        setLeftImg {
            onBackPressed()
        }
        binding.relationship.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        val pregnancyInfo = AccountHelper.pregnancyInfo

        //紧急联系人信息完整时预填家人信息
        if ((pregnancyInfo?.emergencyContact).isNullOrEmpty()) {
            return
        }
        if ((pregnancyInfo?.contactMobile).isNullOrEmpty()) {
            return
        }
        if ((pregnancyInfo?.realRelation).isNullOrEmpty()) {
            return
        }
        // The relationship id is copied as it is; if it is null, save still asks the user to pick
        // a relationship.
        friendRelationShipId = pregnancyInfo?.relationship
        friendName = pregnancyInfo?.emergencyContact
        TimLog.i("invite friend name: $friendName")
        friendRelationShipName = pregnancyInfo?.realRelation
        binding.friendEditName.setText(friendName)
        binding.relationshipEditName.setText(friendRelationShipName)


    }


    companion object {
        @JvmStatic
        fun start(context: Context?, sessionId: String?, userImg: String?, userName: String?) {
            val intent = Intent(context, InviteFriendsActivity::class.java)
                .putExtra("sessionId", sessionId)
                .putExtra("userImg", userImg)
                .putExtra("userName", userName)
            context?.startActivity(intent)
        }
    }

    /**
     * 根据字典key获取子节点并弹出选择列表
     *
     */
    private fun showListDialog(key: String) {
        //获取字典map
        val dictionaryForId = BaseApplication.getDictionaryForId(key)
        //取出子节点
        val children = dictionaryForId?.children
        // Names are read once for the list, but the click handler looks the dictionary up again by
        // position, so it relies on the children keeping the same order. A value that is not an
        // integer gives a null id, which save then rejects.
        val map = children?.map { it.name }
        if (!map.isNullOrEmpty()) {
            ListDialog().setList(map)
                .setOnClickItemListener { _, _, position ->
                    friendRelationShipName =
                        (BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position))?.name

                    friendRelationShipId =
                        BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position)?.value?.toIntOrNull()
                    binding.relationshipEditName.setText(friendRelationShipName)
                }.show(supportFragmentManager, "ListDialog")
        }
    }

    override fun onBackPressed() {
        // Both the system back key and the title's left image post true on the "is_search_device"
        // bus channel before finishing.
        LiveEventBus.get<Boolean>("is_search_device").post(true)
        finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.relationship -> {
                //字典数据电子孕册关系选择
                showListDialog("1364495977460928512")

            }

            R.id.btn_save -> {
                saveInviteFriendsData()
            }
        }
    }

    //保存邀请的家人数据
    private fun saveInviteFriendsData() {
        // Checks run in order: relationship, name, mobile. The first failure shows a toast and
        // stops; name and mobile are read fresh from the inputs each time, overwriting any
        // prefilled value.
        if (friendRelationShipId == null) {
            toast("请选择家人与您的关系")
            return
        }
        friendName = binding.friendEditName.text.toString()
        if (friendName?.isBlank() == true) {
            toast("请输入家人姓名")
            return
        }
        friendMobile = binding.friendMobileName.text.toString()
        if (friendMobile?.isBlank() == true) {
            toast("请输入家人手机")
            return
        }


        // The inviter is the current account user, and the record is tied to the session passed in
        // the intent.
        val invitedFriendInfo = InviteFriendsInfo(
            friendName,
            friendRelationShipId,
            1,
            1,
            friendMobile,
            AccountHelper.userId,
            sessionId
        )
        // The result comes back through invitationLiveData or invitationFailLiveData, observed in
        // observe.
        mViewModel.saveFamilyMembersInvitation(invitedFriendInfo)

    }
}
