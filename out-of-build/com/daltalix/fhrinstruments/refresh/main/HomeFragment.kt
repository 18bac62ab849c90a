/*
 * Runs a home screen fragment that loads home data through HomePageViewModel, shows a pregnancy,
 * baby or pre-pregnancy header above a growth-content list, and plays inline video and audio in
 * that list. initDataVB sets up pull-to-refresh, the search and floating visit buttons, requests
 * data and installs the header into babyGrowAdapter. observe then reacts to view model LiveData
 * and event-bus messages: it updates homeMainAdapter, fills the header through setTopViewData and
 * rebuilds the growth list through mergeData and bgRvSetData. A scroll listener picks which video
 * row plays, working through CustomManager's shared player map. A single MediaPlayer and a
 * one-second Handler ticker handle audio rows and write progress back into babyGrowItemInfo, while
 * lifecycle callbacks pause animation, audio and video and restart refreshes on resume or when the
 * fragment is shown again.
 */
package com.daltalix.fhrinstruments.refresh.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.perfectdata.ImproveMenstrualInfoActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.TextViewMoreUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.calculateColors
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.databinding.FragmentHomeRefreshBinding
import com.daltalix.fhrinstruments.databinding.HomeInoculationItemBinding
import com.daltalix.fhrinstruments.main.adapter.HomeMainAdapter
import com.daltalix.fhrinstruments.main.bean.BabyGrowItemInfo
import com.daltalix.fhrinstruments.main.bean.GrowthHintListInfo
import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import com.daltalix.fhrinstruments.main.bean.MainPageUserInfo
import com.daltalix.fhrinstruments.main.bean.ReservationInfoMiniPBean
import com.daltalix.fhrinstruments.main.grow.NewBabyGrowActivity
import com.daltalix.fhrinstruments.main.grow.adapter.BabyGrowAdapter
import com.daltalix.fhrinstruments.main.grow.holder.RecyclerItemNormalHolder
import com.daltalix.fhrinstruments.main.grow.playertype.CustomManager
import com.daltalix.fhrinstruments.main.grow.playertype.MultiSampleVideo
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.GlobalSearchActivity
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.bean.VisitsIsCannelMsg
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Inflates FragmentHomeRefreshBinding through the base class and gets HomePageViewModel from
 * viewModelClass; the annotation marks the whole fragment as replaced by HomeComposeFragment.
 */
@Deprecated("废弃", ReplaceWith(expression = "HomeComposeFragment"))
class HomeFragment : BaseNewVMFragment<FragmentHomeRefreshBinding, HomePageViewModel>(FragmentHomeRefreshBinding::inflate) {


    /**
     * Binding of the header view that initBgRV adds to babyGrowAdapter; it is lateinit, so
     * setTopViewData, bgRvSetData and startAnimation must not touch it before initDataVB assigns
     * it.
     */
    lateinit var topBinding: HomeInoculationItemBinding



    /**
     * Adapter for the home item list; it gets the activity lifecycle rather than the fragment's,
     * and the observers below write into it by index or by item type.
     */
    val homeMainAdapter by lazy {
        HomeMainAdapter(requireActivity().lifecycle)
    }
    /**
     * lazyLoad needs both isViewCreate and isViewVisible; the first is set once in initDataVB, the
     * second follows setUserVisibleHint.
     */
    private var isViewCreate = false
    private var isViewVisible = false

    /**
     * Hospital id passed to getData; read once in initDataVB from the key-value store, falling
     * back to the account's pregnancy info and then to an empty string.
     */
    private lateinit var hospitalId: String

    /**
     * Last non-null reservation from reservationCountData; the floating visit button's click reads
     * appid, path and extData from it.
     */
    var reservationInfo: ReservationInfoMiniPBean? = null
    /**
     * The like, collection and follow observers in observe read saveUserLike, position,
     * collectionPosition, followPosition, followUserId and saveUserCollection to find the row to
     * update; nothing in this class assigns them, so they must be set before the matching LiveData
     * fires.
     */
    var saveUserLike: SaveUserLike? = null
    var position = 0
    var collectionPosition = 0
    var followPosition = 0
    var followUserId: String? = null
    var saveUserCollection: SaveUserCollection? = null
    /**
     * Current home item list; each mainHomeBeanLiveData emission replaces it and appends one
     * placeholder item before handing it to homeMainAdapter.
     */
    var mainHomeBeanList: MutableList<MainHomeBean>? = null
    /**
     * Set only from the HOME_DATA_REFRENSH event; while it is true, onResume skips
     * getUserInfoRefreshTask.
     */
    private var isHidden = false

    /**
     * onBackPressed passes this key to CustomManager.backFromWindowFull; the scroll listener
     * manages autoplay only while it equals the literal string "null", its initial value.
     */
    var fullKey: String = "null"

