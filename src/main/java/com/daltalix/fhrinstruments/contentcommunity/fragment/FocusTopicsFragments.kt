/*
 * Shows a community feed: a pull-to-refresh list of posts whose adapter carries header views for
 * an advert banner, a two-row sideways grid of topics and an empty view, plus hot/newest sort tabs
 * and per-post like, collect, follow and navigation actions. initData builds the adapters, click
 * handlers and headers. observe binds the view model's LiveData and several LiveEventBus channels
 * to adapter updates, and refreshData and the load-more callback send the requests whose results
 * those observers apply. The fields position, collectionPosition, data, saveUserLike and
 * saveUserCollection carry the last click over to the observer that handles its reply. A draw
 * listener tracks when the view is really on screen and reports page start and end to StatService.
 */
package com.daltalix.fhrinstruments.contentcommunity.fragment

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.mobstat.StatService
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.AnimationUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.init
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.DynamicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDetailsActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicDynamicActivity
import com.daltalix.fhrinstruments.contentcommunity.activity.TopicSquareActivity
import com.daltalix.fhrinstruments.contentcommunity.adapter.FocusTopicsContentAdapter
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationById
import com.daltalix.fhrinstruments.contentcommunity.bean.ConversationList
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsList
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.contentcommunity.bean.TopicContent
import com.daltalix.fhrinstruments.contentcommunity.bean.UpdateFollow
import com.daltalix.fhrinstruments.contentcommunity.viewmodel.ContentCommunityViewModel
import com.daltalix.fhrinstruments.databinding.FragmentFocusTopicsBannerBinding
import com.daltalix.fhrinstruments.databinding.FragmentFocusTopicsRecyclerviewBinding
import com.daltalix.fhrinstruments.databinding.FragmentsFocusTopicsBinding
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.daltalix.fhrinstruments.main.hospital.MainBannerAdapter
import com.daltalix.fhrinstruments.main.mainpage.FocusTopicsSquaresAdapter
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils

class FocusTopicsFragments: BaseVMFragment<FragmentsFocusTopicsBinding,ContentCommunityViewModel>(FragmentsFocusTopicsBinding::inflate) {

    /**
     * Adapter for the horizontal topic grid inside the footer header; its item clicks open a topic
     * by id.
     */
    var focusTopicsSquaresAdapter: FocusTopicsSquaresAdapter? = null
    var topicContentList: MutableList<TopicContent>? = null
    var topicSquareList: MutableList<ConversationList>? = null
    var topicsContentAdapter: FocusTopicsContentAdapter? = null
    /**
     * Binding of the header that holds the topic grid, the "all topics" link and the sort tabs.
     */
    var footer: FragmentFocusTopicsRecyclerviewBinding? = null
    var footerBanner: FragmentFocusTopicsBannerBinding? = null
    /**
     * Data index of the last clicked post, set by both item and child clicks; the like, follow and
     * sync handlers use it to pick the row to update.
     */
    var position: Int = 0
    /**
     * Row index for the collect reply, kept apart from position so that a like click does not move
     * it.
     */
    var collectionPosition: Int = 0
    /**
     * Post taken from the last child click; the follow observer reads its userId.
     */
    var data: DynamicsInfo? = null


    /**
     * Request built on the last like click; the like observer reads its type for the row update
     * and then rebroadcasts the whole object.
     */
    var saveUserLike: SaveUserLike? = null
    var saveUserCollection: SaveUserCollection? = null


    /**
     * Sent as recommendListSortCriteria; initRadio keeps it equal to currentSelectTab.
     */
    var sortType: Int = 1 // 1-热度tab，2-最新tab
    var currentSelectTab: Int = 1 // 1代表选中热门 2代表选中最新

    /**
     * Builds the same request as refreshData but passes true as the second argument to
     * getDynamicsList; the Int it receives is never read.
     */
    private val loadMoreListener: (Int) -> Unit = { type: Int ->
        val dynamicsList = DynamicsList()
        dynamicsList.isRecommend = 1
        dynamicsList.recommendListSortCriteria = sortType
        mViewModel.getDynamicsList(dynamicsList, true)
    }

    /**
     * Makes initListener run once per fragment instance, even if initData runs again.
     */
    var loadData = false

