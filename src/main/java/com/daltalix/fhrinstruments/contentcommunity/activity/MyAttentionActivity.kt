/*
 * Shows a paged list of follow relations for a user, with a title chosen by isCode and by whether
 * userId is the signed-in account. onResume loads the first page through the view model, and
 * load-more requests further pages. The follow button either follows at once or confirms before
 * unfollowing; both paths send saveOrUpdateFollow. Rows are kept in sync by position.
 * selectPosition records the row whose button was pressed, for the view model's update.
 * clickPosition records the row whose profile was opened, for the LiveEventBus update.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.UserFollowAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyAttentionBinding

/**
 * @desc :  我关注的人/我的粉丝
 *
 */
class MyAttentionActivity : BaseVMActivity<ActivityMyAttentionBinding, ContentCommunityViewModel>(ActivityMyAttentionBinding::inflate) {
    /**
     * Created in initData; the observers in observe use safe calls, so they do nothing if it is
     * still null.
     */
    var userFollowAdapter: UserFollowAdapter ?= null
    //  点击某一条数据
    var clickPosition = 0
    /**
     * Read when updateFollowLiveData emits, so it must be set before saveOrUpdateFollow is called.
     */
    var selectPosition = 0 //点击条目位置
    @JvmField
    var userId: String ?= null
    /**
     * start passes extras named isCode and userId. With isCode 1 this screen uses the attention
     * titles; any other value uses the fans titles.
     */
    @JvmField
    var isCode:Int ?= 1
    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun initData() {
        // Four titles in all. For example, isCode 1 with a userId equal to AccountHelper.userId
        // gives myAttention, while isCode 2 with another user's id gives taFans.
        if (isCode == 1) {
            if (userId == AccountHelper.userId) {
                setTopTitle(com.daltalix.common.R.string.myAttention)
            } else {
                setTopTitle(com.daltalix.common.R.string.taAttention)
            }
        } else {
            if (userId == AccountHelper.userId) {
                setTopTitle(com.daltalix.common.R.string.myFans)
            } else {
                setTopTitle(com.daltalix.common.R.string.taFans)
            }
        }
        setToptitleBack(resources.getColor(R.color.white))
        userFollowAdapter = UserFollowAdapter()
        setAdapterEmpty(userFollowAdapter!!)
        RvUtils.with(this).adapter(userFollowAdapter!!).into(binding.recyclerView)
        userFollowAdapter?.apply {
            setOnItemChildClickListener { adapter, view, position ->
                val bean = if (adapter.data[position] is UserFollow) adapter.data[position] as UserFollow else null
                when (view.id) {
                    R.id.tvFollow -> {
                        this@MyAttentionActivity.selectPosition = position
                        // Follow 0 sends the follow request straight away. Any other value, or a
                        // row that is not a UserFollow, goes to the confirmation dialog first.
                        if (bean != null && bean.follow == 0) {
                           val updateFollow = UpdateFollow()
                            updateFollow.focusUserId = bean.userId
                            mViewModel?.saveOrUpdateFollow(updateFollow = updateFollow)
                        } else {
                            MessageDialog().setMessage("确定要取消关注吗？")
                                .setTitle("温馨提示")
                                .isCancelable(false)
                                .setLeftBtn("取消", listener = {
                                    it.dismiss()
                                })
                                .setRightBtn("确定", listener = {
                                    it.dismiss()
                                    val updateFollow = UpdateFollow()
                                    updateFollow.focusUserId = bean?.userId
                                    mViewModel?.saveOrUpdateFollow(updateFollow = updateFollow)
                                }).show(supportFragmentManager, "MessageDialog")
                        }
                    }
                    //  查看用户信息
                    R.id.superImg -> {
                        // Recorded so the follow state sent back on the event bus can be written
                        // to this row.
                        clickPosition = position
                        MyDynamicActivity.start(this@MyAttentionActivity,bean?.userId)
                    }
                }
            }
        }
        val loadMoreListener = object :OnLoadMoreListener{
            override fun onLoadMore() {
                // Load-more passes isMore true and no userId, unlike the first-page request in
                // onResume.
                mViewModel.getBaseUserFollowByParam(
                    isFollow = isCode,
                    isMore = true
                )
            }
        }

        userFollowAdapter?.loadMoreModule?.setOnLoadMoreListener(loadMoreListener)

        // A tap anywhere on the row does the same as tapping the avatar: it records clickPosition
        // and opens that user's page.
        userFollowAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = if (adapter.data[position] is UserFollow) adapter.data[position] as UserFollow else null
            clickPosition = position
            MyDynamicActivity.start(this,bean?.userId)
        }
    }

    override fun observe() {
        super.observe()

        mViewModel?.apply {
            userFollowLiveData.observe(this@MyAttentionActivity){
                // Replaces the whole list, so rows and positions match the newest first page.
                userFollowAdapter?.setNewInstance(it)
            }

            updateFollowLiveData.observe(this@MyAttentionActivity){
                // The returned follow value is written to the row at selectPosition, not matched
                // by user id. If the list changes in between, the wrong row could be updated.
                userFollowAdapter?.setNewValue(selectPosition, it?.follow)
            }

            userFollowMoreLiveData.observe(this@MyAttentionActivity){
                val loadMoreModule = userFollowAdapter?.loadMoreModule
                if (loadMoreModule != null) {
                    // Status codes: 1 and 3 finish the current load-more, and 2 ends paging with
                    // the no-more footer shown, since gone is false. Nothing happens if load-more
                    // is disabled.
                    if (loadMoreModule.isEnableLoadMore) {
                        when (it) {
                            1 -> loadMoreModule.loadMoreComplete()
                            2 -> loadMoreModule.loadMoreEnd(false)
                            3 -> loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }
        // Follow changes made on a profile page opened from this list arrive here and update the
        // row at clickPosition.
        LiveEventBus.get("action.update.follow", UserFollow::class.java).observe(this){
            if (it != null) {
                userFollowAdapter?.setNewValue(clickPosition, it.follow)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after a profile page closes, so the first
        // page is reloaded each time.
        mViewModel.getBaseUserFollowByParam(isFollow = isCode, userId = userId)
    }

    companion object {
        @JvmStatic
        fun start(context: Context?,isCode:Int,userId:String?) {
            val it = Intent(context, MyAttentionActivity::class.java).putExtra("isCode", isCode)
                .putExtra("userId",userId)
            // If context is null, nothing is started.
            context?.startActivity(it)
        }
    }
}
