/*
 * Shows one user's community profile: a header with nickname, avatar, counts and follow state,
 * above a paged list of that user's dynamics. Each onResume asks ContentCommunityViewModel for the
 * user info and the first page. Observers on the view model's live data then fill the header
 * binding and FocusTopicsContentAdapter. Like and collection taps store the pending request and
 * row position in fields, and the matching observer reads those fields back when the result
 * arrives. Whether the screen acts as the own profile or another user's profile depends on
 * comparing searchUserId with AccountHelper.userId.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.NetUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicUserInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.dialog.TopicDeleteDialog
import com.daltalix.fhrinstruments.contentcommunity.view.AppBarStateChangeListener
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.ActivityMyDynamicBinding
import com.daltalix.fhrinstruments.databinding.ActivityMyDynanmicHeaderBinding
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

/**
 * Profile screen whose header is inflated into the RecyclerView as an adapter header, so the
 * header scrolls with the list and hosts the empty-state view.
 */
class MyDynamicActivity : BaseVMActivity<ActivityMyDynamicBinding, ContentCommunityViewModel>(ActivityMyDynamicBinding::inflate) {
    /**
     * Created in initData; every use is null-safe, so calls made before then do nothing.
     */
    var topicsContentAdapter: FocusTopicsContentAdapter? = null
    var expendedtag = 2
    var topicUserInfos: TopicUserInfo? = null
    /**
     * Last like request sent; the saveUserLikeLiveData observer reads its type, together with
     * position, to update the row. A second tap before the reply overwrites both.
     */
    var saveUserLike: SaveUserLike? = null
    var position: Int = 0
    /**
     * Same pattern as saveUserLike, paired with collectionPosition.
     */
    var saveUserCollection: SaveUserCollection? = null
    var collectionPosition: Int = 0
    var deletePosition: Int = 0
    /**
     * Most recent first page received; it replaces the adapter contents.
     */
    var dynamicsInfoList: MutableList<DynamicsInfo>? = null
    /**
     * Header binding; stays null until initData inflates it.
     */
    var headXml: ActivityMyDynanmicHeaderBinding? = null
    /**
     * Compared with AccountHelper.userId to choose between the own-profile and other-user
     * layouts.
     */
    @JvmField
    var searchUserId: String? = null

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, searchUserId: String?) {
            // With a null context the intent is still built, but nothing is started.
            val intent = Intent(context, MyDynamicActivity::class.java).putExtra("searchUserId", searchUserId)
            context?.startActivity(intent)
        }
    }

    override fun observe() {
        super.observe()
        // First-page result: the empty view is hidden first and shown again only if both the
        // adapter (already cleared by loadData) and the result are empty. For example, adapter []
        // and result [] shows "暂无数据", while a null result does not.
        mViewModel.dynamicsInfoLiveData.observe(this) {
            headXml?.emptyStateView?.apply {
                visibility = View.GONE
            }
            topicsContentAdapter?.data?.let { data ->
                if (data.isEmpty() && it?.isEmpty() == true) {
                    headXml?.emptyStateView?.apply {
                        visibility = View.VISIBLE
                    }
                    builderEmptyView("暂无数据")
                }
            }

            dynamicsInfoList = it
            topicsContentAdapter?.setNewInstance(dynamicsInfoList)
        }

        mViewModel.topicUserInfoLiveData.observe(this) {
            topicUserInfos = it
            setTopicUserInfo(it)
        }

        mViewModel.getDynamicsList2LiveData.observe(this) {
            // Appends a further page; a null value throws because of !!.
            topicsContentAdapter?.addData(it!!)
        }
        mViewModel.saveUserLikeLiveData.observe(this) {
            // Updates the row tapped earlier, using the position and type saved at tap time rather
            // than data from the reply.
            topicsContentAdapter?.setNewValue(position, saveUserLike?.type)
        }
        mViewModel.saveUserCollectionLiveData.observe(this) {
            // Refetches user info so the header counts reflect the new collection state.
            mViewModel.getUserInfo(searchUserId)
            topicsContentAdapter?.setNewValueCollection(collectionPosition, saveUserCollection?.type)
        }
        mViewModel.conversationByIdListData.observe(this) {

        }

        // After a delete, the list is cleared and page one is reloaded, and the counts are
        // refetched.
        mViewModel.deleteDynamicsLiveData.observe(this) {
            val list = DynamicsList()
            list.isMydynamic = true
            list.searchUserId = searchUserId
            topicsContentAdapter?.apply {
                setNewInstance(mutableListOf())
                mViewModel.getDynamicsList2(list, loadMoreModule)
            }
            mViewModel.getUserInfo(searchUserId)
        }

        mViewModel.updateFollowLiveData.observe(this) {
            // Rebroadcasts the follow result on the "action.update.follow" key for other
            // listeners.
            LiveEventBus.get<Any?>("action.update.follow").post(it)

            mViewModel.getUserInfo(searchUserId)
        }

        mViewModel.dynamicsInfoFailLiveData.observe(this) {
            // A failure is shown only when the network is reported invalid; other failures leave
            // the screen unchanged.
            if (!NetUtil.netWorkIsValid(this)) {
                builderNetWorkErrorView(it!!)
                return@observe
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the header and list are refreshed after visiting
        // details or follow lists.
        mViewModel.getUserInfo(searchUserId)

        loadData()
    }

    /**
     * Clears the adapter, then requests the first page, passing loadMoreModule so the view model
     * can drive the load-more state. This does nothing while the adapter is null.
     */
    fun loadData() {
        val list = DynamicsList()
        list.isMydynamic = true
        list.searchUserId = searchUserId
        topicsContentAdapter?.apply {
            setNewInstance(mutableListOf())
            mViewModel.getDynamicsList2(list, loadMoreModule)
        }
    }

    override fun initData() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        // Kotlin's nullable equals treats two nulls as equal, so a null searchUserId with a null
        // account id yields 2; any other mismatch yields 4.
        val expandedtag = if (!searchUserId.equals(AccountHelper.userId, false)) 4 else 2
        topicsContentAdapter = FocusTopicsContentAdapter(expandedtag)
        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile {
            override fun previewImage(list: List<String?>, position: Int) {
                val localMediaList = list.map { url ->
                    LocalMedia().apply {
                        path = url
                    }
                }
                getStoragePermissionAndPreviewImg(this@MyDynamicActivity, position, list)
            }

            override fun previewVideo(list: List<String?>, position: Int) {
                if (list.isNotEmpty())
                    // Only the first URL is played; an empty list is ignored.
                    GrowthTutorialVideoPlayActivity.start(this@MyDynamicActivity, "", list[0])
            }
        })
        RvUtils.with(this).adapter(topicsContentAdapter).into(binding.dynamicRecyclerView)
        // Inflated against the RecyclerView for layout params but not attached, because
        // addHeaderView attaches it.
        headXml = ActivityMyDynanmicHeaderBinding.inflate(layoutInflater, binding.dynamicRecyclerView, false)
        headXml?.root?.let { topicsContentAdapter?.addHeaderView(it) }
        // Fills the synopsis from the account's pregnancy info. setTopicUserInfo later overwrites
        // it for status 0, 1 or 4.
        setPregnancy()

        topicsContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val dynamicsInfo = adapter.data[position] as? DynamicsInfo
            DynamicDetailsActivity.start(this, dynamicsInfo?.id)
        }

        topicsContentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.data[position] as? DynamicsInfo
            when (view.id) {
                R.id.fabulousCon -> {  //点赞
                    saveUserLike = SaveUserLike()
                    this.position = position
                    saveUserLike?.objectId = info?.id.toString()
                    // Object type 1 is sent for a dynamic; objectId is the post id converted to a
                    // string.
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    // Toggles the like: an already liked post sends type 0, otherwise type 1. The
                    // scale animation plays only when liking.
                    if (info?.isLike == true) {  //选中 取消点赞
                        saveUserLike?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.fabulousImg).startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserLike?.type = 1
                    }
                    mViewModel.saveUserLike(saveUserLike?.objectId, saveUserLike?.objectType, saveUserLike?.type, saveUserLike?.userId)
                }

                R.id.collectionCon -> {  //收藏
                    saveUserCollection = SaveUserCollection()
                    collectionPosition = position
                    saveUserCollection?.dynamicsId = info?.id
                    // Same toggle as likes: collected sends 0, otherwise 1 with the animation.
                    if (info?.isCollection == true) {
                        saveUserCollection?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.collectionImg).startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserCollection?.type = 1
                    }
                    mViewModel.saveUserCollection(saveUserCollection?.dynamicsId, saveUserCollection?.type, AccountHelper.userId)
                }

                R.id.moreConstraintLayout -> { //删除和选择删除
                    // True only when the post belongs to the signed-in user. The value is passed
                    // for both dialog flags, and the listener receives the activity, row position
                    // and post wrapped in a Ref.
                    val isDisable = info?.userId == AccountHelper.userId
                    val topicDeleteDialog = TopicDeleteDialog(isDisable, isDisable, 1)

                    topicDeleteDialog.setOnTopicDialogs(MyDynamicTopicListener(this, position, Ref.ObjectRef<DynamicsInfo>().apply { element = info }))
                    topicDeleteDialog.show(supportFragmentManager, "TopicDeleteDialog")
                }

                R.id.topicConstraintLayout -> {
                    TopicDetailsActivity.start(this, (adapter.data[position] as? DynamicsInfo)?.conversationId)
                }
            }
        }

        topicsContentAdapter?.loadMoreModule?.setOnLoadMoreListener {
            val list = DynamicsList()
            list.isMydynamic = true
            list.searchUserId = searchUserId
            // The trailing true marks this as an appended page, unlike loadData's first-page
            // request.
            topicsContentAdapter?.let { adapter -> mViewModel.getDynamicsList2(list, adapter.loadMoreModule, true) }
        }
        binding.imgBack.setOnClickListener(this)
        headXml?.followCon?.setOnClickListener(this)
        headXml?.fansCon?.setOnClickListener(this)
        headXml?.collectionCon?.setOnClickListener(this)
        // The toolbar title is shown only when collapsed. The nickname is reassigned in both
        // states because the user info may arrive after the first state change.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.EXPANDED) {
                    Log.e("appBarLayout", "展开了")
                    binding.tvHospitalName.text = topicUserInfos?.nickname
                    binding.tvHospitalName.visibility = View.INVISIBLE
                } else if (state === State.COLLAPSED) {
                    //折叠状态
                    Log.e("appBarLayout", "折叠了")
                    binding.tvHospitalName.text = topicUserInfos?.nickname
                    binding.tvHospitalName.visibility = View.VISIBLE
                } else {
                    Log.e("appBarLayout", "中间状态")
                }
            }
        })
        // Sends only the target user id; updateFollowLiveData then refetches info, which redraws
        // the button text.
        headXml?.tvFollow?.setOnClickListener {
            val updatefollow = UpdateFollow()
            updatefollow.focusUserId = searchUserId
            mViewModel.saveOrUpdateFollow(updatefollow)
        }
    }

    /**
     * Shows the network error state with a retry action that calls loadData.
     */
    private fun builderNetWorkErrorView(msg: String?) {
        headXml?.emptyStateView?.apply {
            visibility = View.VISIBLE
        }
        headXml?.emptyStateView?.apply {
            builderNetWorkError(msg) {
                loadData()
            }
        }
    }

    /**
     * msg is passed to the no-data state; the null second argument is passed for the action.
     */
    private fun builderEmptyView(msg: String?) {
        headXml?.emptyStateView?.apply {
            visibility = View.VISIBLE
        }
        headXml?.emptyStateView?.builderNotDataError(msg, null)
    }

    private fun setPregnancy() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        pregnancyInfo?.let {
            headXml?.synopsisContent?.text=it.statusString
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.imgBack -> finish()
            R.id.followCon -> MyAttentionActivity.start(this, 1, searchUserId)

            R.id.fansCon -> MyAttentionActivity.start(this, 2, searchUserId)
            R.id.collectionCon -> MyCollectionActivity.start(this, searchUserId)
        }
    }

    /**
     * Null counts are shown as 0. An unmatched status leaves the synopsis text set earlier by
     * setPregnancy.
     */
    fun setTopicUserInfo(topicUserInfo: TopicUserInfo?) {
        headXml?.synopsisTitle?.text = topicUserInfo?.nickname
        headXml?.myDynamicNum?.text = (topicUserInfo?.dynamicsCount ?: 0).toString()
        headXml?.collectionNum?.text = (topicUserInfo?.collectionCount ?: 0).toString()
        headXml?.followNum?.text = (topicUserInfo?.followCount ?: 0).toString()
        headXml?.fansNum?.text = (topicUserInfo?.fansCount ?: 0).toString()

        when (topicUserInfo?.status) {
            0 -> {
                headXml?.synopsisContent?.text = getString(com.daltalix.common.R.string.pregnant)
            }
            1 -> {
                headXml?.synopsisContent?.text = getString(com.daltalix.common.R.string.born)
            }
            4 -> {
                headXml?.synopsisContent?.text = getString(com.daltalix.common.R.string.pregnancyPre)
            }
            else -> {

            }
        }
        headXml?.superImg?.let {
            // The default user picture is used both while loading and when the load fails.
            Glide.with(this).load(topicUserInfo?.imageUrl).placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic).error(com.daltalix.common.R.mipmap.icon_base_user_pic).centerCrop().into(it)
        }
        // The own profile hides the follow button; another user's profile hides the collection
        // entry and maps followStatus "0", "1" and "2" to follow, followed and mutual.
        if (searchUserId == AccountHelper.userId) {
            headXml?.tvFollow?.visibility = View.GONE
        } else {
            headXml?.collectionCon?.visibility = View.GONE
            headXml?.tvDynamic?.text = "ta的全部动态"
            headXml?.collectionCon?.visibility = View.GONE
            when (topicUserInfo?.followStatus) {
                "0" -> {
                    headXml?.tvFollow?.text = "关注"
                    headXml?.tvFollow?.visibility = View.VISIBLE
                    headXml?.tvFollow?.setBackgroundResource(com.daltalix.common.R.drawable.bg_ff406f_round)
                }

                "1" -> {
                    headXml?.tvFollow?.text = "已关注"
                    headXml?.tvFollow?.visibility = View.VISIBLE
                    headXml?.tvFollow?.setBackgroundResource(com.daltalix.common.R.drawable.bg_9d9d9d_round)
                }

                "2" -> {
                    headXml?.tvFollow?.text = "互相关注"
                    headXml?.tvFollow?.visibility = View.VISIBLE
                    headXml?.tvFollow?.setBackgroundResource(com.daltalix.common.R.drawable.bg_9d9d9d_round)
                }

                else -> {
                    // An unknown followStatus shows the button with whatever text and background
                    // it already had.
                    headXml?.tvFollow?.visibility = View.VISIBLE
                }
            }
        }
        // The official badge and header image are both shown or both hidden.
        if (topicUserInfo?.isOfficial == true) {
            headXml?.officialImg?.visibility = View.VISIBLE
            headXml?.headerImg?.visibility = View.VISIBLE
        } else {
            headXml?.officialImg?.visibility = View.GONE
            headXml?.headerImg?.visibility = View.GONE

        }
    }

    /**
     * Adapts OnLoadMoreListener to a lambda: onLoadMore() forwards the type fixed at construction.
     */
    private class LoadMoreCallback(val type: Int, val listener: (Int) -> Unit) :
        OnLoadMoreListener {
        override fun onLoadMore() {
            onLoadMore(type)
        }

        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }
}
