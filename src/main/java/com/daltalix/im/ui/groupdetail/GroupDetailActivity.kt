/*
 * Shows a group's detail screen: it reads a group id from the launching intent, asks the view
 * model for the group's members and shows them through IMGroupAdapter. The detail arrives through
 * imDetailBeanLiveData, where the observer turns it into adapter rows with buildGroupList and
 * updates the member count label. Tapping a member avatar opens a one-image preview, and the
 * history label opens message history for the same id.
 */
package com.daltalix.im.ui.groupdetail

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.PreviewInfo
import com.daltalix.common.preview.PreviewActivity
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.im.bean.IMDetailBean
import com.daltalix.im.databinding.ActivityGroupDetailLayoutBinding
import com.daltalix.im.group.IMGroupAdapter
import com.daltalix.im.group.buildGroupList
import com.daltalix.im.ui.history.MessageHistoryActivity

class GroupDetailActivity :
    BaseVMActivity<ActivityGroupDetailLayoutBinding, GroupDetailViewModel>(ActivityGroupDetailLayoutBinding::inflate) {

    private var groupId: String? = null
    private val groupAdapter by lazy { IMGroupAdapter() }

    companion object {

        @JvmStatic
        fun start(context: Context?, groupId: String) {
            // A null context makes start return without launching anything.
            val act = context ?: return
            val intent = Intent(act, GroupDetailActivity::class.java)
                .putExtra("groupId", groupId)
            act.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<GroupDetailViewModel> = GroupDetailViewModel::class.java

    override fun initData() {
        TimLog.i("group detail act is init data")
        // Without a "groupId" extra the screen finishes and returns at once, so no listeners,
        // adapter or request are set up.
        val gid = intent.getStringExtra("groupId") ?: kotlin.run {
            finish()
            return
        }
        groupId = gid
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        binding.tvHistory.setOnClickListener {
            MessageHistoryActivity.start(this, gid)
        }
        setTopTitle("群信息")
        binding.groupRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.groupRecyclerView.adapter = groupAdapter
        // The result is not returned here; it comes back later through imDetailBeanLiveData.
        mViewModel.getGroupUser(gid)

        groupAdapter.onMemberAvatarClick = {
            TimLog.i("user avatar is clicked")
            val previewInfo = PreviewInfo(it.member?.userImg)
            PreviewActivity.start(this, listOf(previewInfo), 0)
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.imDetailBeanLiveData.observe(this) { detail ->
            TimLog.json("group user: " + detail.toJson())
            val list = buildGroupList(
                status = detail.status,
                detail.familyMembers,
                mdtTeamMembers = detail.mdtTeamMembers,
                offlineTeamMembers = detail.offlineTeamMembers,
                healthAssistant = detail.healthAssistant,
                principalId = detail.principalId
            )
            groupAdapter.setList(list)
            // Null lists count as zero and healthAssistant counts as one only when non-null; for
            // example 3 family, 2 MDT, null offline and an assistant give 3+2+0+1=6, shown as
            // "群成员(6人)".
            val totalPerson = (detail.familyMembers ?:
            emptyList()).size + (detail.mdtTeamMembers ?: emptyList()).size + (detail.offlineTeamMembers ?: emptyList()).size + listOfNotNull(detail.healthAssistant).size
            binding.tvGroupPeopleLabel.text = "群成员($totalPerson"+ "人)"

        }
    }
}