    /**
     * Fetus background animation, loaded on first use; startAnimation and stopAnimation touch it
     * only when lastAnimStatus is true.
     */
    val animation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), com.daltalix.common.R.anim.home_fetus_bg_anim)
    }

    /**
     * setTopViewData sets this true for the status 0 header and false for status 1, 3 and 4;
     * bgRvSetData and the lifecycle callbacks use it to decide whether the animation runs.
     */
    var lastAnimStatus: Boolean = false
    /**
     * Set back to true on the header's next frame after each main data update.
     */
    var lastHalfScaleFirst = true

    private var babyGrowItemInfo: BabyGrowItemInfo? = null //播放的当前item data
    /**
     * Adapter for the growth list in bgContentRecycleView; it holds the two header views added in
     * initBgRV, so an adapter position is the data index plus headerLayoutCount.
     */
    private val babyGrowAdapter by lazy{
        BabyGrowAdapter(isHome = true)
    }
    /**
     * mergeData copies the maximum week count here for status 0 data; it stays -1 until then,
     * which keeps bgRvSetData from computing seek bar colours.
     */
    private var maxWeeks: Int = -1

    /**
     * Spacer header added under topBinding in initBgRV; mergeData shows it only for status 0.
     */
    private var textView: TextView? = null

    //语音播放
    private var isPlayAudio = false
    /**
     * One MediaPlayer shared by all audio rows; initPlayer creates it on first use, resets it when
     * a different audio row is chosen and sets it back to null when a call fails.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the last status 1 description text built in setTopViewData; the other statuses build
     * their text in local variables.
     */
    var ssp = SpannableStringBuilder()

    override fun viewModelClass(): Class<HomePageViewModel> = HomePageViewModel::class.java

    /**
     * Adapter position the scroll listener last started; -4 equals RecyclerView.NO_POSITION (-1)
     * minus 3, the same value the listener writes when no video row is fully visible, so it
     * matches no real row.
     */
    var playingPosition = -4

    /**
     * Runs once per view creation: sets up visit button visibility, the status bar, the hospital
     * id, pull-to-refresh and search, requests data, then builds the growth list with its header.
     */
    override fun FragmentHomeRefreshBinding.initDataVB() {
        Log.i(TAG, "home fragment init data")
        // Requested before the floating button is hidden on the next line; reservationCountData
        // later shows it again when a reservation exists.
        mViewModel.getPendingVisitCount()
        binding.floatingVisits.visibility = View.GONE
        //动态实时检测im到诊
        LiveEventBus.get("real_time_push_iscannel", VisitsIsCannelMsg::class.java)
            .observe(this@HomeFragment) { visitsIsCannelMsg ->
                binding.floatingVisits.visibility = if (visitsIsCannelMsg.iscannel) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        // Together with isViewVisible, this lets lazyLoad refresh only after the view exists.
        isViewCreate = true
        StatusBarUtils.setTranslucentBar(
            activity?.window, true, false, isLight = true
        )
        mainHomeBeanList = ArrayList()
        // The empty-string default keeps hospitalId non-null for the isBlank check below.
        hospitalId = MMKVTools.decode("key_hospital_id", "")
        if (hospitalId.isBlank()) { hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: "" }

        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // A pull refresh turns off nested scrolling of the growth list; the refreshEnd observer
        // turns it back on.
        binding.srlRefresh.setOnRefreshListener {
            binding.bgContentRecycleView.isNestedScrollingEnabled = false
            getData()
        }

        getData() //请求主页接口;

        setFloatingClick()

        // Inflated with the fragment's layoutInflater and no parent; initBgRV then adds its root
        // as the first header of babyGrowAdapter.
        val inoculationBinding = HomeInoculationItemBinding.inflate(layoutInflater)
        topBinding = inoculationBinding

        initBgRV(binding, topBinding)

        binding.flSearch?.setOnClickListener {
        }

        // Opens the search screen only when the fragment still has a context.
        binding.llGlobalSearch?.setOnClickListener {
            context?.let {
                GlobalSearchActivity.startActivity(it)
            }
        }

    }

    /**
     * The floating button does nothing until reservationCountData has delivered a reservation;
     * after that, its appid, path and extData go into a map that is handed to ImJumpUtils with the
     * mini-program URI.
     */
    private fun setFloatingClick() {
        binding.floatingVisits.setFloatingViewClick {
            reservationInfo?.let {
                val parameter: MutableMap<String, Any> = HashMap()
                parameter["appid"] = it.appid
                parameter["path"] = it.path
                parameter["extData"] = it.extData
                ImJumpUtils.jump(
                    "AngelDoctor://MiniProgram",
                    requireContext(),
                    parameter
                )
            }
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the double-tap event; it keeps load-more off
     * on homeMainAdapter, then asks for the pending visit count and the main data for hospitalId.
     */
    private fun getData() {
        homeMainAdapter.loadMoreModule.isEnableLoadMore = false
        homeMainAdapter.loadMoreModule.isAutoLoadMore = false //自动加载更多
        homeMainAdapter.loadMoreModule.preLoadNumber = 0 //距离底部多少个的时候触发
        mViewModel.getPendingVisitCount()
        mViewModel.getMainData(hospitalId)
    }

    /**
     * Registers the LiveData and event-bus observers with this fragment as lifecycle owner.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun observe() {
        super.observe()
        // Audio rows post their BabyGrowItemInfo here, and any other payload is ignored; audioPath
        // is stored first because onPause later passes it to stop, and initPlayer then starts,
        // switches or pauses playback.
        LiveEventBus.get<Any>("baby_grow_video_action_home").observe(this) {
            if (it is BabyGrowItemInfo){
                audioPath = it.content
                initPlayer(it)
            }
        }
        // A null count hides the floating visit button; a non-null one shows it and keeps the
        // reservation for the click handler.
        mViewModel.reservationCountData.observe(this) {
            if (null != it) {
                binding.floatingVisits.visibility = View.VISIBLE
                reservationInfo = it
            } else {
                binding.floatingVisits.visibility = View.GONE
            }
        }
        // Each emission makes mainHomeBeanList the emitted list itself, then adds an itemType 15
        // placeholder to that same list before the adapter gets it.
        mViewModel.mainHomeBeanLiveData.observe(this) {
            Log.i(TAG, "main home bean live data: ${it.toJson()}")
            mainHomeBeanList = it
            val holderData = MainHomeBean().apply {
                itemType = 15
            }
            mainHomeBeanList?.add(holderData)
            homeMainAdapter.setNewInstance(mainHomeBeanList)
            // The placeholder was just added, so the list has at least one item and get(0) does
            // not throw; with an empty server list, element 0 is the placeholder itself.
            val mainHomeBean = mainHomeBeanList?.get(0)
            if (mainHomeBean != null) {
                Log.i(TAG, "top view data: ${mainHomeBean.toJsonStr()}")
                // setTopViewData runs before bgRvSetData so that lastAnimStatus already reflects
                // the new status when bgRvSetData's posted block reads it.
                setTopViewData(topBinding, mainHomeBean)
                // An empty text hides tvBabyRemindExp; its bottom padding is then cleared.
                setBabyGrowMoreExpText(topBinding, SpannableString(""))
                val view = topBinding.tvBabyRemindExp
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                topBinding.root.post {
                    lastHalfScaleFirst = true
                }

                bgRvSetData(mainHomeBean)
            }
        }

        // Stops the pull-refresh spinner and restores the nested scrolling that the refresh
        // listener turned off.
        mViewModel.refreshEnd.observe(this) {
            binding?.srlRefresh?.StopRefresh()
            binding?.bgContentRecycleView?.isNestedScrollingEnabled = true
        }
        // These event-driven reloads call getMainData without hospitalId, unlike getData.
        LiveEventBus.get("refresh.main.pregnancy.info", Int::class.java).observe(this) {
            mViewModel.getMainData() //刷新页面
        }
        LiveEventBus.get<Any>("action.save.save_monitor_success").observe(this) {
            mViewModel.getMainData() //刷新页面
        }
        // A null payload is ignored; any Boolean, true or false, reloads the data.
        LiveEventBus.get("refresh_inspection_detail", Boolean::class.java)
            .observe(this) {
                //检验报告
                if (it != null) {
                    mViewModel.getMainData()
                }
            }

        //双击首页tab后 刷新页面
        LiveEventBus.get<Any>("liveevent_key_home_bt_double_click_refresh_api")
            .observe(this) {
                // The spinner is turned on by hand because this refresh does not start from a pull
                // gesture.
                binding?.srlRefresh?.isRefreshing = true
                getData()
            }

        // The emitted value is not used: the row at position gets saveUserLike's type, and the
        // same object is posted again to FOCUS_COMMON_LIKE for other observers.
        mViewModel.saveUserLikeLiveData.observe(this){
            homeMainAdapter.setNewValue(position,saveUserLike?.type)
            LiveEventBus.get<Any?>("FOCUS_COMMON_LIKE").post(saveUserLike)
        }

        // Unlike the like and collection observers, this one uses the emitted follow state;
        // followPosition and followUserId tell the adapter which row to change.
        mViewModel.updateFollowLiveData.observe(this) {
            homeMainAdapter.setFollowState(followPosition, it?.follow, followUserId)
        }
        // Works like the like observer: collectionPosition and saveUserCollection choose the row,
        // and the object is posted again to FOCUS_COMMON_COLLECT.
        mViewModel.saveUserCollectionLiveData.observe(this){
            homeMainAdapter.setNewValueCollection(collectionPosition,saveUserCollection?.type)
            LiveEventBus.get<Any?>("FOCUS_COMMON_COLLECT").post(saveUserCollection)
        }
        // Copies the member page lists into the first itemType 4 item and sets its isUpdate flag;
        // if no such item exists nothing is copied, but setList still refreshes the adapter with
        // the current list.
        mViewModel.memberHomePageData.observe(this) {
            val mainHomeNewBean: MainHomeBean? = mainHomeBeanList?.firstOrNull { mainHomeBean ->
                mainHomeBean.itemType == 4
            }
            mainHomeNewBean?.memberExclusive?.apply {
                commodityLists = it?.commodityLists//精品推荐
            }
            mainHomeNewBean?.memberExclusive?.apply {
                doctorTeam = it?.doctorTeam
            }
            mainHomeNewBean?.memberExclusive?.apply {
                userGroupList = it?.userGroupList
            }
            mainHomeNewBean?.memberExclusive?.apply {
                vipDoctorInfo = it?.vipDoctorInfo
            }
            mainHomeNewBean?.memberExclusive?.apply {
                isUpdate = true
            }
            homeMainAdapter.setList(mainHomeBeanList)
        }
        // The task lists go to two different items: schemeTasks to the first itemType 18 item and
        // mkRuleTasks to the first itemType 8 item; a missing item is skipped, then the whole
        // adapter rebinds.
        mViewModel.mUserInfoRefreshTask.observe(this) {
            val mainHomeNewBean: MainHomeBean? = mainHomeBeanList?.firstOrNull { mainHomeBean ->
                mainHomeBean.itemType == 18
            }
            mainHomeNewBean?.memberExclusive?.apply {
                schemeTaskList = it?.schemeTasks//刷新任务
            }
            val mainHomeKnowBean: MainHomeBean? = mainHomeBeanList?.firstOrNull { mainHomeBean ->
                mainHomeBean.itemType == 8
            }
            mainHomeKnowBean?.memberExclusive?.apply {
                mainTaskInfoList = it?.mkRuleTasks//刷新任务
            }
            homeMainAdapter.notifyDataSetChanged()
        }

        // Applies a collection change made elsewhere to every itemType 7 row with the same
        // dynamics id; type 1 marks it collected and adds one to the count, and any other type,
        // null included, clears the mark and subtracts one.
        LiveEventBus.get("HOME_COMMON_COLLECT", SaveUserCollection::class.java).observe(this){
            homeMainAdapter.data.forEachIndexed { index, mainHomeBean ->
                if(mainHomeBean.itemType ==7 && mainHomeBean.dynamicsInfo.id == it.dynamicsId){
                    mainHomeBean.dynamicsInfo.isCollection = it.type?.toInt() == 1
                    if(it.type?.toInt() == 1){
                        // The count is kept as a string and a null count counts as 0, so "12"
                        // becomes "13" and null becomes "1".
                        mainHomeBean.dynamicsInfo.collectionNum = ((mainHomeBean.dynamicsInfo.collectionNum?:"0").toInt() + 1).toString()
                    }else{
                        mainHomeBean.dynamicsInfo.collectionNum = ((mainHomeBean.dynamicsInfo.collectionNum?:"0").toInt() - 1).toString()
                    }
                    homeMainAdapter.notifyItemChanged(index)
                }
            }
        }

        // Same rule for likes, matched on objectId; likeNum has no null fallback, and a
        // non-numeric value makes toInt throw.
        LiveEventBus.get("HOME_COMMON_LIKE", SaveUserLike::class.java).observe(this){
            homeMainAdapter.data.forEachIndexed { index, mainHomeBean ->
                if(mainHomeBean.itemType ==7 && mainHomeBean.dynamicsInfo.id == it.objectId){
                    mainHomeBean.dynamicsInfo.isLike = it.type?.toInt() == 1
                    if(it.type?.toInt() == 1){
                        mainHomeBean.dynamicsInfo.likeNum = (mainHomeBean.dynamicsInfo.likeNum.toInt() + 1).toString()
                    }else{
                        mainHomeBean.dynamicsInfo.likeNum = (mainHomeBean.dynamicsInfo.likeNum.toInt() - 1).toString()
                    }
                    homeMainAdapter.notifyItemChanged(index)
                }
            }
        }

        // The payload is cast to Boolean; any other type makes the cast throw.
        LiveEventBus.get<Any>("HOME_DATA_REFRENSH").observe(this){
            isHidden = it as Boolean
        }


    }
    /**
     * The pager reports visibility here; becoming visible tries lazyLoad, while becoming invisible
     * only clears the flag.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isViewVisible = true
            lazyLoad()
        } else {
            isViewVisible = false
        }
    }

    /**
     * 此方法的执行需要 上面两个布尔值都为true
     */
    private fun lazyLoad() {
        // A visible signal that arrives before initDataVB has run does nothing; only a later
        // visible signal refreshes.
        if (isViewCreate && isViewVisible) {
            refreshData()
        }
    }

    /**
     * Re-applies the translucent light status bar, reloads the main data and shows the refresh
     * spinner, which refreshEnd hides again.
     */
    private fun refreshData() {
        StatusBarUtils.setTranslucentBar(
            activity?.window, true, false, isLight = true
        )
        mViewModel.getMainData()
        binding?.srlRefresh?.isRefreshing = true
    }

    /**
     * When the fragment is shown again after being hidden, this calls onResume directly so the
     * task refresh and the fetus animation restart; hiding does nothing extra here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogCommon.w("onHiddenChanged",hidden.toString())
        if (hidden.not()) {// !hidden
            StatusBarUtils.setTranslucentBar(
                activity?.window, true, false, isLight = true
            )
            onResume()
        }
    }



    /**
     * Must run after topBinding is assigned. It adds the header root and then a 15 dp spacer as a
     * second header, so the order of these two calls decides what appears above the growth rows.
     */
    fun initBgRV(binding: FragmentHomeRefreshBinding, topView: HomeInoculationItemBinding) {

        RvUtils.with(context)
            .adapter(babyGrowAdapter)//适配器
            .itemDecoration(
                TypeItemDecoration(
                    (20).toPx(),
                    intArrayOf(0),
                    (10).toPx(),
                    (30).toPx()
                )
            )
            .into(binding.bgContentRecycleView)

        //setHeaderView
        babyGrowAdapter.addHeaderView(topView.root)

        // The spacer gets a white background with rounded bottom corners, so it closes the header
        // card.
        textView = TextView(context).apply {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        textView?.setHeight((15.toFloat()).dp2px())
        textView?.setBackgroundResource(com.daltalix.im.R.drawable.bg_white_16_bottom_round)

        // addHeaderView gives the spacer layout params from its header container, which the check
        // below needs.
        babyGrowAdapter.addHeaderView(textView!!)

        val layoutParams1 = textView?.layoutParams
        val layoutParams2 = topView.tvBabyRemindExp.layoutParams
        // The spacer takes the same left and right margins as tvBabyRemindExp so the two line up;
        // any other params types leave the margins unchanged.
        if (layoutParams1 is LinearLayout.LayoutParams && layoutParams2 is ConstraintLayout.LayoutParams) {
            layoutParams1.leftMargin = layoutParams2.leftMargin
            layoutParams1.rightMargin = layoutParams2.rightMargin
        }

        // Removing the listener first keeps a single registration if initBgRV runs more than once.
        binding.bgContentRecycleView.removeOnScrollListener(scrollListener)
        binding.bgContentRecycleView.addOnScrollListener(scrollListener)
    }
    /**
     * Autoplays the last fully visible video row: it pauses the other tagged players, resumes or
     * keeps the one for that row, and starts the holder's player when none is active for it. With
     * no video row fully visible, it pauses all players and releases those scrolled off screen.
     */
    var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Autoplay handling is skipped unless fullKey still holds the string "null".
            if (fullKey == "null") {
                var firstVisibleItem: Int = -1
                val manager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                // Only completely visible rows are candidates, so a half-visible video never
                // starts.
                val firstItemPosition: Int = manager.findFirstCompletelyVisibleItemPosition()
                val lastItemPosition: Int = manager.findLastCompletelyVisibleItemPosition()

                // the last fully visible video item wins
                for (i in firstItemPosition..lastItemPosition) {
                    val holder: RecyclerView.ViewHolder? =
                        recyclerView.findViewHolderForAdapterPosition(i)
                    if (holder != null && holder is RecyclerItemNormalHolder) {
                        firstVisibleItem = i
                    }
                }
                if (firstVisibleItem != -1) {
                    val holder: RecyclerView.ViewHolder? =
                        recyclerView.findViewHolderForAdapterPosition(firstVisibleItem)
                    // isPreList ends true when the manager already has a player for this position
                    // that it resumed or that is playing, and then no new start is needed.
                    if (holder != null && holder is RecyclerItemNormalHolder) {
                        var isPreList: Boolean = false
                        val map = CustomManager.instance()
                        for ((k, value) in map.entries) {
                            val key = k
                            val playPosition: Int = value.playPosition
                            // Only players tagged with RecyclerItemNormalHolder's tag are handled;
                            // other entries in the shared map are left alone.
                            if (value.playTag.equals(RecyclerItemNormalHolder.TAG)) {
                                val holderItem: RecyclerItemNormalHolder =
                                    holder as RecyclerItemNormalHolder
                                // The state below is read from the chosen holder's own player, not
                                // from the map entry.
                                val playerView: MultiSampleVideo =
                                    holderItem.gsyVideoPlayer
                                // Any tagged player for a different position is paused, so among
                                // tagged players only the chosen row keeps playing.
                                if (playPosition != firstVisibleItem) {
                                    value.onPause(key)
                                } else {
                                    // 5: paused, 6: playback completed
                                    if (playerView.currentState == 5 || playerView.currentState == 6) {
                                        isPreList = true
                                        value.onResume(key)
                                    } else {
                                        isPreList = playerView.gsyVideoManager.isPlaying
                                    }
                                }
                            }
                        }
                        // Starting is also skipped when playingPosition already equals this row,
                        // so repeated scroll callbacks do not restart the same video.
                        if (!isPreList) {
                            val holderV2: RecyclerItemNormalHolder =
                                holder as RecyclerItemNormalHolder
                            val playerView: MultiSampleVideo =
                                holderV2.gsyVideoPlayer
                            if (playingPosition != firstVisibleItem) {
                                // playingPosition takes the player's own playPosition, and
                                // startPlayLogic then begins playback.
                                playingPosition =
                                    playerView.playPosition
                                playerView.startPlayLogic()
                            }
                        }
                    }
                } else {
                    // No fully visible video: resetting to -4 makes the next fully visible video
                    // row count as new.
                    playingPosition =
                        RecyclerView.NO_POSITION - 3
                    // Unlike the check above, partly visible rows count here, so a player is
                    // released only when its row is entirely off screen.
                    val firstItem: Int = manager.findFirstVisibleItemPosition()
                    val lastItem: Int = manager.findLastVisibleItemPosition()
                    val map = CustomManager.instance()
                    // Keys are collected first so the map is not changed while its entries are
                    // being iterated.
                    val needRemove: MutableList<String> = ArrayList()
                    for ((k, value) in map.entries) {
                        val key = k
                        val playPosition: Int = value.playPosition
                        value.onPause(key)
                        if (value.playTag.equals(RecyclerItemNormalHolder.TAG)) {
                            // Example: with visible rows 3 to 6, a player at position 8 is
                            // released and queued for removal, while one at position 5 is only
                            // paused.
                            if (firstItem > playPosition || playPosition > lastItem) {
                                CustomManager.releaseAllVideos(key)
                                needRemove.add(key)
                            }
                        }
                    }
                    if (!needRemove.isEmpty()) {
                        for (remove in needRemove) {
                            map.remove(remove)
                        }
                        // After the removals the adapter rebinds so the rows whose players were
                        // released draw again.
                        babyGrowAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the growth list from mainPageUserInfo; a null item or null user info leaves the
     * list unchanged.
     */
    fun bgRvSetData(item: MainHomeBean?) {
        item?.mainPageUserInfo?.let {
            val list = mergeData(it.newDescribes, it)
            // mergeData on the line above updates maxWeeks for status 0 data, so this check sees
            // the new value; other statuses keep whatever value was stored before.
            if (maxWeeks > 0) {
                babyGrowAdapter.seekBarColors = seekBarColors(maxWeeks)
            }
            babyGrowAdapter.setNewInstance(list) //更新数据
            // Runs after the list lays out; the guard returns if the fragment was detached or the
            // activity destroyed in the meantime, before topBinding views are touched.
            binding.bgContentRecycleView.post {
                if (!isAdded || requireActivity().isDestroyed) return@post
                // The pregnancy header animates and gives tvBabyRemindExp top-only rounded
                // corners; other headers stop the animation and use fully rounded corners.
                if (lastAnimStatus) {
                    topBinding.ivFetusBg.startAnimation(animation)
                    topBinding.tvBabyRemindExp.setBackgroundResource(com.daltalix.im.R.drawable.bg_white_16_top_round)
                } else {
                    topBinding.ivFetusBg.clearAnimation()
                    topBinding.tvBabyRemindExp.setBackgroundResource(com.daltalix.common.R.drawable.bg_white_16_round)
                }
            }
        }
    }

    /**
     * Colours run from F9A4BC to DA2A5B and come from calculateColors, with maxWeek as its count
     * argument.
     */
    private fun seekBarColors(maxWeek: Int): ArrayList<String> {
        return calculateColors("F9A4BC", "DA2A5B", maxWeek)
    }

    /**
     * Fills the header for four status values: 0 and 1 show fetus or baby measurements and a
     * description, while 3 and 4 show the pre-pregnancy cycle card or a prompt to complete
     * personal info. Other statuses get only the resets at the top.
     */
    @SuppressLint("SetTextI18n")
    fun setTopViewData(binding: HomeInoculationItemBinding, item: MainHomeBean) {
        val mainPageUserInfo = item.mainPageUserInfo

        // Clicks are turned back on at every call because the status 3 and 4 fallback at the end
        // turns them off.
        binding.content.isEnabled = true
        binding.content.setOnClickListener {
            clickBabyGrow(mainPageUserInfo)
        }
        binding.tvBabyRemind.visibility = View.VISIBLE
        binding.tvBabyRemind.isEnabled = true
        binding.tvBabyRemind.setOnClickListener {
            clickBabyGrow(mainPageUserInfo)
        }
        // Shared resets; each branch below turns on only the views it needs.
        binding.llToImprove.visibility = View.INVISIBLE
        binding.tvGuideTips.visibility = View.GONE
        binding.groupNoPregnant.visibility = View.GONE

        // A null mainPageUserInfo fails this test and the status 3 and 4 test, so only the resets
        // above apply; inside this branch mainPageUserInfo is known to be non-null.
        if (mainPageUserInfo?.status in 0..1) {
            binding.groupFetusGrow.visibility =
                if (mainPageUserInfo.status == 1) View.GONE else View.VISIBLE
            if (mainPageUserInfo.status == 0) {
                // The week picks the fetus picture and is capped at 40: "42" becomes 40 and a null
                // week becomes 0, giving icon_fetus40 and icon_fetus0.
                val value = mainPageUserInfo.pregnantWeek?.toInt()?.let {
                    if (it > 40) 40 else it
                } ?: 0
                binding.ivFetusContent.setImageResource(getFetusImageRes(value))
                (binding.ivBg.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.END
                }
                binding.ivBg.setImageResource(R.mipmap.home_huaiyun)
                binding.ivBg1.setImageResource(R.mipmap.home_beiyun_top_bg_huaiyun)
                binding.ivFetusBg.startAnimation(animation)
                // Records that the animation is running so bgRvSetData and onResume restart it.
                lastAnimStatus = true
            } else {
                binding.ivBg1.setImageResource(R.mipmap.home_beiyun_top_bg_beiyun)
                binding.ivBg.setImageResource(com.daltalix.common.R.mipmap.home_yishengyu)
                (binding.ivBg.layoutParams as? FrameLayout.LayoutParams)?.run {
                    gravity = Gravity.END
                }
                binding.ivFetusBg.clearAnimation()
                lastAnimStatus = false
            }


            // Built as number, unit, extra days or months, then today's date in brackets; Calendar
            // months start at 0, hence the + 1. Example: week "12" and day 3 give 12周+3天 followed
            // by the date.
            binding.tvBabyAge.text = SpanUtils()
                .append(
                    if (mainPageUserInfo.status == 0) {
                        mainPageUserInfo.pregnantWeek ?: "0"
                    } else {
                        mainPageUserInfo.babyYear ?: "0"
                    }
                )
                .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF5B83))
                .setBold()
                .append(
                    if (mainPageUserInfo.status == 0) {
                        "周"
                    } else {
                        "岁"
                    }
                )
                .setBold()
                .append(
                    if (mainPageUserInfo.status == 0) {
                        "+${mainPageUserInfo.pregnantDay ?: 0}天"
                    } else {
                        "+${mainPageUserInfo.babyMonth ?: "0"}月"
                    }
                )
                .setFontSize(16, true)
                .append(Calendar.getInstance().let {
                    " (${(it[Calendar.MONTH] + 1)}月${it[Calendar.DAY_OF_MONTH]}日)"
                })
                .setFontSize(15, true)
                .create()


            // Only the pregnancy status shows the days-to-birth line; a null bornDay leaves the
            // number empty.
            binding.tvBirthday.visibility =
                if (mainPageUserInfo.status == 1) View.GONE else View.VISIBLE
            binding.tvBirthday.text = String.format("距离出生还有%s天", mainPageUserInfo.bornDay ?: "")

            // The weight unit follows the status, g for status 0 and kg for status 1; a null
            // weight shows 0.0.
            binding.tvBabyWeight.text = SpanUtils()
                .append("体重 ")
                .append(mainPageUserInfo.weight ?: "0.0")
                .setForegroundColor(getCol(com.daltalix.common.R.color.color_333333))
                .setFontSize(14, true)
                .setBold()
                .append(
                    if (mainPageUserInfo.status == 0) {
                        " g"
                    } else {
                        " kg"
                    }
                )
                .setFontSize(12, true)
                .create()

            // A null or empty height switches both the label and the value to topHipLength.
            val isTopHip =
                mainPageUserInfo.height.isNullOrEmpty()//isNullOrEmpty  为空或长度为0时 为true
            binding.tvBabyHeight.text = SpanUtils()
                .append(
                    if (isTopHip) {
                        "顶臀长 "
                    } else {
                        "身长 "
                    }
                )
                .append(
                    if (isTopHip) {
                        mainPageUserInfo.topHipLength ?: "0"
                    } else {
                        mainPageUserInfo.height ?: "0"
                    }
                )
                .setForegroundColor(getCol(com.daltalix.common.R.color.color_333333))
                .setFontSize(14, true)
                .setBold()
                .append(
                    if (mainPageUserInfo.status == 0) {
                        " mm"
                    } else {
                        " cm"
                    }
                )
                .setFontSize(12, true)
                .create()


            // Head circumference shows only for status 1 with a non-empty head value; otherwise
            // the text is empty.
            binding.tvBabyHead.text = if (mainPageUserInfo.status == 1) {
                if (TextUtils.isEmpty(mainPageUserInfo.head)) {
                    ""
                } else {
                    SpanUtils()
                        .append("头围 ")
                        .append(mainPageUserInfo.head ?: "")
                        .setForegroundColor(getCol(com.daltalix.common.R.color.color_333333))
                        .setFontSize(14, true)
                        .setBold()
                        .append(" cm")
                        .setFontSize(12, true)
                        .create()
                }
            } else {
                ""
            }
            binding.tvNotPregnant.visibility = View.GONE
            binding.groupNoPregnant.visibility = View.GONE
            binding.babyGroup.visibility = View.VISIBLE

            if (mainPageUserInfo.status == 0) {
                // Uses the content of the first pregnantDescribes entry, or an empty string when
                // there is none.
                val describeText = if (mainPageUserInfo.pregnantDescribes?.isNotEmpty() == true) {
                    mainPageUserInfo.pregnantDescribes?.let { it[0].content } ?: ""
                } else ""

                // The bold black 40 px style covers the first six characters of the label;
                // setBabyGrowMore later draws the icon over its leading space.
                val sso = SpannableStringBuilder(" 胎宝宝变化： ").append(describeText)
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF000000"))
                val sizeSpan = AbsoluteSizeSpan(40)
                val styleSpan = StyleSpan(Typeface.BOLD)
                sso.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                sso.setSpan(sizeSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                sso.setSpan(styleSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                // The same spanned text goes to tvBabyRemind through TextViewMoreUtils and into
                // spannableStringExp through setBabyGrowMore.
                TextViewMoreUtils.showBabyGrowMore(
                    binding.tvBabyRemind,
                    sso,
                    2,
                    "...查看全部",
                    8,
                    moreColor = R.mipmap.baby_pregnant
                )

                setBabyGrowMore(sso, R.mipmap.baby_pregnant)
            } else if (mainPageUserInfo.status == 1) {
                val describeText = if (mainPageUserInfo.alreadyDescribes?.isNotEmpty() == true) {
                    mainPageUserInfo.alreadyDescribes?.let { it[0].content } ?: ""
                } else ""

                // Kept in the ssp field rather than a local, but built from alreadyDescribes the
                // same way as the status 0 text.
                ssp = SpannableStringBuilder(" 宝宝变化： ")
                    .append(describeText)
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF000000"))
                val sizeSpan = AbsoluteSizeSpan(40)
                val styleSpan = StyleSpan(Typeface.BOLD)
                ssp.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ssp.setSpan(sizeSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ssp.setSpan(styleSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                TextViewMoreUtils.showBabyGrowMore(
                    binding.tvBabyRemind,
                    ssp,
                    2,
                    "...查看全部",
                    8,
                    moreColor = R.mipmap.baby_pregnant
                )
                setBabyGrowMore(ssp, R.mipmap.baby_pregnant)
            }
            // The posted requestLayout makes tvBabyRemind measure again after the spanned text has
            // been set.
            binding.tvBabyRemind.post {
                binding.tvBabyRemind.requestLayout()
            }
        } else if (mainPageUserInfo?.status == 4 || mainPageUserInfo?.status == 3) {
            binding.ivFetusBg.clearAnimation()
            binding.babyGroup.visibility = View.GONE
            binding.groupNoPregnant.visibility = View.VISIBLE
            binding.groupFetusGrow.visibility = View.GONE
            binding.tvBirthday.visibility = View.GONE

            binding.ivBg1.setImageResource(R.mipmap.home_beiyun_top_bg_beiyun)
            binding.ivBg.setImageResource(R.mipmap.home_beiyun)
            (binding.ivBg.layoutParams as? FrameLayout.LayoutParams)?.run {
                gravity = Gravity.START
            }
            // Content of the first prepareDescribes entry, or empty; used only in the resultCode 0
            // path.
            val describeText =
                if (mainPageUserInfo.prepareDescribes?.isNotEmpty() == true) mainPageUserInfo.prepareDescribes?.let { it[0].content }
                    ?: "" else ""
            lastAnimStatus = false
            // resultCode 0 fills the cycle card and returns early; a null result or any other code
            // falls through to the complete-your-info prompt below.
            mainPageUserInfo.menstrualPhaseResult?.let {
                if (it.resultCode == 0) {
                    // Records app-wide that the pre-pregnancy info is complete; the fallback below
                    // sets it back to false.
                    BaseApplication.isHomeBeiyunInfoImprove = true

                    binding.tvCurDateStr.visibility = View.VISIBLE
                    binding.tvNotPregnant.visibility = View.VISIBLE
                    binding.tvNowTime.visibility = View.VISIBLE
                    binding.llToImprove.visibility = View.INVISIBLE
                    // A null pregnancyRate shows ? followed by %.
                    binding.tvChanceOfPregnancy.text =
                        SpanUtils().append(it.pregnancyRate ?: "?").append("%")
                            .setFontSize(13, true).create()

                    val todayCalendar = Calendar.getInstance()
                    val todayStr =
                        (todayCalendar[Calendar.MONTH] + 1).toString() + "月" + todayCalendar[Calendar.DAY_OF_MONTH] + "日"
                    val nextOvulationTimeStr: String
                    var nOvulationDayMinusDay = 0L
                    // ovulation flag 1 and the ovulation day is tomorrow
                    var isDayBeforeOvulation = false
                    var noOvulationDate = false
                    // ovulationDate is parsed with the yyyy-MM-dd HH:mm:ss pattern; without a
                    // date, the next-ovulation texts stay empty and noOvulationDate is set.
                    val dateStr = it.ovulationDate
                    if (dateStr != null) {
                        val mx = DateUtil.getFormatTimeLong(dateStr, "yyyy-MM-dd HH:mm:ss")
                        val nextOvulationTime = Calendar.getInstance()
                        nextOvulationTime.timeInMillis = mx
                        nextOvulationTimeStr =
                            (nextOvulationTime[Calendar.MONTH] + 1).toString() + "月" + nextOvulationTime[Calendar.DAY_OF_MONTH] + "日"

                        // Day difference from today to the ovulation date, as computed by
                        // DateUtil; with ovulation flag 1 and a difference of exactly 1, the
                        // period 3 branch shows the day-before message.
                        nOvulationDayMinusDay =
                            DateUtil.calculateDaysBetween(todayCalendar, nextOvulationTime)
                        isDayBeforeOvulation = it.ovulationFlag == 1 && nOvulationDayMinusDay == 1L
                    } else {
                        nextOvulationTimeStr = ""
                        noOvulationDate = true
                    }
                    // A predicted cycle shows the guide tips and puts the predicted label into
                    // tvCurDateStr; otherwise the tips keep their space as INVISIBLE and the label
                    // is empty.
                    val status: String = if (it.predictedCycle == true) {
                        binding.tvGuideTips.visibility = View.VISIBLE
                        "预测"
                    } else {
                        binding.tvGuideTips.visibility = View.INVISIBLE
                        ""
                    }
                    // Each period sets the head icon, the accent colour of the pregnancy rate and
                    // tips, and the three texts; periods 1 and 5 use #FF406F, periods 2 to 4 use
                    // #E043FB.
                    when (it.period) {
                        1 -> { //1:经期；2:卵泡期
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#FF406F"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#FF406F"))

                            binding.tvCurDateStr.text = "$status"
                            binding.tvNotPregnant.text =
                                SpanUtils().append("经期第").append("${it.dayInPhase}")
                                    .setForegroundColor(Color.parseColor("#FF406F"))
                                    .setFontSize(24, true)
                                    .append("天").append("（$todayStr）").setFontSize(13, true)
                                    .create()

                            // Without an ovulation date the next-ovulation line is empty.
                            binding.tvNowTime.text = if (noOvulationDate) {
                                ""
                            } else {
                                "预测下个排卵日$nextOvulationTimeStr"
                            }
                        }

                        2 -> { //1:经期；2:卵泡期
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun_type234)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#E043FB"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#E043FB"))

                            binding.tvCurDateStr.text = "$status"
                            binding.tvNotPregnant.text =
                                SpanUtils().append("卵泡期")
                                    .append("（$todayStr）").setFontSize(13, true)
                                    .create()
                            // Period 2 shows DateUtil's day count in large accent text.
                            binding.tvNowTime.text = if (noOvulationDate) {
                                ""
                            } else {
                                SpanUtils()
                                    .append("距离排卵日还有").append("$nOvulationDayMinusDay")
                                    .setForegroundColor(Color.parseColor("#FF406F"))
                                    .setFontSize(24, true)
                                    .append("天")
                                    .create()
                            }
                        }

                        3 -> { //3:排卵期,4:排卵日;
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun_type234)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#E043FB"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#E043FB"))

                            binding.tvCurDateStr.text = "$status"
                            binding.tvNotPregnant.text =
                                SpanUtils().append("排卵期第").append("${it.dayInPhase}")
                                    .setForegroundColor(Color.parseColor("#FF406F"))
                                    .setFontSize(24, true)
                                    .append("天").append("（$todayStr）").setFontSize(13, true)
                                    .create()

                            // Flag 2 is checked before the day-before case.
                            if ((it.ovulationFlag == 2)) {
                                binding.tvNowTime.text = "仍处于易孕期"
                            } else {
                                if (isDayBeforeOvulation) {
                                    binding.tvNowTime.text = "排卵日前一天怀孕率最高"
                                } else {
                                    binding.tvNowTime.text = "已进入易孕期"
                                }
                            }
                        }

                        4 -> {
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun_type234)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#E043FB"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#E043FB"))

                            binding.tvCurDateStr.text = "$status"
                            binding.tvNotPregnant.text =
                                SpanUtils()
                                    .append("排卵日").append("（$todayStr）").setFontSize(13, true)
                                    .create()
                            binding.tvNowTime.text = "预测今天是排卵日"
                        }

                        5 -> {
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun_type5)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#FF406F"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#FF406F"))

                            binding.tvCurDateStr.text = "$status"
                            binding.tvNotPregnant.text =
                                SpanUtils().append("黄体期第").append("${it.dayInPhase}")
                                    .setForegroundColor(Color.parseColor("#FF406F"))
                                    .setFontSize(24, true)
                                    .append("天").append("（$todayStr）").setFontSize(13, true)
                                    .create()
                            binding.tvNowTime.text = "易孕期已过"
                        }

                        else -> {
                            // Any other period sets only the icon and colours; the three texts
                            // keep what was set before.
                            binding.ivHeadBeiyun.setImageResource(R.mipmap.ic_home_head_beiyun)
                            binding.tvChanceOfPregnancy.setTextColor(Color.parseColor("#E043FB"))
                            binding.tvBeiyuntips.setTextColor(Color.parseColor("#E043FB"))
                        }
                    }


                    // Periods 3 and 4 use purple corner ring images; every other period uses the
                    // default set.
                    when (it.period) {
                        3, 4 -> {
                            binding.ivBYlt.setImageResource(R.mipmap.ic_home_head_beiyun_ring_lt_purple)
                            binding.ivBYlb.setImageResource(R.mipmap.ic_home_head_beiyun_ring_lb_purple)
                            binding.ivBYrt.setImageResource(R.mipmap.ic_home_head_beiyun_ring_rt_purple)
                            binding.ivBYrb.setImageResource(R.mipmap.ic_home_head_beiyun_ring_rb_purple)
                        }

                        else -> {
                            binding.ivBYlt.setImageResource(R.mipmap.ic_home_head_beiyun_ring_lt)
                            binding.ivBYlb.setImageResource(R.mipmap.ic_home_head_beiyun_ring_lb)
                            binding.ivBYrt.setImageResource(R.mipmap.ic_home_head_beiyun_ring_rt)
                            binding.ivBYrb.setImageResource(R.mipmap.ic_home_head_beiyun_ring_rb)

                        }
                    }

                    // Same label span pattern as the pregnancy header, applied to the
                    // pre-pregnancy reminder.
                    val sso = SpannableStringBuilder(" 备孕提醒： ").append(describeText)
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF000000"))
                    val styleSpan = StyleSpan(Typeface.BOLD)
                    val sizeSpan = AbsoluteSizeSpan(40)
                    sso.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    sso.setSpan(styleSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    sso.setSpan(sizeSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    TextViewMoreUtils.showBabyGrowMore(
                        binding.tvBabyRemind,
                        sso,
                        2,
                        "...查看全部",
                        8,
                        moreColor = R.mipmap.baby_pregnant
                    )

                    setBabyGrowMore(sso, R.mipmap.baby_pregnant)

                    // Returning here skips the fallback, which would turn off header clicks.
                    return
                }
            }
            // Reached for a null menstrualPhaseResult or a resultCode other than 0: cycle texts
            // are hidden and the improve prompt is shown.
            BaseApplication.isHomeBeiyunInfoImprove = false
            binding.tvCurDateStr.visibility = View.GONE
            binding.tvNotPregnant.visibility = View.GONE
            binding.tvNowTime.visibility = View.GONE
            binding.tvGuideTips.visibility = View.GONE
            binding.llToImprove.visibility = View.VISIBLE
            binding.tvImproveTips.text =
                SpanUtils().append("完善个人信息").append(" 查看更精准的备孕指导")
                    .setFontSize(13, true).setForegroundColor(Color.parseColor("#333333")).create()

            binding.tvChanceOfPregnancy.text =
                SpanUtils().append(mainPageUserInfo.menstrualPhaseResult?.pregnancyRate ?: "?")
                    .append("%").setFontSize(13, true).create()
            // Opens the info completion screen with argument 0.
            binding.btntoImprove.setOnClickListener {
                ImproveMenstrualInfoActivity.start(requireContext(), 0)
            }
            // Header clicks are turned off here; the next setTopViewData call turns them back on
            // at its start.
            binding.tvBabyRemind.isEnabled = false
            binding.content.isEnabled = false
            binding.tvBabyRemind.visibility = View.GONE
        }
    }

    /**
     * Routes a header tap by status: 0 opens the growth screen at the pregnancy week with 1 as
     * third argument, 1 uses babyWeek and babyType, and 3 and 4 open the calendar; any other
     * status or null info does nothing.
     */
    fun clickBabyGrow(info: MainPageUserInfo?) {
        info?.let {
            when (it.status) {
                0 -> {
                    // A null week opens nothing, and a non-numeric week opens week 0.
                    it.pregnantWeek?.let { week ->
                        NewBabyGrowActivity.start(context, week.toIntOrNull()?:0, 1)
                    }
                }
                1 -> {
                    NewBabyGrowActivity.start(context, it.babyWeek, it.babyType)
                }
                3, 4 -> {
                    GoodPregnancyCalendarActivity.start(requireContext())
                }
            }
        }
    }

    /**
     * Looks up, at run time, the mipmap named icon_fetus plus level; getIdentifier returns 0 when
     * no such resource exists.
     */
    private fun getFetusImageRes(level: Int): Int {
        val res = requireContext().resources
        val imgName = "icon_fetus$level"
        return res.getIdentifier(imgName, "mipmap", context?.packageName)
    }

    /**
     * Flattens the growth pages into rows for babyGrowAdapter: type 0 titles and each page's hint
     * items, with isBottom on the last one. For status 0, a type 6 summary row replaces the first
     * title and first item, and a type 7 row follows the first page.
     */
    fun mergeData(
        pageItems: List<GrowthHintListInfo>?,
        mainPageUserInfo: MainPageUserInfo
    ): List<BabyGrowItemInfo> {
        if (mainPageUserInfo.status == 0) textView?.visibility = View.VISIBLE else textView?.visibility =
            View.GONE

        val groupedItems: MutableList<BabyGrowItemInfo> = ArrayList()
        groupedItems.clear()

        // Example for status 0 with page A of three items and page B of two: summary, A2, A3, type
        // 7, B title, B1, B2. position is the list index at insertion, so A2 is 1, B title 4 and
        // B2 6, while the summary and type 7 rows keep their default position.
        pageItems?.forEachIndexed { i, page ->
            if (!(i == 0 && mainPageUserInfo.status == 0)) {//移除占位栏
                val title = BabyGrowItemInfo().apply {
                    this.type = 0
                    this.title = page.title
                    this.position = groupedItems.size
                    this.isTitleTop = true
                }
                groupedItems.add(title)// 添加标题
            }
            val size = page.growthHintList?.size ?: 0
            page.growthHintList?.forEachIndexed { index, item ->
                if (i == 0 && index == 0 && mainPageUserInfo.status == 0) {//取顶部信息
                    val grow = BabyGrowItemInfo().apply {
                        this.type = 6
                        // The summary takes week, height, topHipLength and weight from
                        // mainPageUserInfo rather than from the hint item.
                        this.weeks = mainPageUserInfo.pregnantWeek?.toInt()
                        this.height = mainPageUserInfo.height
                        this.topHipLength = mainPageUserInfo.topHipLength
                        this.weight = mainPageUserInfo.weight
                    }
                    // Set only here, so maxWeeks changes only for status 0 data whose first page
                    // has at least one hint item.
                    maxWeeks = mainPageUserInfo.maxWeeks

                    // The first hint item's content becomes the summary icon only when that item
                    // has type 2.
                    page.growthHintList?.get(0)?.apply {
                        if (this.type == 2) {
                            grow.topBabyIcon = this.content
                        }
                    }
                    groupedItems.add(grow)
                } else {
                    groupedItems.add(BabyGrowItemInfo().apply {
                        this.type = item.type
                        this.title = item.title
                        this.content = item.content
                        this.duration = item.duration
                        this.fileType = item.fileType
                        this.imageUrl = item.imageUrl
                        this.clickCount = item.clickCount
                        this.contentName = item.contentName
                        // isBottom marks the last hint of each page; size counts every item of the
                        // page, including a first item turned into the summary.
                        this.isBottom = (index == size - 1)
                        // position equals the index this row gets in the returned list, which is
                        // how onPause and the audio ticker find the row in babyGrowAdapter data.
                        this.position = groupedItems.size
                    })
                }
            }
            if (i == 0 && mainPageUserInfo.status == 0){
                groupedItems.add(BabyGrowItemInfo().apply {
                    this.type = 7
                })
            }
        }
        return groupedItems
    }

    /**
     * Stores in spannableStringExp a copy of text with the drawable res drawn bottom-aligned over
     * its first character.
     */
    fun setBabyGrowMore(text: CharSequence, res: Int) {
        val imageSpan = ImageSpan(requireContext(), res, DynamicDrawableSpan.ALIGN_BOTTOM)
        spannableStringExp = SpannableString(text)
        spannableStringExp!!.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    var spannableStringExp: SpannableString? = null
    /**
     * tvBabyRemindExp is shown only when text is non-empty.
     */
    fun setBabyGrowMoreExpText(binding: HomeInoculationItemBinding, text: SpannableString) {
        binding.tvBabyRemindExp.text = text
        if (TextUtils.isEmpty(text)) {
            binding.tvBabyRemindExp.visibility = View.GONE
        } else {
            binding.tvBabyRemindExp.visibility = View.VISIBLE
        }

    }



    /**
     * If CustomManager leaves a full-screen player for fullKey, the back press is consumed;
     * otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        LogCommon.d(">>>>>>>>>>>4", "full key: $fullKey")
        if (CustomManager.backFromWindowFull(requireContext(), fullKey)) return true
        return super.onBackPressed()
    }

    /**
     * Cancels the fetus animation only when the current header uses it.
     */
    fun stopAnimation() {
        if (lastAnimStatus) {
            animation.cancel()
        }
    }

    /**
     * Waits 300 ms in a new MainScope before starting the animation again on topBinding's fetus
     * background.
     */
    fun startAnimation() {
        if (lastAnimStatus) {
            MainScope().launch {
                delay(300)
                topBinding.ivFetusBg.startAnimation(animation)
            }
        }
    }

    /**
     * Skips the task refresh while the HOME_DATA_REFRENSH event last reported true, but always
     * tries to restart the animation.
     */
    override fun onResume() {
        super.onResume()
        if(isHidden.not()){
            mViewModel.getUserInfoRefreshTask()
        }
        LogCommon.d(">>>>>", "home fragment onResume() ")
        startAnimation()
    }

    /**
     * Stops the animation, ends audio playback and pauses every video when the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        LogCommon.d(">>>>>", "home fragment onPause() ")
        stopAnimation()
        try {
            // The current audio item and its adapter copy are marked not playing and the row is
            // redrawn before the player stops; any exception is only logged.
            if (isPlayAudio) {
                babyGrowItemInfo?.isPlayAudio = false
                babyGrowItemInfo?.position?.let {
                    // The stored position is a data index, so it indexes babyGrowAdapter data
                    // directly, without the header offset.
                    val info = babyGrowAdapter.data[it.toInt()] as BabyGrowItemInfo
                    info.isPlayAudio = false
                    babyGrowAdapter.updateAudio(it.toInt(), info)
                }

                // stop prepares the player again with audioPath, so initPlayer can reuse it.
                stop(audioPath)
            }
        } catch (e: Exception) {
            Log.e(TAG, "on pause play error: ${e.message}")
        }

        CustomManager.onPauseAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomManager.clearAllVideo()
    }
    /**
     * handler and runnable form the audio progress ticker; initPlayer posts runnable when playback
     * starts.
     */
    var handler = Handler()
    var runnable: Runnable = object : Runnable {
        // Copies the player's position and duration into babyGrowItemInfo, with the position
        // formatted by DateUtil, then redraws that row. It runs again every 1000 ms while
        // isPlayAudio is true and stops once stop or a pause in initPlayer clears that flag.
        override fun run() {
            try {
                if (mediaPlayer == null) return
                var time  ="00:00"
                mediaPlayer?.let {
                    time = DateUtil.convertToMinutesSeconds(it.currentPosition.toLong())
                }
                babyGrowItemInfo?.apply {
                    durationTime = time
                    currentPosition = mediaPlayer?.currentPosition
                    audioDuration = mediaPlayer?.duration
                    isPlayAudio = babyGrowItemInfo?.isPlayAudio
                }

                babyGrowItemInfo?.position?.let {
                    // The data index plus the header count gives the adapter position: with the
                    // two headers, data index 5 redraws adapter position 7.
                    babyGrowAdapter.notifyItemChanged(it.toInt() + babyGrowAdapter.headerLayoutCount)
                }

                if (isPlayAudio) {
                    handler.postDelayed(this, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun getBabyGrowItemInfo(): BabyGrowItemInfo? {
        return babyGrowItemInfo
    }

    fun setBabyGrowItemInfo(babyGrowItemInfo: BabyGrowItemInfo?) {
        this.babyGrowItemInfo = babyGrowItemInfo
    }

    /**
     * Toggles playback for item. The first call creates and prepares a player for item.content; a
     * different content stops the ticker and resets the player to the new source; the same content
     * reuses it. A stopped player then seeks to item.currentPosition and starts, and a playing one
     * is paused.
     */
    private fun initPlayer(item: BabyGrowItemInfo) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(item.content ?: "")
                mediaPlayer?.prepare()
                mediaPlayer?.isLooping = false
            } else if (babyGrowItemInfo != null && babyGrowItemInfo?.content != item.content) {
                // The ticker is removed before switching so it does not write the new player's
                // progress into the old item.
                handler.removeCallbacks(runnable)
                this.babyGrowItemInfo?.isPlayAudio = false
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(item.content ?: "")
                mediaPlayer?.prepare()
            }

            // Example: tapping the playing item again reaches the else branch and pauses it;
            // tapping it while paused resumes from its saved currentPosition.
            if (mediaPlayer != null && !(mediaPlayer?.isPlaying == true)) {

                mediaPlayer?.seekTo(item.currentPosition ?: 0)
                mediaPlayer?.start()

                isPlayAudio = true
                item.isPlayAudio = true
                // The item becomes babyGrowItemInfo only when playback starts, so runnable and
                // onPause act on it.
                babyGrowItemInfo = item
                handler.post(runnable)
            } else {
                isPlayAudio = false

                this.babyGrowItemInfo?.isPlayAudio = false

                mediaPlayer?.pause()
            }
        } catch (e: Exception) {
            // On any failure the player is released and cleared, so the next call builds a new
            // one.
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            isPlayAudio = false
        }
    }
    /**
     * Stops playback and prepares path again, leaving the player ready for the next start; setting
     * isPlayAudio to false ends the ticker on its next run, and errors are only printed.
     */
    fun stop(path: String?) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.prepare()
                isPlayAudio = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Content of the last audio item posted on baby_grow_video_action_home; onPause passes it to
     * stop.
     */
    private var audioPath: String? = null

    companion object {
        /**
         * Log tag for this fragment's Log calls.
         */
        private const val TAG = "HomeFragment"
    }
}