    override fun viewModelClass(): Class<ContentCommunityViewModel> {
        return ContentCommunityViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // A null or empty emission leaves the grid showing the previous topics.
        mViewModel.topicSquareHeadListData.observe(this) { topicSquareList ->
            if (topicSquareList != null && topicSquareList.isNotEmpty()) {
                this.topicSquareList = topicSquareList
                // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways, so
                // five topics fill columns of two, two and one.
                val gridLayoutManager = GridLayoutManager(activity, 2)
                gridLayoutManager.orientation = GridLayoutManager.HORIZONTAL
                footer?.topicsRecyclerView?.layoutManager = gridLayoutManager
                footer?.topicsRecyclerView?.adapter = focusTopicsSquaresAdapter
                focusTopicsSquaresAdapter?.setNewInstance(this.topicSquareList)
            }
        }

        // The empty view is shown for both a null and an empty list.
        mViewModel.dynamicsInfoLiveData.observe(this) { it ->
            if (it != null && it.isNotEmpty()){
                emptyBinding?.root?.visibility = View.GONE
            }else{
                emptyBinding?.root?.visibility = View.VISIBLE
            }
            topicsContentAdapter?.setNewInstance(it?.toMutableList())
            // The refresh spinner stops 500 ms after the list arrives, not at once.
            binding.swipeRefresh.run {
                postDelayed(Runnable {
                    binding?.swipeRefresh?.let { it.StopRefresh() }
                }, 500)
            }
        }
        // The emitted value is ignored; the row and the new state come from the position and
        // saveUserLike fields set at click time.
        mViewModel.saveUserLikeLiveData.observe(this) {
            topicsContentAdapter?.setNewValue(position,saveUserLike?.type)
            // Posts on the HOME_ key while this fragment listens on FOCUS_ keys, so its own
            // broadcast does not come back to these observers.
            LiveEventBus.get<Any?>("HOME_COMMON_LIKE").post(saveUserLike)
        }
        mViewModel.saveUserCollectionLiveData.observe(this) {
            topicsContentAdapter?.setNewValueCollection(collectionPosition,saveUserCollection?.type)
            LiveEventBus.get<Any?>("HOME_COMMON_COLLECT").post(saveUserCollection)
        }
        mViewModel.updateFollowLiveData.observe(this) {
            topicsContentAdapter?.setFollowStates(position,it?.follow,data?.userId)

        }
        // Codes 1 and 3 both finish the current page, 2 marks the end of the list, and any other
        // code leaves the load-more state unchanged; nothing happens while load-more is disabled.
        mViewModel.dynamicsInfoMoreLiveData.observe(this) { it ->

            topicsContentAdapter?.loadMoreModule?.run {
                if (!isEnableLoadMore) {
                    return@run
                }
                when (it) {
                    1 -> {//有更多数据
                        loadMoreComplete()
                    }
                    2 -> {//没有数据了
                        // false keeps the end-of-list footer visible instead of hiding it.
                        loadMoreEnd(false)
                    }
                    3 -> {
                        loadMoreComplete()
                    }
                }
            }
        }
        // The banner is hidden when the advert list is null or empty and is only refilled when the
        // list is non-null.
        mViewModel.topicSquareHeadListDatas.observe(this){
           val isTopPosters = !it.isNullOrEmpty()


            footerBanner?.banner?.also { banner->
                banner.isVisible = isTopPosters
                it?.also { data ->
                    if (banner.adapter == null) {
                        banner.setIndicatorHeight(6.toPx())
                            .setIndicatorSliderWidth(6.toPx(), 12.toPx())
                            .setAdapter(MainBannerAdapter { _, itemData: MainPageAdv? ->
                                itemData?.let {
                                    JumpUtils.jump(context, it.pageUrl)
                                }
                            })
                            .setLifecycleRegistry(lifecycle)
                            .create()
                    }
                    banner.create(data)
                }
            }
        }
        // Keeps rows in step with collect actions made on other screens, matched by dynamicsId
        // against each post id.
        LiveEventBus.get("FOCUS_COMMON_COLLECT", SaveUserCollection::class.java)
            .observe(this) {
                topicsContentAdapter?.data?.forEachIndexed { index, dynamicsInfo ->
                    if (dynamicsInfo.id == it.dynamicsId) {
                        dynamicsInfo.isCollection = it.type == 1
                        if (it.type != 1) {
                            // The string count is parsed, changed by one and stored back: "5" with
                            // type 0 becomes "4", a null count is read as "0", and a non-numeric
                            // one makes toInt throw.
                            dynamicsInfo.collectionNum = (dynamicsInfo.collectionNum ?: "0").toInt().minus(1).toString()
                        } else {
                            dynamicsInfo.collectionNum = (dynamicsInfo.collectionNum ?: "0").toInt().plus(1).toString()
                        }
                        // Data indexes must be shifted past the header views: with banner, topic
                        // grid and empty view added, headerLayoutCount is 3 and data index 0 is
                        // adapter position 3.
                        topicsContentAdapter?.notifyItemChanged(index + (topicsContentAdapter?.headerLayoutCount ?: 0))
                    }
                }
            }
        // Same update for likes, matched by objectId and changing likeNum and isLike.
        LiveEventBus.get("FOCUS_COMMON_LIKE", SaveUserLike::class.java)
            .observe(this) {
                topicsContentAdapter?.data?.forEachIndexed { index, dynamicsInfo ->
                    if (dynamicsInfo.id == it.objectId) {
                        dynamicsInfo.isLike = it.type == 1
                        if (it.type != 1) {
                            dynamicsInfo.likeNum = (dynamicsInfo.likeNum ?: "0").toInt().minus(1).toString()
                        } else {
                            dynamicsInfo.likeNum = (dynamicsInfo.likeNum ?: "0").toInt().plus(1).toString()
                        }
                        topicsContentAdapter?.notifyItemChanged(index + (topicsContentAdapter?.headerLayoutCount ?: 0))
                    }
                }
            }
        // Stores the newly chosen hospital in AccountHelper before reloading, so the new requests
        // can see it.
        LiveEventBus.get("hospital", HospitalInfo::class.java)
            .observe(this) {
                AccountHelper.selectHospitalId = it.id
                refreshData()

            }
    }

