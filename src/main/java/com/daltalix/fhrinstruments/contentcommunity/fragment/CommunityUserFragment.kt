/*
 * Shows user search results for the keyword held by NewSearchActivity, with type 3 sent on every
 * request. The same request runs for the first load, pull-to-refresh and search(). Load-more runs
 * it with a third argument of true. Rows can be followed or unfollowed, and unfollowing needs a
 * confirmation first. Results come back through view-model LiveData and are written into the
 * adapter. Two stored positions decide which row an update lands on. selectPosition is set by the
 * follow button and read when updateFollowLiveData emits. clickPosition is set by a whole-row tap
 * and read when an "action.update.follow" bus event arrives.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.NewSearchActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.UserFollowAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.view.FragmentListener
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentCommunityUserBinding

/**
 * @des 用户
 */
class CommunityUserFragment : BaseVMFragment<FragmentCommunityUserBinding, ContentCommunityViewModel>(FragmentCommunityUserBinding::inflate),
FragmentListener{
    override fun viewModelClass() = ContentCommunityViewModel::class.java
    var userFollowAdapter: UserFollowAdapter? = null
    var selectPosition = 0 //更新选中的item
    var clickPosition = 0  //点击更新
    var type = 3 //搜索类型

    /**
     * The Int argument is ignored, and the keyword is read again on each page request rather than
     * captured once.
     */
    private val loadMoreListener: (Int) -> Unit = {
        val keyword = NewSearchActivity.getKeyword()
        mViewModel.getSearchUserList(keyword,type,true)
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the whole list, stops the refresh spinner and resizes the
        // pull-to-refresh gate.
        mViewModel.userFollowLiveData.observe(this){
            userFollowAdapter?.setNewInstance(it)
            binding.srlRefresh.finishRefresh(true)
            setEnableRefresh(it.size)
        }

        mViewModel.updateFollowLiveData.observe(this){
            // Written at selectPosition, so that position must be set in the tvFollow branch
            // before the response arrives.
            userFollowAdapter?.setNewValue(selectPosition,it?.follow)
        }
        // Codes 1 and 3 both finish the page. Code 2 marks the end with loadMoreEnd(false), which
        // keeps the end view shown. Any other code, or any code while load-more is disabled,
        // changes nothing.
        mViewModel.userFollowMoreLiveData.observe(this){ op->
            userFollowAdapter?.loadMoreModule?.apply {
                if (isEnableLoadMore) {
                    when (op) {
                        1-> {//加载跟多完成
                            loadMoreComplete()
                        }
                        2->{//加载跟多没有数据
                            loadMoreEnd(false)
                        }
                        3->{
                            loadMoreComplete()
                        }
                    }
                }
            }
        }

        //根据用户详情更新
        LiveEventBus.get("action.update.follow", UserFollow::class.java).observe(this){follow->
            follow?.let {
                // Writes to the row last opened by a whole-row tap, not the row of the most recent
                // follow tap.
                userFollowAdapter?.setNewValue(clickPosition,follow.follow)
            }
        }
    }

    override fun initData() {
        userFollowAdapter = UserFollowAdapter()
        RvUtils.with(context)
                .adapter(userFollowAdapter)
                .dividerHeight(30) //间距
                .into(binding.knowRecyclerView)

        userFollowAdapter?.setOnItemClickListener { adapter, _, position ->
            val userFollow = adapter.data[position] as? UserFollow
            // Saved before navigation so that a later bus event updates this row.
            clickPosition = position
            activity?.let {
                MyDynamicActivity.start(it,userFollow?.userId)
            }
        }

        userFollowAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val follow = adapter.data[position] as? UserFollow
            when(view.id){
                R.id.tvFollow->
                    run {
                        selectPosition = position
                        // follow == 1 means already followed, so only unfollowing asks for
                        // confirmation. Both paths send an UpdateFollow that carries only
                        // focusUserId.
                        if(follow!=null&&follow.follow==1){
                            //取消关注
                            MessageDialog()
                                    .setMessage("确定要取消关注吗？")
                                    .setTitle("温馨提示")
                                    .isCancelable(false)
                                    .setLeftBtn("取消"){
                                        it.dismiss()
                                    }
                                    .setRightBtn("确定"){
                                        it.dismiss()
                                        val follows = UpdateFollow()
                                        follows.focusUserId = follow.userId
                                        mViewModel.saveOrUpdateFollow(follows)
                                    }
                                    .show(childFragmentManager,"MessageDialog")
                        }else{
                            //关注
                            val followss = UpdateFollow()
                            // If the row cast failed, follow is null and the request goes out with
                            // a null focusUserId.
                            followss.focusUserId = follow?.userId
                            mViewModel.saveOrUpdateFollow(followss)
                        }
                    }
                // An avatar tap opens the same page but leaves clickPosition unchanged, so a
                // returning update goes to the last row opened by a whole-row tap.
                R.id.superImg->
                    run {
                        //根据ID进入用户主页
                        val userFollow = adapter.data[position] as? UserFollow
                        activity?.let {
                            MyDynamicActivity.start(it,userFollow?.userId)
                        }
                    }
            }
        }

        //搜索用户
        val keyword = NewSearchActivity.getKeyword()
        mViewModel.getSearchUserList(keyword,type)
        // The adapter was assigned at the top of this method, so the !! here cannot throw.
        setAdapterEmpty(userFollowAdapter!!)
        // The 0 passed here reaches loadMoreListener, which ignores it.
        userFollowAdapter?.loadMoreModule?.setOnLoadMoreListener(LoadMoreCallback(0,loadMoreListener))
        initListener()
    }

    private fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    private fun setEnableRefresh(size: Int) {
        // Example: 9 results allow pull-to-refresh, while 8 or fewer disable it.
        if(size > 8){
            binding.srlRefresh.setEnableRefresh(true)
        }else{
            binding.srlRefresh.setEnableRefresh(false)
        }
    }

    private fun refreshData() {
        val keyword = NewSearchActivity.getKeyword()
        mViewModel.getSearchUserList(keyword, type)
    }

    /**
     * 搜索
     */
    override fun search() {
        val keyword = NewSearchActivity.getKeyword()
        // Any exception thrown while starting the request is swallowed, and the list keeps its
        // previous contents.
        try {
            mViewModel.getSearchUserList(keyword,type)
        }catch (e:Exception){

        }
    }

    /**
     * Turns the library's no-argument onLoadMore into a call to the lambda with the stored type.
     */
    private class LoadMoreCallback(val type: Int, val listener: (Int) -> Unit) : OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener(type)
        }
    }
}
