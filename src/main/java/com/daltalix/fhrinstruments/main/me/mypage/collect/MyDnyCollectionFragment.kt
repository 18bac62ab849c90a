/*
 * Shows a paged list of collected dynamics (isCollection = 1) for the user id passed in the
 * "searchUserId" argument, and lets each row be opened, liked, collected or followed. onResume
 * asks ContentCommunityViewModel for the list, and load-more asks for further pages through
 * LoadMoreCallback; observers then push each result into FocusTopicsContentAdapter. A row tap
 * stores the tapped item and its position in fields and fires a view-model request. The matching
 * LiveData observer reads those same fields when the response arrives, so each result is applied
 * to whatever was tapped last.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import android.widget.ImageView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.DynamicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyCollectionNewBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity

/**
 * Inflates ActivityMyCollectionNewBinding through its inflate reference, and takes its view model
 * type from viewModelClass.
 */
class MyDnyCollectionFragment : BaseNewVMFragment<ActivityMyCollectionNewBinding, ContentCommunityViewModel>(
    ActivityMyCollectionNewBinding::inflate
) {
    /**
     * These fields carry state from a tap to its later LiveData response: position is set by like
     * and follow taps, collectionPosition only by collect taps, and data by every child tap.
     */
    var topicsContentAdapter: FocusTopicsContentAdapter?= null
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null
    var data:DynamicsInfo? = null
    var position = 0
    var collectionPosition = 0
    @JvmField
    var searchUserId:String? = null

    override fun ActivityMyCollectionNewBinding.initDataVB() {
        searchUserId = arguments?.getString("searchUserId")
        topicsContentAdapter = FocusTopicsContentAdapter(5)
        // Load-more goes through LoadMoreCallback with type 0, which hands that value to
        // loadMoreListener.
        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))
        // The item is null when the row is not a DynamicsInfo, and a null id is then passed to the
        // details screen.
        topicsContentAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? DynamicsInfo
            DynamicDetailsActivity.start(
                requireActivity(),
                item?.id
            )
        }
        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile{
            override fun previewImage(imgs: List<String?>, position: Int) {
                getStoragePermissionAndPreviewImg(requireActivity(), position, imgs)
            }

            // Only the first video is played, with an empty title; an empty list does nothing.
            override fun previewVideo(video: List<String?>, position: Int) {
                if (video.isNotEmpty()){
                    GrowthTutorialVideoPlayActivity.start(
                        requireContext(),
                        "",
                        video[0]
                    )
                }
            }

        })
        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as? DynamicsInfo
            // This is set on every child tap, topic taps included, so a like or follow response
            // that arrives later uses the latest tapped row's author and id.
            data = item
                when(view.id){
                    R.id.fabulousCon -> {
                        this@MyDnyCollectionFragment.position = position
                        saveUserLike = SaveUserLike()
                        saveUserLike?.objectId = data?.id.toString()
                        saveUserLike?.objectType = 1
                        saveUserLike?.userId = AccountHelper.userId
                        // For example, a row already liked sends type 0 with no animation. An
                        // unliked row plays the scale animation and sends type 1. The
                        // saveUserLikeLiveData observer reads the same type back.
                        if (data?.isLike == true){
                            saveUserLike?.type = 0
                        }else{
                            val imageView = view.findViewById<ImageView>(R.id.fabulousImg)
                            imageView.startAnimation(AnimationUtils().startScaleAnimation())
                            saveUserLike?.type = 1
                        }
                        mViewModel.saveUserLike(
                            saveUserLike?.objectId,
                            saveUserLike?.objectType,
                            saveUserLike?.type,
                            saveUserLike?.userId
                        )
                    }
                    R.id.collectionCon -> {
                        collectionPosition = position
                        saveUserCollection = SaveUserCollection()
                        saveUserCollection?.dynamicsId = data?.id
                        // Collection mirrors the like toggle: an already-collected row sends type
                        // 0, while any other row animates collectionImg and sends type 1.
                        // AccountHelper.userId is read again at call time rather than stored.
                        if (data?.isCollection == true){
                            saveUserCollection?.type = 0
                        }else{
                            val imageView = view.findViewById<ImageView>(R.id.collectionImg)
                            imageView.startAnimation(AnimationUtils().startScaleAnimation())
                            saveUserCollection?.type = 1
                        }
                        mViewModel.saveUserCollection(saveUserCollection?.dynamicsId,saveUserCollection?.type,AccountHelper.userId)
                    }
                    R.id.topicConstraintLayout -> {
                        val item1 = adapter.data[position] as? DynamicsInfo
                        TopicDetailsActivity.start(
                            requireActivity(),
                            item1?.conversationId
                        )
                    }
                    R.id.tvFollow -> {
                        this@MyDnyCollectionFragment.position = position
                        // A followStatus of 1 or 2 first needs the user to press the right button
                        // of a non-cancelable MessageDialog. Any other value, null included, calls
                        // saveOrUpdateFollow at once. Both paths send only focusUserId.
                        if (data?.followStatus == 1 || data?.followStatus == 2){
                            MessageDialog()
                                .setMessage("确定要取消关注吗？")
                                .setTitle("温馨提示")
                                .isCancelable(false)
                                .setLeftBtn("取消") {
                                    it.dismiss()
                                }.setRightBtn("确定") {
                                    it.dismiss()
                                    val addFollow = UpdateFollow()
                                    addFollow.focusUserId = data?.userId
                                    mViewModel.saveOrUpdateFollow(addFollow)
                                }.show(childFragmentManager, "MessageDialog")
                        }else{
                            val addFollow = UpdateFollow()
                            addFollow.focusUserId = data?.userId
                            mViewModel.saveOrUpdateFollow(addFollow)
                        }
                    }
                }
        }
        // The adapter was assigned at the start of this method, so the non-null assertion holds
        // here.
        setAdapterEmpty(topicsContentAdapter!!)
        RvUtils.with(requireActivity())
            .adapter(topicsContentAdapter)
            .into(binding.recyclerView)
        //数据变化监听
        mViewModel.dynamicsInfoLiveData.observe(viewLifecycleOwner) { response ->
            topicsContentAdapter?.setNewInstance(response?.toMutableList())
        }
        //关注变化
        mViewModel.updateFollowLiveData.observe(viewLifecycleOwner){
            // Uses the row stored by the most recent like or follow tap and the author of the most recently
            // tapped item, so the result lands on whatever those fields hold when it arrives.
            topicsContentAdapter?.setFollowStatess(position,it?.follow,data?.userId)
        }
        //点赞变化
        mViewModel.saveUserLikeLiveData.observe(viewLifecycleOwner){
            // position may have been overwritten by a follow tap made after the like tap, in which
            // case the like result is written to that row instead.
            topicsContentAdapter?.setNewValues(position,saveUserLike?.type)
        }
        //收藏变化
        mViewModel.saveUserCollectionLiveData.observe(viewLifecycleOwner){
            // collectionPosition is written only by collect taps, so like and follow taps cannot
            // move where this result lands.
            topicsContentAdapter?.setNewValueCollections(collectionPosition,saveUserCollection?.type)
        }

        mViewModel.dynamicsInfoMoreLiveData.observe(viewLifecycleOwner){
            // Status codes are ignored while load-more is disabled. Codes 1 and 3 both end the
            // current load normally. Code 2 calls loadMoreEnd(false), which stops further loading
            // and keeps the end footer visible.
            if (topicsContentAdapter?.loadMoreModule?.isEnableLoadMore == true){
                if (it == 1){
                    topicsContentAdapter?.loadMoreModule?.loadMoreComplete()
                }else if (it == 2){
                    topicsContentAdapter?.loadMoreModule?.loadMoreEnd(false)
                }else if (it == 3){
                    topicsContentAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }

    }
    //上拉加载更多
    private val loadMoreListener: (Int) -> Unit = { nextPage ->
        val dynamicsList = DynamicsList()
        dynamicsList.isCollection = 1
        dynamicsList.searchUserId = searchUserId
        mViewModel.getDynamicsList(dynamicsList,true)
    }

    /**
     * Adapts the library's no-argument onLoadMore to the Kotlin lambda, passing along the type
     * fixed at construction.
     */
    private class LoadMoreCallback(val type: Int, val listener: ((Int) -> Unit)) : OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }
    /**
     * Tells the base class which view model to create for mViewModel.
     */
    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    /**
     * This runs on every resume, returning from the details screens included. It fetches the first
     * page again, and the observer's setNewInstance replaces the whole list, dropping any pages
     * added by load-more.
     */
    override fun onResume() {
        super.onResume()
        val dynamicsList = DynamicsList()
        dynamicsList.isCollection = 1
        dynamicsList.searchUserId = searchUserId
        mViewModel.getDynamicsList(dynamicsList)
    }
}
