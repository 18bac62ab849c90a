/*
 * Shows the signed-in user's feed of followed dynamics as a refreshable, load-more list with a
 * recommended-follow card mixed in. A refresh first fetches the users to recommend; that result
 * triggers a dynamics request, and the dynamics result rebuilds the rows and hands them to the
 * adapter. Clicks on likes, collections and follow buttons store the target row index in fields
 * before calling the view model, and the matching LiveData observers read those fields back to
 * patch that row. Loading starts only once initData has run and the fragment has been reported
 * visible.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.init
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.DynamicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsMuiltContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.FocusTopicsMuilt
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveBatchFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.bean.UserFollow
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentFollowTopicsBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity

class FollowFragment : BaseVMFragment<FragmentFollowTopicsBinding, ContentCommunityViewModel>(FragmentFollowTopicsBinding::inflate) {



    /**
     * Latest dynamics list delivered by the view model; it is replaced on every delivery,
     * including a null one.
     */
    var dynamicsInfoList: MutableList<DynamicsInfo>? = null
    /**
     * Rows given to the adapter: one type-0 row per dynamic plus one type-1 recommended-follow
     * card. It is created in initData, so any rebuild before then is skipped by the safe calls.
     */
    var focusTopicsMuiltList: MutableList<FocusTopicsMuilt>? = null
    var topicsContentAdapter: FocusTopicsMuiltContentAdapter? = null
    /**
     * Row index shared by the item click and the like button; the like result and the
     * "action_sync.item" event (when the row holds the synced dynamic) update the row at this index.
     */
    var position = 0
    /**
     * Kept after a like request so the result observer can read the type that was sent (0 for
     * unlike, 1 for like).
     */
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null
    /**
     * Row index for the pending collection request, read by the collection result observer.
     */
    var collectionPosition = 0
    /**
     * Users last returned for the recommended-follow card; the batch-follow action sends all of
     * their ids.
     */
    var userFollowList: MutableList<UserFollow>? = null
    /**
     * Card row index for follow, unfollow and follow-all requests; indexPosition is the position
     * inside that card.
     */
    var selectPosition = 0
    var indexPosition = 0
    /**
     * Counts how many times the recommended-follow card was inserted; it is reset to 0 whenever
     * the row list is rebuilt, so the card appears once in each rebuilt list.
     */
    var isAdd = 0

    override fun viewModelClass(): Class<ContentCommunityViewModel> =
        ContentCommunityViewModel::class.java

    /**
     * Wires the view model's LiveData to the list. The chain runs refresh, then
     * userFollowLiveData, then getDynamicsList, then dynamicsInfoLiveData, which rebuilds all
     * rows.
     */
    override fun observe() {
        Log.w("topicsContentAdapter","FollowFragment observe")

        super.observe()
        // Clears earlier observers first so that a repeated observe() call leaves one observer,
        // not one extra rebuild per call.
        mViewModel.dynamicsInfoLiveData.removeObservers(this)
        mViewModel.dynamicsInfoLiveData.observe(this, Observer { dynamicsInfoList ->
            this.dynamicsInfoList = dynamicsInfoList
            if (dynamicsInfoList == null) return@Observer
            // Rebuilds from scratch. For example, 5 dynamics give rows 0 to 2 as dynamics, row 3
            // as the card and rows 4 and 5 as dynamics 3 and 4. With 2 dynamics the card lands at
            // index 2.
            focusTopicsMuiltList?.clear()
            isAdd = 0
            this.dynamicsInfoList?.forEach { data ->
                val focusTopicsMuilt = FocusTopicsMuilt(0).apply {
                    item = data
                }
                focusTopicsMuiltList?.add(focusTopicsMuilt)
            }

            // Recommended-follow card: after the third dynamic, or at the end of a shorter list
            if (isAdd == 0 || this.dynamicsInfoList.isNullOrEmpty()) {
                val focusTopicsMuilt = FocusTopicsMuilt(1).apply {
                    // The card takes the userFollowList that the field holds at rebuild time, not
                    // a copy.
                    this.userFollowList = this@FollowFragment.userFollowList
                }
                if ((this.dynamicsInfoList?.size ?: 0) > 3) {
                    focusTopicsMuiltList?.add(3, focusTopicsMuilt)
                } else {
                    focusTopicsMuiltList?.add(focusTopicsMuilt)
                }
                // Counts the card inserted into this rebuilt list. An empty dynamics list still
                // gets the card.
                isAdd++
            }
            topicsContentAdapter?.setList(focusTopicsMuiltList)
            binding.swipeRefresh.StopRefresh()
        })

        // Reached after a refresh or a "change" tap. It asks for dynamics with isFollow = 1, which
        // limits the feed to followed content, and stores the recommended users for the next
        // rebuild.
        mViewModel.userFollowLiveData.observe(this, { list ->
            binding.swipeRefresh.StopRefresh()
            val dynamicsList = DynamicsList()
            dynamicsList.isFollow = 1
            mViewModel.getDynamicsList(dynamicsList)
            userFollowList = list
        })

        mViewModel.updateFollowLiveData.observe(this, {
            // Updates the follow state at the card row and index saved by cannelFollow or
            // onclickFollow, using the follow value returned by the server.
            topicsContentAdapter?.setNewFollwValue(selectPosition, indexPosition, it?.follow)
        })

        mViewModel.saveBatchFollowData.observe(this, { value: Any? ->
            topicsContentAdapter?.setAllFollw(selectPosition)
        })

        mViewModel.saveUserLikeLiveData.removeObservers(this)
        // Applies the stored like type to the row at position. Any emission counts as success,
        // because the value is ignored.
        mViewModel.saveUserLikeLiveData.observe(this, { value: Any? ->
            topicsContentAdapter?.setNewValue(position, saveUserLike?.type)
        })
        mViewModel.saveUserCollectionLiveData.removeObservers(this)
        mViewModel.saveUserCollectionLiveData.observe(this, { value: Any? ->
            topicsContentAdapter?.setNewValueCollection(collectionPosition, saveUserCollection?.type)
        })
        // Load-more outcome codes. Codes 1 and 3 finish the current page so more can be requested,
        // and code 2 marks the end of the data. Codes arriving while load-more is disabled are
        // ignored.
        mViewModel.dynamicsInfoMoreLiveData.observe(this) { integer ->
            val loadMoreModule = topicsContentAdapter?.loadMoreModule
            if (loadMoreModule != null && loadMoreModule.isEnableLoadMore) {
                if (integer == 1) {
                    loadMoreModule.loadMoreComplete()
                } else if (integer == 2) {
                    loadMoreModule.loadMoreEnd(false)
                } else if (integer == 3) {
                    loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun initListener() {
        // Pull-to-refresh resets the card counter and restarts the whole request chain.
        binding.swipeRefresh.init {
            isAdd = 0
            refreshData()
        }
        binding.floatingActionButton.setOnClickListener {
            activity?.let { activity ->
                TopicDynamicActivity.start(activity)
            }
        }
        // Tied to this fragment's lifecycle, so events arrive only while it is at least started,
        // for example after returning from the details screen.
        LiveEventBus.get("action_sync.item", ConversationById::class.java)
            .observe(this, androidx.lifecycle.Observer {
                it?.run {
                    Log.e("\u66f4\u65b0item", this.toString())
                    // Applies counts and states from the sync event to the row at position when
                    // that row still holds the synced dynamic. The counts are stored as strings on
                    // the item.
                    val value: FocusTopicsMuilt? = topicsContentAdapter?.data?.getOrNull(position)?.takeIf { it.item?.id == this.id }
                    value?.item?.followStatus = this.followStatus
                    value?.item?.likeNum = "${this.likeNum}"
                    value?.item?.isLike = this.isLike
                    value?.item?.commentsNum = "${this.commentsNum}"
                    value?.item?.collectionNum = "${this.collectionNum}"
                    value?.item?.isCollection = this.isCollection
                    topicsContentAdapter?.notifyItemChanged(position)
                }
            })
    }

    private fun refreshData() {
        // Starts the refresh chain. Page 1 of recommended users is requested for the current
        // account, and the dynamics request follows from its observer.
        mViewModel.getBaseUserFollowByParam(1, userId = AccountHelper.userId)
    }

    override fun initData() {
        // Marks the view as ready for lazyLoad. Visibility reported before this point loads
        // nothing until the next visible report.
        isViewCreate = true
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        focusTopicsMuiltList = ArrayList<FocusTopicsMuilt>()
        topicsContentAdapter = FocusTopicsMuiltContentAdapter()
        // Type 0 is passed through the callback, but loadMoreListener ignores it.
        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))

        // Only dynamic rows (type 0) open details, and their index is kept so the sync event can
        // update that row after returning.
        topicsContentAdapter?.setOnItemClickListener { adapter, _, position: Int ->
            val topicDataMuilt = adapter.data[position] as? FocusTopicsMuilt
            if (topicDataMuilt != null && topicDataMuilt.itemType == 0) {
                DynamicDetailsActivity.start(
                    activity, topicDataMuilt?.item?.id
                )
                this.position = position
            }
        }

        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsMuiltContentAdapter.OnPreviewFile {
            override fun previewImage(list: List<String?>, position: Int) {
                getStoragePermissionAndPreviewImg(requireActivity(),position,list)
            }

            // Only the first video URL is played, and an empty list does nothing.
            override fun previewVideo(list: List<String?>, position: Int) {
                if (list.isNotEmpty()){
                    GrowthTutorialVideoPlayActivity.start(
                        requireContext(), "",
                        list[0]
                    )
                }
            }

            override fun jumpAvatar(userId: String?) {
                MyDynamicActivity.start(context, userId)
            }

            // Asks for confirmation in a dialog that cannot be dismissed by tapping outside; only
            // the confirm button sends the request. The indices are saved first so the result
            // observer can find the row.
            override fun cannelFollow(position: Int, indexPosition: Int, userId: String?) {
                selectPosition = position
                this@FollowFragment.indexPosition = indexPosition
                MessageDialog()
                    .setMessage("\u786e\u5b9a\u8981\u53d6\u6d88\u5173\u6ce8\u5417\uff1f")
                    .setTitle("\u6e29\u99a8\u63d0\u793a")
                    .isCancelable(false)
                    .setLeftBtn("\u53d6\u6d88") {
                        it.dismiss()
                    }
                    .setRightBtn("\u786e\u5b9a") {
                        it.dismiss()
                        val follow = UpdateFollow()
                        follow.focusUserId = userId
                        mViewModel.saveOrUpdateFollow(follow)
                    }
                    .show(childFragmentManager, "MessageDialog")

            }

            // Sends the same UpdateFollow request as cannelFollow but without confirmation; the
            // result's follow value decides what the card shows.
            override fun onclickFollow(position: Int, indexPosition: Int, userId: String?) {
                selectPosition = position
                this@FollowFragment.indexPosition = indexPosition
                val follow = UpdateFollow()
                follow.focusUserId = userId
                mViewModel.saveOrUpdateFollow(follow)
            }
        })

        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val value: FocusTopicsMuilt? = adapter.data[position] as? FocusTopicsMuilt
            when (view.id) {
                R.id.headPortrait -> {
                    MyDynamicActivity.start(context, value?.item?.userId)
                }
                // Toggles the like based on the row's current isLike. An item that is already
                // liked sends type 0. Otherwise the icon plays a scale animation and type 1 is
                // sent. objectType 1 is sent with the dynamic's id.
                R.id.fabulousCon -> {
                    this.position = position
                    saveUserLike = SaveUserLike()
                    saveUserLike?.objectId = "${value?.item?.id}"
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    val isLike = value?.item?.isLike == true
                    if (isLike) {
                        saveUserLike?.type = 0
                    } else {
                        val fabulousImg = view.findViewById<ImageView>(R.id.fabulousImg)
                        fabulousImg.startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserLike?.type = 1
                    }
                    mViewModel.saveUserLike(
                        saveUserLike?.objectId,
                        saveUserLike?.objectType,
                        saveUserLike?.type,
                        saveUserLike?.userId
                    )
                }
                // Same toggle pattern for collections: type 0 when already collected, otherwise
                // the icon animates and type 1 is sent. The result observer patches the row at
                // collectionPosition.
                R.id.collectionCon -> {
                    collectionPosition = position
                    saveUserCollection = SaveUserCollection()
                    saveUserCollection?.dynamicsId = value?.item?.id
                    val isCollection = value?.item?.isCollection == true
                    if (isCollection) {
                        saveUserCollection?.type = 0
                    } else {
                        val fabulousImg = view.findViewById<ImageView>(R.id.collectionImg)
                        fabulousImg.startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserCollection?.type = 1
                    }
                    mViewModel.saveUserCollection(
                        saveUserCollection?.dynamicsId,
                        saveUserCollection?.type,
                        AccountHelper.userId
                    )
                }
                R.id.topicConstraintLayout -> {
                    activity?.run {
                        TopicDetailsActivity.start(
                            this,
                            value?.item?.conversationId
                        )
                    }

                }
                // Asks for a new set of recommended users. The request chain ends in a full
                // rebuild with one new card.
                R.id.tvChange -> {
                    isAdd = 0
                    mViewModel.getBaseUserFollowByParam(
                        1,
                        userId = AccountHelper.userId
                    )
                }
                // Follows every recommended user in one request. Null user ids are sent as empty
                // strings, and the result marks the card at selectPosition as all followed.
                R.id.tvAllAttention -> {
                    selectPosition = position
                    val followBatch = SaveBatchFollow()
                    followBatch.userId = AccountHelper.userId
                    followBatch.userIdList = userFollowList?.map {
                        it.userId ?: ""
                    }
                    mViewModel.saveBatchFollow(followBatch)
                }
            }
        }


        RvUtils.with(context).adapter(topicsContentAdapter).into(binding.contentRecyclerView)
        // Runs after the adapter exists, so the refresh and sync callbacks registered there always
        // have an adapter to update.
        initListener()
    }

    private var isViewVisible = false
    private var isViewCreate = false
    /**
     * Records visibility from the pager. Each visible report triggers lazyLoad, so every switch
     * back to this page refreshes again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isViewVisible = true
            lazyLoad()
        } else {
            isViewVisible = false
        }
    }

    private fun lazyLoad() {
        // Both flags are needed: visible before initData means the views do not exist yet, and
        // initData while hidden means the user cannot see the load.
        if (isViewCreate && isViewVisible) {
            isAdd = 0
            refreshData()
        }
    }

    /**
     * Requests the next page of followed dynamics; the true argument marks a load-more request,
     * whose status comes back through dynamicsInfoMoreLiveData.
     */
    private val loadMoreListener = { index: Int ->
        val dynamicsList = DynamicsList()
        dynamicsList.isFollow = 1
        mViewModel.getDynamicsList(dynamicsList, true)
    }

    /**
     * Adapts the adapter's no-argument load-more callback to a lambda, passing along the fixed
     * type given at construction.
     */
    private class LoadMoreCallback(
        val type: Int,
        val listener: (Int) -> Unit
    ) : OnLoadMoreListener {

        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }

}