    private fun initListener() {
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        // A pull on the refresh layout reloads posts and both getData requests.
        binding.swipeRefresh.init {
            refreshData()
        }

        // The item is picked by the last clicked position and updated only when it holds the
        // synced dynamic.
        LiveEventBus.get("action_sync.item", ConversationById::class.java).observe(this){
            if (it != null) {
                Log.e("更新item",it.toString())
                topicsContentAdapter?.data?.getOrNull(position)?.takeIf { d -> d.id == it.id }.also {dataDta->
                    dataDta?.followStatus = it.followStatus
                    // The event's counts are stored as strings, the form the like and collect
                    // handlers parse back with toInt.
                    dataDta?.likeNum = it.likeNum.toString()
                    dataDta?.isLike = it.isLike
                    dataDta?.commentsNum = it.commentsNum.toString()
                    dataDta?.collectionNum = it.collectionNum.toString()
                    dataDta?.isCollection = it.isCollection
                }
                topicsContentAdapter?.notifyItemChanged(this.position + (topicsContentAdapter?.headerLayoutCount ?: 0))
            }
        }
    }

    /**
     * Requests page one of recommended posts sorted by sortType, then the plain getData and the
     * one typed community_advertisement; the observers above apply whatever these emit.
     */
    private fun refreshData() {
        //获取帖子
        val dynamicsList = DynamicsList()
        dynamicsList.isRecommend = 1
        dynamicsList.recommendListSortCriteria = sortType
        mViewModel.getDynamicsList(dynamicsList)
        mViewModel.getData()
        mViewModel.getData(type = "community_advertisement")
    }


    /**
     * Builds the fresh lists and adapters before anything else in this method refers to them.
     */
    override fun initData() {
        topicSquareList = mutableListOf()
        topicContentList = mutableListOf()
        focusTopicsSquaresAdapter = FocusTopicsSquaresAdapter()
        topicsContentAdapter = FocusTopicsContentAdapter()

        topicsContentAdapter?.loadMoreModule?.run {
            // The callback always carries type 0 to loadMoreListener.
            setOnLoadMoreListener(LoadMoreCallback(0, loadMoreListener))
        }

        // position indexes adapter.data, so header views are not counted here.
        topicsContentAdapter?.setOnItemClickListener { adapterd, view, position ->
            val item = adapterd.data[position] as? DynamicsInfo
            DynamicDetailsActivity.start(activity, item?.id)
            // Saved after starting the details screen so that the action_sync.item event sent on
            // return can find this row.
            this.position= position

        }

        topicsContentAdapter?.setOnPreviewFiles(object : FocusTopicsContentAdapter.OnPreviewFile{
            override fun previewVideo(urls: List<String?>, position: Int) {
                if (urls.isNotEmpty()) {
                    // Only the first URL is played, and an empty list opens nothing.
                    GrowthTutorialVideoPlayActivity.start(requireContext(), "", urls[0])
                }
            }

            override fun previewImage(urls: List<String?>, position: Int) {
                // Storage permission is requested through the shared helper before the images open
                // at the clicked index.
                getStoragePermissionAndPreviewImg(requireActivity(), position, urls)
            }

        })
        //点赞等接口
        topicsContentAdapter?.setOnItemChildClickListener { adapteread, view, position ->
            data = adapteread.data[position] as? DynamicsInfo
            this.position= position

            when(view.id){
                R.id.headPortrait->{
                    MyDynamicActivity.start(context,data?.userId)

                }
                R.id.fabulousCon->{
                    this.position = position
                    saveUserLike = SaveUserLike()
                    saveUserLike?.objectId = data?.id.toString()
                    saveUserLike?.objectType = 1
                    saveUserLike?.userId = AccountHelper.userId
                    // A liked post sends type 0; otherwise the icon animates and type 1 is sent.
                    if (data?.isLike == true) {
                        saveUserLike?.type = 0
                    } else {
                        view.findViewById<ImageView>(R.id.fabulousImg).startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserLike?.type = 1
                    }
                    //点赞接口，type--类型 0取消点赞 1点赞；objectType--点赞类型
                    mViewModel.saveUserLike(saveUserLike?.objectId, saveUserLike?.objectType, saveUserLike?.type, saveUserLike?.userId)

                }
                R.id.collectionCon->{//收藏
                    collectionPosition = position
                    saveUserCollection = SaveUserCollection()
                    saveUserCollection?.dynamicsId = data?.id
                    // Same toggle for collection, sent with the current AccountHelper.userId.
                    if (data?.isCollection == true) {
                        saveUserCollection?.type = 0//收藏类型：0.取消收藏；1:收藏
                    } else {
                        view.findViewById<ImageView>(R.id.collectionImg).startAnimation(AnimationUtils().startScaleAnimation())
                        saveUserCollection?.type = 1
                    }
                    mViewModel.saveUserCollection(saveUserCollection?.dynamicsId, saveUserCollection?.type, AccountHelper.userId)
                }
                R.id.tvFollow->{//关注
                    // followStatus 1 or 2 asks for confirmation first; any other value, null
                    // included, sends the same follow request at once.
                    if(data?.followStatus==1||data?.followStatus==2){

                        MessageDialog()
                            .setMessage("确定要取消关注吗？")
                            .setTitle("温馨提示")
                            .isCancelable(false)
                            .setLeftBtn("取消") { it.dismiss() }
                            .setRightBtn("确定") {
                                it.dismiss()
                                mViewModel.saveOrUpdateFollow(UpdateFollow().apply {
                                    focusUserId = data?.userId

                                })
                            }.show(childFragmentManager, "MessageDialog")
                    }else{

                        mViewModel.saveOrUpdateFollow(UpdateFollow().apply {
                            focusUserId = data?.userId

                        })
                    }
                }
                // Opens the topic the post belongs to, by its conversationId.
                R.id.topicConstraintLayout->{

                    val item = adapteread.data[position] as? DynamicsInfo
                    activity?.also{
                        TopicDetailsActivity.start(it,item?.conversationId)
                    }
                }
            }
        }

        // Attaches topicsContentAdapter to the post list through RvUtils.
        RvUtils.with(context)
            .adapter(topicsContentAdapter)
            .into(binding.topicContentRecyclerView)

        // addHeaderView appends, so on screen the banner comes first, then the topic grid and
        // tabs, then the empty view.
        footerBanner = FragmentFocusTopicsBannerBinding.inflate(layoutInflater, binding.topicContentRecyclerView, false)
        footerBanner?.root?.let {
            topicsContentAdapter?.addHeaderView(it)
        }

        footer = FragmentFocusTopicsRecyclerviewBinding.inflate(layoutInflater,
            binding.topicContentRecyclerView,
            false)
        footer?.root?.let {
            topicsContentAdapter?.addHeaderView(it)
        }

        // Wires the sort tabs on the footer binding just created.
        footer?.initRadio()

        // The empty view becomes the last header only when initEmpty produced a binding; it stays
        // above the posts instead of replacing them.
        initEmpty()
        emptyBinding?.root?.let {
            topicsContentAdapter?.addHeaderView(it)
        }

         footer?.allTipTv?.setOnClickListener {
             activity?.also {
                 TopicSquareActivity.start(it)
             }
         }

        focusTopicsSquaresAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = focusTopicsSquaresAdapter?.data?.get(position)
            activity?.also{
                TopicDetailsActivity.start(it,item?.id)
            }
        }

        // The floating button opens TopicDynamicActivity.
        binding.floatingActionButton.setOnClickListener {
            activity?.also{
                TopicDynamicActivity.start(it)
            }
        }
        if (!loadData) {
            initListener()
            loadData = true
        }
    }


    /**
     * Switches the sort between hot (1) and newest (2), swapping the selection marks and the group
     * background, then reloads.
     */
    fun FragmentFocusTopicsRecyclerviewBinding.initRadio(){
        rbHot.setOnClickListener {
            // A click on the tab already selected returns early, so it sends no duplicate request.
            if (currentSelectTab == 1) return@setOnClickListener
            currentSelectTab = 1
            this.ivSelect1.visibility = View.VISIBLE
            imgSelectBg1.visibility = View.VISIBLE
            this.ivSelect2.visibility = View.GONE
            imgSelectBg2.visibility = View.GONE
            rgSort.setBackgroundResource(R.mipmap.ic_recommend_tab_right_bg)
            sortType = 1
            // The spinner is set by hand because this refresh does not come from a pull gesture.
            binding.swipeRefresh.isRefreshing = true
            refreshData()
        }

        rbNewest.setOnClickListener {
            if (currentSelectTab == 2) return@setOnClickListener
            currentSelectTab = 2
            this.ivSelect1.visibility = View.GONE
            imgSelectBg1.visibility = View.GONE
            this.ivSelect2.visibility = View.VISIBLE
            imgSelectBg2.visibility = View.VISIBLE
            rgSort.setBackgroundResource(R.mipmap.ic_recommend_tab_left_bg)
            sortType = 2
            binding.swipeRefresh.isRefreshing = true
            refreshData()
        }
    }

    //用于在屏幕上真正可见的时候处理逻辑
    private var lastVisibilityState = false
    /**
     * Main-thread handler that runs the visibility checks queued by drawListener.
     */
    private var handler= Handler(Looper.getMainLooper())
    /**
     * Each frame drawn in the fragment's view tree triggers a fresh real-visibility check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //每次绘制后检查一次真实可见状态
        view.viewTreeObserver.addOnDrawListener(drawListener)
    }
    /**
     * Posting delays the check until after the current draw pass; many queued checks report a
     * change only once, because the runnable compares against lastVisibilityState.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        handler.post(visibilityCheckRunnable)
    }
    /**
     * Removing pending callbacks stops any queued check from running after the view is gone.
     */
    override fun onDestroyView() {
        // The view is already detached here; the listener sits on its window's observer.
        activity?.window?.decorView?.viewTreeObserver?.removeOnDrawListener(drawListener)
        handler.removeCallbacks(visibilityCheckRunnable)
        super.onDestroyView()
    }
    /**
     * Calls onRealVisibilityChanged only on a change, so one visible period gives exactly one
     * onPageStart and one onPageEnd.
     */
    private val visibilityCheckRunnable = Runnable {
        val currentState = isFragmentReallyDisplayed(this)
        if (currentState != lastVisibilityState) {
            lastVisibilityState = currentState
            onRealVisibilityChanged(currentState)
        }
    }
    /**
     * Pairs StatService.onPageStart and onPageEnd under the page name "FocusTopicsFragment".
     */
    private fun onRealVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            Log.e("qqzzxx","FocusTopicsFragment真正显示在屏幕上")
            StatService.onPageStart(context, "FocusTopicsFragment");
        } else {
            Log.e("qqzzxx","FocusTopicsFragment从屏幕上消失")
            StatService.onPageEnd(context, "FocusTopicsFragment");
        }
    }

    /**
     * Needs the fragment added, not detached, not hidden and resumed, and then a view that passes
     * the visibility checks below.
     */
    fun isFragmentReallyDisplayed(fragment: Fragment): Boolean {
        if (!fragment.isAdded || fragment.isDetached || fragment.isHidden || !fragment.isResumed) return false
        val view = fragment.view ?: return false
        // An alpha of 0.01 or less, or a zero width or height, counts as not displayed.
        if (view.visibility != View.VISIBLE || !view.isAttachedToWindow || view.alpha <= 0.01f || view.width <= 0 || view.height <= 0) return false
        return isViewOnScreen(view)
    }


    /**
     * Checks whether the view's rectangle overlaps the screen: on a 1080-pixel-wide screen, a view
     * whose left edge sits at 1080 (say, a page swiped aside) gives viewLeft < screenWidth false
     * and counts as off screen.
     */
    private fun isViewOnScreen(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val viewLeft = location[0]
        val viewTop = location[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height

        return viewRight > 0 && viewLeft < screenWidth && viewBottom > 0 && viewTop < screenHeight
    }

    //加载更多回调，把类型转交给listener处理
    private class LoadMoreCallback(val type: Int, val listener: (Int) -> Unit) : OnLoadMoreListener {
        /**
         * The list adapter's load-more hook; it forwards the type stored at construction.
         */
        override fun onLoadMore() {
            onLoadMore(type)
        }

        /**
         * Hands the type to the listener lambda, which runs the next-page request.
         */
        fun onLoadMore(type: Int) {
            listener.invoke(type)
        }
    }


}
