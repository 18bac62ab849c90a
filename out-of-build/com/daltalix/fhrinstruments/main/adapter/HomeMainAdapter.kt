/*
 * Renders the home page as a list of mixed rows. Each MainHomeBean carries an itemType, the init
 * block maps that type to a layout, and convert dispatches on it to bind banners, tool grids, task
 * strips, course cards and a prenatal-check reminder card. Each section reuses one lazily created
 * inner adapter, so every bind attaches that adapter to the row's RecyclerView again and replaces
 * its data. Clicks leave through JumpUtils, activity start helpers, LRouter or LiveEventBus, and
 * some share the imported lastClickTime for an 800 ms debounce. The history DAOs stay null until
 * onAttachedToRecyclerView calls initHistory, and the like, follow and collection setters change a
 * row's dynamicsInfo in place and refresh it.
 */
package com.daltalix.fhrinstruments.main.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.CommodityLists
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserCollection
import com.daltalix.fhrinstruments.contentcommunity.bean.SaveUserLike
import com.daltalix.fhrinstruments.databinding.HomeItemImportantToolsListBinding
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.healthplan.check.NewCheckPlanActivity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity
import com.daltalix.fhrinstruments.homehealth.weight.utils.GridItemDecoration
import com.daltalix.fhrinstruments.main.bean.AppVipObstetricRemind
import com.daltalix.fhrinstruments.main.bean.MainHomeBean
import com.daltalix.fhrinstruments.main.bean.MainPageAdv
import com.daltalix.fhrinstruments.main.bean.MainPageDiscounts
import com.daltalix.fhrinstruments.main.bean.MainPageService
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo
import com.daltalix.fhrinstruments.main.bean.MainTools
import com.daltalix.fhrinstruments.main.bean.TutorialEntity
import com.daltalix.fhrinstruments.main.hospital.MainHomeBannerAdapter
import com.daltalix.fhrinstruments.main.hospital.MainHomeLiveBannerAdapter
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.main.mainpage.MainDiscountsAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainServiceAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainShoppingMallAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainTaskAdapter
import com.daltalix.fhrinstruments.main.mainpage.MainToolsAdapter
import com.daltalix.fhrinstruments.main.mainpage.SchemeTaskAdapter
import com.daltalix.fhrinstruments.main.mainpage.VideoCourseAdapter
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryDataDao
import com.daltalix.fhrinstruments.main.me.mypage.MyDatasActivity
import com.daltalix.fhrinstruments.main.tools.HomeToolsMore.HomeToolsMoreActivity
import com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db.HomeToolsMoreDaoUtils
import com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db.HomeToolsMoreDataDao
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialHomeActivity
import com.daltalix.fhrinstruments.main.tutorial.activity.GrowthTutorialVideoPlayActivity
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.db.WatchDaoUtils
import com.daltalix.fhrinstruments.pregnancy.NewVipPregnancyActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.ProductDetailsActivity
import com.daltalix.fhrinstruments.utils.CustomHomeItemlayout
import com.daltalix.kmp.overseas.KMPMainActivity
import com.zhpan.bannerview.BannerViewPager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor's activity is a Lifecycle, not an Activity. Banner rows pass it to
 * setLifecycleRegistry, and when it is null the banners are created without one.
 */
@Deprecated(message = "废弃")
class HomeMainAdapter(var activity: Lifecycle?) :
    BaseMultiItemQuickAdapter<MainHomeBean, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Inner ViewPager2 of the advertisement banner (type 12), captured on each bind so
     * setBannerVpNotScroll can switch its swipe input; it stays null until such a row has been
     * bound.
     */
    var bannerVP: ViewPager2? = null

    /**
     * Inner ViewPager2 of the sugar-control banner (type 25). Like bannerVP, it keeps only the
     * most recently bound view of that type.
     */
    var bannerVP2: ViewPager2? = null

    /**
     * Each child adapter below is one instance per HomeMainAdapter, created on first use. Every
     * bind of its section attaches it to the row's RecyclerView again, swaps its data with
     * setNewInstance and installs a fresh click listener.
     */
    private val taskAdapter by lazy {
        MainTaskAdapter()
    }
    /**
     * Holds the scheme tasks of type 18 rows; taps go through taskJump like the points tasks.
     */
    private val schemeTaskAdapter by lazy {
        SchemeTaskAdapter()
    }

    /**
     * Horizontal list of teaching videos for type 21 rows.
     */
    private val videoCourseAdapter by lazy {
        VideoCourseAdapter()
    }
    /**
     * Five-column tool grid for type 3 rows, holding at most ten cells.
     */
    private val toolsAdapter by lazy {
        MainToolsAdapter()
    }
    /**
     * Two-column package grid for type 9 rows, fed at most two items.
     */
    private val mainShoppingMallAdapter by lazy {
        MainShoppingMallAdapter()
    }

    private val serviceAdapter by lazy {
        MainServiceAdapter()
    }

    /**
     * Horizontal list of welfare offers for type 11 rows.
     */
    private val discountsAdapter by lazy {
        MainDiscountsAdapter()
    }

    /**
     * Registers each itemType with its layout. A row gets data only through a matching branch in
     * convert. Types 1, 14 and 15 have no branch, so those rows show their layout as inflated.
     * Types 4 and 16 share a layout and a binder, and types 12 and 25 share the banner layout.
     */
    init {
        addItemType(1, R.layout.home_inoculation_item)

        //重要工具(孕育)
        addItemType(26, R.layout.home_item_important_tools_list)
        //功能栏
        addItemType(3, R.layout.home_item_navigation_list)
        //VIP产检
        addItemType(4, R.layout.home_item_vip_check)
        //方案任务
        addItemType(18, R.layout.home_scheme_task_item)
        //广告区
        addItemType(12, R.layout.home_item_banner)
        //病历管家和VIP权益卡
        addItemType(19, R.layout.home_item_my_data_doctor_vip)
        //积分任务
        addItemType(8, R.layout.home_task_item)
        //看护直播
        addItemType(20, R.layout.home_item_live_broadcast)
        //看护直播回放
        addItemType(24, R.layout.home_item_live_playback)
        //看护教学视频
        addItemType(21, R.layout.home_item_teaching_videos)
        //看护优选课程
        addItemType(22, R.layout.home_item_premium_courses)
        //看护活动
        addItemType(23, R.layout.home_item_activity)

        //服务空间
        addItemType(10, R.layout.home_vip_item)
        //服务项目
        addItemType(9, R.layout.home_service_item)
        //优惠和福利
        addItemType(11, R.layout.home_discounts_item)
        //产检图片入口
        addItemType(13, R.layout.home_birth_inspection_item)
        //为你推荐标题
        addItemType(14, R.layout.home_recommendation_title_item)
        //holder组件
        addItemType(15, R.layout.home_holer_item)

        //孕期专区
        addItemType(16, R.layout.home_item_vip_check)

        //控糖广告区
        addItemType(25, R.layout.home_item_banner)

    }

    /**
     * Watch-history store used by isHaveData and insterData. It is null until initHistory runs,
     * and every use goes through ?., so history writes made before attachment are dropped.
     */
    var watchHistoryDao: WatchHistoryDataDao? = null
    /**
     * Store for tapped tools in type 3 rows. It is also null until initHistory runs.
     */
    var homeToolsMoreDao: HomeToolsMoreDataDao? = null

    /**
     * Dispatches on itemType, and a type with no branch binds nothing. Several branches return
     * from convert early when their list is null; nothing follows the when, so the return only
     * ends that branch's work.
     */
    override fun convert(holder: BaseViewHolder, item: MainHomeBean) {
        when (item.itemType) {
            20 -> {
                bindLiveBroadcastView(item, holder)
            }
            24 -> {
                bindLivePlaybackView(item, holder)
            }
            21 -> {
                bindCourseVideoView(item, holder)
            }
            22 -> {
                bindPremiumCourseView(item, holder)
            }
            23 -> {
                bindActivityView(item, holder)
            }

            // Shows only the first two intelligent tools. getOrNull turns a missing entry into a
            // null image URL, title and pageUrl instead of throwing.
            26 -> {
                val titleList = item.mainPageEntity.column_home_Intelligent_tools
                val binding = HomeItemImportantToolsListBinding.bind(holder.itemView)
                val tools1 = titleList?.getOrNull(0)
                val tools2 = titleList?.getOrNull(1)
                Glide.with(binding.ivImportant1).load(tools1?.imageUrl).into(binding.ivImportant1)
                Glide.with(binding.ivImportant2).load(tools2?.imageUrl).into(binding.ivImportant2)
                binding.tvtitle1.text = tools1?.name
                binding.tvtitle2.text = tools2?.name
                // Each listener sends two parameters: the user status, defaulting to 4 when
                // missing, and the stored delivery time, or an empty string when there is none.
                binding.llImportant1.setOnClickListener {
                    val paramsTy = HashMap<String, String>()
                    paramsTy["status"] = (item.mainPageUserInfo?.status?:4).toString()
                    paramsTy["deliveryTime"] = AccountHelper.pregnancyInfo?.deliveryTime ?: ""
                    JumpUtils.jump(context, tools1?.pageUrl, params = paramsTy)
                }
                binding.llImportant2.setOnClickListener {
                    val paramsTy = HashMap<String, String>()
                    paramsTy["status"] = (item.mainPageUserInfo?.status?:4).toString()
                    paramsTy["deliveryTime"] = AccountHelper.pregnancyInfo?.deliveryTime ?: ""
                    JumpUtils.jump(context, tools2?.pageUrl, params = paramsTy)
                }

            }
            // Picks the tool list from the user status. 0, 1, 3 and 4 have their own lists; any
            // other value, 2 included, falls back to home_tool_0, and a missing status counts as
            // 4.
            3 -> {
                val status = item?.mainPageUserInfo?.status ?: 4
                val mTools = when (status) {
                    1 -> {
                        item?.mainPageEntity?.home_tool_1
                    }

                    3 -> {
                        item?.mainPageEntity?.home_tool_3
                    }

                    4 -> {
                        item?.mainPageEntity?.home_tool_4
                    }

                    0 -> {
                        item?.mainPageEntity?.home_tool_0
                    }

                    else -> {
                        item?.mainPageEntity?.home_tool_0
                    }
                }
                val toolsRecycler = holder.getView<RecyclerView>(R.id.tools_recycler)
                // A null or empty list hides the recycler. The adapter is still attached and given
                // that list below, so cells from an earlier bind are replaced.
                if (mTools.isNullOrEmpty()) {
                    toolsRecycler.visibility = View.GONE
                } else {
                    toolsRecycler.visibility = View.VISIBLE
                }
                RvUtils.with(context).gridLayout(5).scrollVertical(false).adapter(toolsAdapter)
                    .into(toolsRecycler)
                // Nested scrolling is turned off so the grid does not take scroll gestures from
                // the outer home list.
                toolsRecycler.isNestedScrollingEnabled = false
                LogCommon.d(">>>>>", "工具栏Size: ${mTools?.size}")
                // More than nine tools collapse to the first nine plus a placeholder MainTools
                // flagged isTypeOther, which sits at position 9. With 12 tools the grid shows 9
                // tools and the placeholder: ten cells in two rows of five.
                if ((mTools?.size ?: 0) > 9) {
                    toolsAdapter.setNewInstance(mTools?.take(9)?.toMutableList())
                    toolsAdapter.addData(MainTools().apply { isTypeOther = true })
                } else {
                    toolsAdapter.setNewInstance(mTools?.toMutableList())
                }
                // Uses the imported lastClickTime shared by the debounced handlers, so a tap
                // within 800 ms of the last accepted one is ignored. Taps at 1000 ms and 1500 ms
                // are 500 ms apart, so the second does nothing.
                toolsAdapter.setOnItemClickListener { adapter, view, position ->
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 800L) {
                        lastClickTime = currentTimeMillis
                        // Position 9 exists only when the placeholder was added, so it always
                        // means the more cell. HomeToolsMoreActivity then receives the untrimmed
                        // list together with the status.
                        if (position == 9) {
                            context.let {
                                HomeToolsMoreActivity.start(
                                    it,
                                    item?.mainPageUserInfo?.status ?: 4,
                                    ArrayList(mTools!!)
                                )
                            }
                        } else {
                            // A real tool opens its pageUrl, gets the current time stamped on that
                            // same MainTools object, and is stored through homeToolsMoreDao. The
                            // store does nothing while the DAO is null.
                            val tools = toolsAdapter.data[position] as MainTools
                            JumpUtils.jump(context, tools.pageUrl)
                            tools.timeMillis = System.currentTimeMillis()
                            val mHistoryData = tools

                            homeToolsMoreDao?.insertAll(mHistoryData)
                        }
                    }

                }
            }

            // Points-task strip. With no tasks it is hidden and its adapter emptied; otherwise it
            // is a horizontal list with 10 dp spacing.
            8 -> {
                val clTask = holder.getView<ConstraintLayout>(R.id.cl_task)
                val taskRecycler = holder.getView<RecyclerView>(R.id.task_recycler)
                val tvGold = holder.getView<TextView>(R.id.tvGold)
                clTask.visibility =
                    if (item.memberExclusive.mainTaskInfoList.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (item.memberExclusive.mainTaskInfoList.isNullOrEmpty()) {
                    taskAdapter.setNewInstance(null)
                } else {
                    RvUtils.with(context).also { rv ->
                            if (taskRecycler.itemDecorationCount == 0) {
                                rv.itemDecoration(
                                    LinearLayoutItemDecoration(
                                        10.toPx(),
                                        true
                                    )
                                )
                            }
                        }.oriention(LinearLayoutManager.HORIZONTAL).adapter(taskAdapter)
                        .into(taskRecycler)
                    // Tapping a task is debounced like the tool grid and handed to taskJump.
                    // getItemOrNull ignores a position outside the current data.
                    taskAdapter.setNewInstance(item.memberExclusive.mainTaskInfoList)
                    taskAdapter.setOnItemClickListener { adapter, view, position ->
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 800L) {
                            lastClickTime = currentTimeMillis
                            taskAdapter.getItemOrNull(position)?.let { mainTaskInfo ->
                                taskJump(mainTaskInfo)
                            }
                        }

                    }
                    tvGold.setOnClickListener {
                        val url = Constant.getFullPath("#/todoTask?url=url&token=token&color=1")
                        JumpUtils.jump(context, url)
                    }
                }
            }

            // Sugar-control banner. It shares the type 12 layout but reads home_sugar_control and
            // passes its own ratio-like number to MainHomeBannerAdapter.
            25 -> {
                val mSugarControl = item.home_sugar_control
                val bannerSugar = holder.getView<BannerViewPager<MainPageAdv>>(R.id.banner)
                bannerSugar.isNestedScrollingEnabled = false
                bannerSugar.visibility =
                    if (mSugarControl.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // A null list hides the banner and ends convert. An empty, non-null list is hidden
                // too, but is still passed to create below.
                if (mSugarControl == null) {
                    return
                }
                // The adapter, indicator sizes and lifecycle are set only on the first bind of
                // this view, where create() runs once without data. create(list) runs on every
                // bind and loads the current pages.
                if (bannerSugar.adapter == null) {
                    bannerSugar.apply {
                        setIndicatorHeight(6.toPx())
                        setIndicatorSliderWidth(6.toPx(), 12.toPx())

                    }.setAdapter(MainHomeBannerAdapter(2.6363637f) { _, mainPageAdv ->
                        if (mainPageAdv != null) {
                            JumpUtils.jump(context, mainPageAdv.pageUrl)
                        }

                    })
                    activity?.let { bannerSugar.setLifecycleRegistry(it) }
                    bannerSugar.create()
                }
                bannerSugar.create(mSugarControl)
                // Finds the banner's internal ViewPager2 by the library's vp_main id and keeps it
                // in bannerVP2 for setBannerVpNotScroll.
                bannerVP2 = bannerSugar.findViewById<ViewPager2>(com.zhpan.bannerview.R.id.vp_main)
            }

            // Home advertisement banner. It follows the same steps as type 25 with
            // home_advertisement and a different number for MainHomeBannerAdapter, and keeps its
            // pager in bannerVP.
            12 -> {
                val mAds = item.home_advertisement
                val bannerHome = holder.getView<BannerViewPager<MainPageAdv>>(R.id.banner)
                bannerHome.visibility =
                    if (mAds.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                if (mAds == null) {
                    return
                }
                if (bannerHome.adapter == null) {
                    bannerHome.apply {
                        setIndicatorHeight(6.toPx())
                        setIndicatorSliderWidth(6.toPx(), 12.toPx())

                    }.setAdapter(MainHomeBannerAdapter(2.6846154f) { _, mainPageAdv ->
                        if (mainPageAdv != null) {
                            JumpUtils.jump(context, mainPageAdv.pageUrl)
                        }

                    })
                    activity?.let { bannerHome.setLifecycleRegistry(it) }
                    bannerHome.create()
                }
                bannerHome.create(mAds)
                bannerVP = bannerHome.findViewById<ViewPager2>(com.zhpan.bannerview.R.id.vp_main)
            }

            // VIP prenatal-check card; type 16 rows use the same builder.
            4 -> {
                builderVipObstetricRemindView(item, holder)
            }
            //vip专属卡
            10 -> {
                // Service space shows up to three images from home_service, each with corners
                // rounded to 8 dp; entries after the third are ignored.
                val mServiceSpace = item.home_service

                val idServiceVip = holder.getView<ImageView>(R.id.iv_service_space)
                val idServiceVip2 = holder.getView<ImageView>(R.id.iv_service_space2)
                val idServiceVip3 = holder.getView<ImageView>(R.id.iv_service_space3)
                val idServiceVipTop = holder.getView<ConstraintLayout>(R.id.cl_vip)
                // An empty list hides the card and then loads no images. A null list hides it and
                // returns.
                idServiceVipTop.visibility =
                    if (mServiceSpace.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (mServiceSpace == null) {
                    return
                }
                idServiceVip.visibility =
                    if (mServiceSpace.isNullOrEmpty()) View.GONE else View.VISIBLE
                // With two entries, images 1 and 2 are shown and image 3 is hidden; with three or
                // more, all three are shown.
                idServiceVip2.visibility =
                    if (mServiceSpace.size > 1) View.VISIBLE else View.GONE
                idServiceVip3.visibility =
                    if (mServiceSpace.size > 2) View.VISIBLE else View.GONE
                //只处理前三项
                for ((index, serviceSpace) in mServiceSpace.withIndex()) {
                    if (index <= 2) {
                        val bitmapTransform =
                            RequestOptions.bitmapTransform(RoundedCorners(dp2px(8f)))
                        // The else branch maps index 0 to the first view; indexes 1 and 2 go to
                        // the other two.
                        val view = when (index) {
                            1 -> {
                                idServiceVip2
                            }

                            2 -> {
                                idServiceVip3
                            }

                            else -> {
                                idServiceVip
                            }
                        }

                        Glide.with(context).asBitmap()
                            .load(serviceSpace.imageUrl)
                            .apply(bitmapTransform)
                            .into(view)
                    }
                }
                // Each listener reads its entry with getOrNull at click time, so a view with no
                // entry does nothing. The entry's description is passed to the opened page as its
                // title.
                idServiceVip.setOnClickListener {
                    mServiceSpace.getOrNull(0)?.let {
                        JumpUtils.jump(context, it.pageUrl, title = it.description)
                    }
                }
                idServiceVip2.setOnClickListener {
                    mServiceSpace.getOrNull(1)?.let {
                        JumpUtils.jump(context, it.pageUrl, title = it.description)
                    }
                }
                idServiceVip3.setOnClickListener {
                    mServiceSpace.getOrNull(2)?.let {
                        JumpUtils.jump(context, it.pageUrl, title = it.description)
                    }
                }
            }

            //优惠和福利
            11 -> {
                // Welfare offers form a horizontal list with 10 dp spacing, filled with
                // home_welfare as it is; this branch has no empty check and no hidden state.
                val discountsRecycler = holder.getView<RecyclerView>(R.id.discounts_recycler)
                RvUtils.with(context).also { rv ->
                        if (discountsRecycler.itemDecorationCount == 0) {
                            rv.itemDecoration(
                                LinearLayoutItemDecoration(
                                    10.toPx(),
                                    true
                                )
                            )
                        }
                    }.oriention(LinearLayoutManager.HORIZONTAL).adapter(discountsAdapter)
                    .into(discountsRecycler)
                discountsAdapter.setNewInstance(item.home_welfare)
                discountsAdapter.setOnItemClickListener { adapter, view, position ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // Debounced through lastClickTime. The cast requires every item in
                    // discountsAdapter to be a MainPageDiscounts.
                    if (currentTimeMillis - lastClickTime > 800L) {
                        lastClickTime = currentTimeMillis
                        JumpUtils.jump(context, (discountsAdapter.data[position] as MainPageDiscounts).pageUrl)
                    }
                }
            }

            // Service packages. The recycler is set up through RvUtils twice; the last chain adds
            // a 10 dp grid decoration once and ends with mainShoppingMallAdapter in two columns.
            9 -> {
                val serviceRecycler = holder.getView<RecyclerView>(R.id.service_recycler)
                val tvServiceMore = holder.getView<TextView>(R.id.tv_service_more)

                RvUtils.with(context).scrollVertical(false).adapter(serviceAdapter)
                    .into(serviceRecycler)
                RvUtils.with(context)
                    .also { rv ->
                        if (serviceRecycler.itemDecorationCount == 0) {
                            rv.itemDecoration(
                                GridItemDecoration.Builder(
                                    context
                                )
                                    .setHorizontalSpan(com.daltalix.common.R.dimen.dp10)
                                    .setVerticalSpan(com.daltalix.common.R.dimen.dp10)
                                    .setShowLastLine(false)
                                    .build()
                            )
                        }
                    }
                    .gridLayout(2)
                    .scrollVertical(false)
                    .adapter(mainShoppingMallAdapter)
                    .into(serviceRecycler)

                // take(2) caps the grid at two packages whatever home_package holds. The more text
                // opens ShoppingMallActivity.
                val mainPageServiceList = item.home_package.take(2).toMutableList()
                mainShoppingMallAdapter.setNewInstance(mainPageServiceList)

                // Not debounced. as? turns an item of another type into null ids for
                // ProductDetailsActivity instead of a cast failure.
                mainShoppingMallAdapter.setOnItemClickListener { adapter, view, position ->
                    val getItem = adapter.data[position] as? MainPageService
                    ProductDetailsActivity.start(
                        context,
                        goodsId = getItem?.id,
                        packageId = getItem?.categoryServiceId
                    )
                }

                tvServiceMore.setOnClickListener {
                    ShoppingMallActivity.start(context)
                }
            }

            // Single image entry: loads the image of home_vip_obstetric and opens its pageUrl on
            // tap.
            13 -> {
                val bean = item.home_vip_obstetric

                val imageView = holder.getView<ImageView>(R.id.imageview)
                Glide.with(context).load(bean.imageUrl).into(imageView)
                imageView.setOnClickListener {
                    JumpUtils.jump(context, bean.pageUrl)
                }
            }

            // Scheme tasks follow the points-task pattern, but with 8 dp spacing, nested scrolling
            // off and no click debounce. An empty list clears the adapter and returns.
            18 ->{
                val clMore = holder.getView<View>(R.id.cl_scheme_task)
                val taskRecyclerRight = holder.getView<RecyclerView>(R.id.scheme_task_recycler)
                clMore.visibility =
                    if (item.memberExclusive.schemeTaskList.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                if (item.memberExclusive.schemeTaskList.isNullOrEmpty()) {
                    schemeTaskAdapter.setNewInstance(null)
                    return
                }
                RvUtils.with(context)
                    .also { rv ->
                        if (taskRecyclerRight.itemDecorationCount == 0) {
                            rv.itemDecoration(
                                LinearLayoutItemDecoration(
                                    8.toPx(),
                                    true
                                )
                            )
                        }
                    }
                    .also {
                        taskRecyclerRight.isNestedScrollingEnabled = false
                    }
                    .oriention(LinearLayoutManager.HORIZONTAL)
                    .adapter(schemeTaskAdapter)
                    .into(taskRecyclerRight)

                schemeTaskAdapter.setNewInstance(item.memberExclusive.schemeTaskList)

                schemeTaskAdapter.setOnItemClickListener { adapter, view, position ->
                    schemeTaskAdapter.getItemOrNull(position)?.let { mainTaskInfo ->
                        taskJump(mainTaskInfo)
                    }
                }
            }

            //病历管家、医生群组和VIP权益卡的UI
            19 -> {
                //布局 home_item_my_data_doctor_vip
                val iternOne = holder.getView<ViewGroup>(R.id.type_one_layout)
                // The three variants of the records, doctor-group and VIP-benefit card start
                // hidden. Exactly one is then shown, chosen by whether the user has groups and
                // whether there are purchased commodities.
                val iternTwo = holder.getView<ViewGroup>(R.id.type_two_layout)
                val iternTwo_one = holder.getView<CustomHomeItemlayout>(R.id.tv_two_1)
                val iternTwo_two = holder.getView<CustomHomeItemlayout>(R.id.tv_two_2)
                val iternThree = holder.getView<ViewGroup>(R.id.type_three_layout)
                val vipCard = holder.getView<ConstraintLayout>(R.id.thre_doctore_card)
                val iterThreeMyDatas =
                    holder.getView<CustomHomeItemlayout>(R.id.tv_three_item_mydata)
                val iterThreeMyvip = holder.getView<CustomHomeItemlayout>(R.id.tv_three_item_myvip)
                iterThreeMyDatas.setType(1)
                iterThreeMyvip.setType(2)
                //先隐藏所有的ui布局
                iternOne.visibility = View.GONE
                iternTwo.visibility = View.GONE
                iternThree.visibility = View.GONE
                // 获取里面的数据
                val userGroupList = item.memberExclusive?.userGroupList
                val commodityLists = item.memberExclusive.commodityLists
                val hasGroup = (userGroupList?.size ?: 0) > 0
                val hasMember = (commodityLists?.size ?: 0) > 0
                // indexOfFirst gives -1 when no group has vipGroup set, and a null list also gives
                // -1.
                val selectedGroupIndex = userGroupList?.indexOfFirst { group -> group.vipGroup } ?: -1

                // Takes the first group flagged vipGroup, else the first group, else an empty
                // string. For groups A (not VIP) and B (VIP) it yields B's groupId; a null groupId
                // becomes "" through orEmpty.
                val groupId = when {
                    selectedGroupIndex >= 0 && (userGroupList?.size ?: 0) > selectedGroupIndex ->
                        userGroupList?.get(selectedGroupIndex)?.groupId.orEmpty()

                    (userGroupList?.size ?: 0) > 0 ->
                        userGroupList?.get(0)?.groupId.orEmpty()

                    else -> ""
                }
                // Both present: the three-item layout is shown. The doctor card opens the group
                // chat, one item opens records and the other opens the VIP service of the first
                // commodity.
                if (hasGroup && hasMember) {
                    vipCard.setOnClickListener {
                        jumpDoctor(groupId)
                    }
                    iterThreeMyDatas.setOnClickListener {
                        jumpMydata()
                    }
                    iterThreeMyvip.setOnClickListener {
                        jumpMyVipService(commodityLists?.getOrNull(0))
                    }
                    iternThree.visibility = View.VISIBLE
                } else if (hasGroup && !hasMember) {
                    iternTwo.visibility = View.VISIBLE
                    iternTwo_one.setOnClickListener {
                        jumpDoctor(groupId)
                    }
                    iternTwo_two.setOnClickListener {
                        jumpMydata()
                    }
                    iternTwo_one.setType(0)
                    iternTwo_two.setType(1)
                } else if (!hasGroup && hasMember) {
                    iternTwo.visibility = View.VISIBLE
                    iternTwo_one.setOnClickListener {
                        jumpMyVipService(commodityLists?.getOrNull(0))
                    }
                    iternTwo_two.setOnClickListener {
                        jumpMydata()
                    }
                    iternTwo_one.setType(2)
                    iternTwo_two.setType(1)
                } else if (!hasGroup && !hasMember) {
                    iternOne.visibility = View.VISIBLE
                    iternOne.setOnClickListener {
                        jumpMydata()
                    }
                }
            }

            16 -> {
                builderVipObstetricRemindView(item, holder)
            }

        }
    }

    /**
     * An empty groupId, which is what a user without groups gets, shows a toast and opens nothing.
     * Otherwise it opens a group conversation through RouteUtils.
     */
    fun jumpDoctor(groupId: String) {
        if (groupId == "") {
            toast("群组id为空")
            return
        }
        RouteUtils.routeToConversationActivity(
            context,
            Conversation.ConversationType.GROUP,
            groupId
        )
    }

    fun jumpMydata() {
        MyDatasActivity.start(context)
    }

    /**
     * A null commodity still starts NewVipPregnancyActivity, with null package and order ids.
     */
    fun jumpMyVipService(data: CommodityLists?) {
        NewVipPregnancyActivity.start(
            context,
            packageId = data?.packageId,
            orderId = data?.orderId
        )
    }

    /**
     * Chooses the row background. Top and bottom together give a fully rounded shape, top alone
     * rounds the top corners, bottom alone rounds the bottom corners, and neither gives plain
     * white. The top case sets the top shape first and replaces it when bottom is also set.
     */
    fun setItemBg(item: MainHomeBean, holder: BaseViewHolder) {
        if (item.isTopType) {
            holder.itemView.setBackgroundResource(com.daltalix.common.R.drawable.shape_bg_white_top_radius_16)
            if (item.isBottomType) {
                holder.itemView.setBackgroundResource(com.daltalix.common.R.drawable.bg_white_16_round)
            }
            return
        }
        if (item.isBottomType) {
            holder.itemView.setBackgroundResource(com.daltalix.common.R.drawable.shape_bg_white_bottom_radius_16)
            return
        }
        holder.itemView.setBackgroundColor(Color.WHITE)
    }

    /**
     * Live-trailer row: a vertical banner of growthTutorialEntitiesLivetrailer, plus a more link
     * to the tutorial home for this row's code.
     */
    private fun bindLiveBroadcastView(item: MainHomeBean, holder: BaseViewHolder) {
        val liveList = item?.growthTutorialEntitiesLivetrailer
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvMore = holder.getView<TextView>(R.id.tv_more)

        val tutorialEntityCode = item.tutorialEntityCode
        // The code is kept in the view's tag and read back on click. A row without a code sends an
        // empty string.
        tvMore.tag = tutorialEntityCode ?: ""
        tvMore.setOnClickListener {
            GrowthTutorialHomeActivity.start(
                context,
                it.tag?.toString().orEmpty()
            )
        }
        tvTitle.text = "直播"


        val bannerHome = holder.getView<BannerViewPager<TutorialEntity>>(R.id.liveBanner)

        // 显示与否取决于整个列表的数据
        bannerHome.visibility =
            if (data.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }


        // The vertical orientation is applied on every bind, before the one-time adapter setup
        // below.
        bannerHome.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        if (bannerHome.adapter == null) {
            bannerHome.apply {
                setIndicatorHeight(6.toPx())
                setIndicatorSliderWidth(6.toPx(), 12.toPx())
            }.setAdapter(MainHomeLiveBannerAdapter { mainPageAdv ->
                val objectIds =
                    if (mainPageAdv != null && mainPageAdv.objectIds != null && mainPageAdv.objectIds.size > 0) mainPageAdv.objectIds[0] else ""
                // A tap opens the infoDetails page for the tapped entry's first objectId, or an
                // empty id when it has none, in WebActivity through JumpUtils.getWebUrl.
                val getFullPath = Constant.getFullPath("#/infoDetails?id=" + objectIds)
                val webUrl = JumpUtils.getWebUrl(getFullPath)
                WebActivity.start(context, webUrl)
            })
            activity?.let { bannerHome.setLifecycleRegistry(it) }
            bannerHome.create()
        }
        bannerHome.create(liveList)
        setItemBg(item, holder)
    }

    /**
     * Live-playback row shows only the first replay. With no entries, the name, image, info text,
     * lock state and content click are not touched here.
     */
    private fun bindLivePlaybackView(item: MainHomeBean, holder: BaseViewHolder) {
        val data = item?.growthTutorialEntitiesLiveplayback
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val bgTitle = holder.getView<ImageView>(R.id.bg_title)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
        val imgDetail = holder.getView<ImageView>(R.id.img_detail)
        val llcontent = holder.getView<LinearLayout>(R.id.ll_content)
        val vlock = holder.getView<View>(R.id.course_lock)
        val tutorialEntityCode = item.tutorialEntityCode
        tvMore.tag = tutorialEntityCode ?: ""
        tvMore.setOnClickListener {
            GrowthTutorialHomeActivity.start(
                context,
                it.tag?.toString().orEmpty()
            )
        }
        tvTitle.text = "直播"
        if ((data?.size ?: 0) > 0) {
            data!![0]?.let { playbackData ->
                tvTitle2.text = playbackData?.name
                Glide.with(context).load(playbackData?.imgUrl)
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .into(imgDetail)
                // duration is in seconds. For example, 754 gives minute 12 and second 34, each
                // passed through Tools.formatNumber and shown as minute:second with the speaker
                // and viewer count.
                val duration = playbackData?.duration ?: 0
                val minute = Tools.formatNumber(duration / 60)
                val second = Tools.formatNumber(duration % 60)
                holder.setText(
                    R.id.tv_user_name,
                    "专家：${playbackData?.speaker ?: "-"}   时长 $minute:$second | 观看人数：" + (playbackData?.studentsNumber ?: 0)
                )

                // The entity is kept in the content view's tag, and the click handler reads it
                // back from there.
                llcontent.tag = playbackData

                llcontent.setOnClickListener {
                    val tutorialEntity = it.tag as? TutorialEntity ?: return@setOnClickListener
                    // Only view == true plays: it first records a watch-history entry, then opens
                    // the player. false and null both show the purchase toast.
                    when (tutorialEntity.view) {
                        true -> {
                            val type = WatchDaoUtils.getTypeByCode("home_liveplayback")
                            // A null id gives video id 0. The history record stores the duration
                            // in milliseconds, so 754 seconds becomes 754000.
                            val videoId = tutorialEntity.id?.toLong() ?: 0L
                            val historyData = WatchHistoryData(
                                videoId,
                                AccountHelper.userId,
                                tutorialEntity.name,
                                tutorialEntity.imgUrl,
                                type,
                                (tutorialEntity.duration?.toLong() ?: 0L) * 1000,
                                System.currentTimeMillis(),
                                sectionCode = "home_liveplayback",
                                hospitalId = AccountHelper.hospital?.id ?: ""
                            )
                            insterData(historyData)

                            GrowthTutorialVideoPlayActivity.start(
                                context,
                                tutorialEntity.id

                            )
                        }

                        null -> {
                            toast("该内容需要购买相应服务才可观看")
                        }

                        else -> {
                            toast("该内容需要购买相应服务才可观看")
                        }
                    }
                }


                // The lock overlay is hidden only when view is exactly true.
                if (playbackData?.view == true) {
                    vlock.visibility = View.GONE
                } else {
                    vlock.visibility = View.VISIBLE
                }
            }
        }
        // When isHaveLiveTrailer is set, this row hides its own title, more link and header
        // background.
        if (item.isHaveLiveTrailer) {
            tvTitle.visibility = View.GONE
            tvMore.visibility = View.GONE
            bgTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvMore.visibility = View.VISIBLE
            bgTitle.visibility = View.VISIBLE
        }
        setItemBg(item, holder)
        // The cover height is recomputed from the screen width on every bind.
        setCoverHeight(imgDetail)
    }

    /**
     * Teaching-video row: a horizontal list of every entry. An entry with view true is recorded
     * under home_teachingvideos and played; otherwise the purchase toast is shown. No debounce
     * applies.
     */
    private fun bindCourseVideoView(item: MainHomeBean, holder: BaseViewHolder) {
        val data = item?.growthTutorialEntitiesTeachingVideos
        val rvList = holder.getView<RecyclerView>(R.id.video_recycler_view)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        rvList.isNestedScrollingEnabled = false
        RvUtils.with(context)
            .oriention(LinearLayoutManager.HORIZONTAL)
            .adapter(videoCourseAdapter)
            .into(rvList)
        // setNewInstance replaces the list on each bind; a null list gives an empty strip.
        videoCourseAdapter.setNewInstance(data)
        videoCourseAdapter.setOnItemClickListener { adapter, view, position ->
            videoCourseAdapter.getItemOrNull(position)?.let { tutorialEntity ->
                when (tutorialEntity.view) {
                    true -> {
                        val type = WatchDaoUtils.getTypeByCode("home_teachingvideos")
                        val videoId = tutorialEntity.id?.toLong() ?: 0L
                        val historyData = WatchHistoryData(
                            videoId,
                            AccountHelper.userId,
                            tutorialEntity.name,
                            tutorialEntity.imgUrl,
                            type,
                            (tutorialEntity.duration?.toLong() ?: 0L) * 1000,
                            System.currentTimeMillis(),
                            sectionCode = "home_teachingvideos",
                            hospitalId = AccountHelper.hospital?.id ?: ""
                        )
                        insterData(historyData)

                        GrowthTutorialVideoPlayActivity.start(
                            context,
                            tutorialEntity.id,
                        )
                    }

                    null -> {
                        toast("该内容需要购买相应服务才可观看")
                    }

                    else -> {
                        toast("该内容需要购买相应服务才可观看")
                    }
                }

            }

        }
        val tutorialEntityCode = item.tutorialEntityCode
        tvMore.tag = tutorialEntityCode ?: ""
        tvMore.setOnClickListener {
            GrowthTutorialHomeActivity.start(
                context,
                it.tag?.toString().orEmpty()
            )
        }
        setItemBg(item, holder)
    }

    /**
     * Premium-course row shows the first course with speaker, position, lesson count and learner
     * count, using "-" or 0 for missing values.
     */
    private fun bindPremiumCourseView(item: MainHomeBean, holder: BaseViewHolder) {
        val data = item?.growthTutorialEntitiesPremiumCourses
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
        val imgDetail = holder.getView<ImageView>(R.id.img_detail)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val llcontent = holder.getView<LinearLayout>(R.id.ll_content)
        val vlock = holder.getView<View>(R.id.course_lock)
        if ((data?.size ?: 0) > 0) {
            data!![0].let { well ->
                tvTitle2.text = well.name
                Glide.with(context).load(well.imgUrl)
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .into(imgDetail)
                holder.setText(
                    R.id.tv_user_name,
                    "主讲人：${well.speaker ?: "-"} ${well.position ?: "-"} 共${well.topicDetailsNum ?: 0}课时 | ${well.studentsNumber ?: 0}人学习"
                )
                llcontent.tag = well

                llcontent.setOnClickListener {
                    val mainRecommendationTopTypeInfo =
                        it.tag as? TutorialEntity ?: return@setOnClickListener
                    // An unlocked course opens the KMP CourseDetails route with its id and name
                    // placed into the query as they are. A locked or unknown state shows the
                    // toast.
                    when (mainRecommendationTopTypeInfo.view) {
                        true -> {

                            KMPMainActivity.start(
                                context,
                                "route.CourseDetails?topicId=${mainRecommendationTopTypeInfo.id}&topicName=${mainRecommendationTopTypeInfo.name}"
                            )
                        }

                        null -> {
                            toast("该内容需要购买相应服务才可观看")
                        }

                        else -> {
                            toast("该内容需要购买相应服务才可观看")
                        }
                    }
                }


                if (well.view == true) {
                    vlock.visibility = View.GONE
                } else {
                    vlock.visibility = View.VISIBLE
                }
            }
        }
        val tutorialEntityCode = item.tutorialEntityCode
        tvMore.tag = tutorialEntityCode ?: ""
        tvMore.setOnClickListener {
            GrowthTutorialHomeActivity.start(
                context,
                it.tag?.toString().orEmpty()
            )
        }
        setItemBg(item, holder)
        setCoverHeight(imgDetail)
    }

    /**
     * Activity row shows the first activity and its date text. A tap on the content always builds
     * and opens the detail URL, and the lock overlay has its own toast.
     */
    private fun bindActivityView(item: MainHomeBean, holder: BaseViewHolder) {
        val data = item?.growthTutorialEntitiesActivity
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
        val imgDetail = holder.getView<ImageView>(R.id.img_detail)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val llcontent = holder.getView<LinearLayout>(R.id.ll_content)
        val vlock = holder.getView<View>(R.id.course_lock)
        if ((data?.size ?: 0) > 0) {
            data!![0].let { well ->
                tvTitle2.text = well.name
                Glide.with(context).load(well.imgUrl)
                    .error(com.daltalix.common.R.mipmap.courses_video)
                    .placeholder(com.daltalix.common.R.mipmap.courses_video)
                    .into(imgDetail)
                holder.setText(
                    R.id.tv_user_name, "活动时间：${well.topicDateStr ?: ""}"
                )

                llcontent.tag = well
                llcontent.setOnClickListener {
                    val activityData = it.tag as? TutorialEntity
                    // The page id is the first objectId, or an empty string; categoryId and the
                    // activity's own id are passed to getUrl.
                    val mTutorialId = activityData?.objectIds?.getOrNull(0) ?: ""
                    val url = getUrl(
                        mTutorialId,
                        activityData?.categoryId,
                        activityData?.id
                    )
                    JumpUtils.jump(context, url)

                }
                // The lock overlay is hidden only when view is exactly true.
                if (well.view == true) {
                    vlock.visibility = View.GONE
                } else {
                    vlock.visibility = View.VISIBLE
                }
                vlock.setOnClickListener {
                    toast("该活动需要购买相应服务才可查看")
                }
            }
        }
        val tutorialEntityCode = item?.tutorialEntityCode
        tvMore.tag = tutorialEntityCode ?: ""
        tvMore.setOnClickListener {
            GrowthTutorialHomeActivity.start(
                context,
                it.tag?.toString().orEmpty()
            )
        }
        setItemBg(item, holder)

        setCoverHeight(imgDetail)

    }

    /**
     * Builds the infoDetails URL. id, categoryId and activityId become empty strings when null;
     * url is set to the app's netHost, and token to "Bearer " followed by AccountHelper.token.
     */
    private fun getUrl(mTutorialId: String, categoryId: String?, activityId: String?): String {
        val builder = HttpUriUtils.parse(Constant.getFullPath("#/infoDetails"))
        builder.putQuery("id", mTutorialId)
        builder.putQuery("categoryId", categoryId ?: "")
        builder.putQuery("activityId", activityId ?: "")
        builder.putQuery("url", BaseApplication.getInstance().netHost)
        builder.putQuery("token", "Bearer " + AccountHelper.token)
        return builder.urlString
    }

    /**
     * Prenatal-check card for types 4 and 16. cl_vip is hidden unless a reminder exists with
     * sortStatus between 1 and 8; otherwise a sub-builder is chosen by that status.
     */
    private fun builderVipObstetricRemindView(
        item: MainHomeBean,
        holder: BaseViewHolder
    ) {
        val appVipObstetricRemind =
            item?.appVipObstetricRemind
        val idLlVip = holder.getView<TextView>(R.id.check_status)
        // The status label's layout params, adjusted below. The cast yields null when the label is
        // not in a ConstraintLayout, and the margin changes are then skipped.
        val vipParams = idLlVip.layoutParams as? ConstraintLayout.LayoutParams

        if (appVipObstetricRemind == null) {
            holder.setGone(R.id.cl_vip, true)
            return
        }
        // Example: sortStatus 6 shows the card, sets the label margin to 23 dp and then to 10 dp,
        // and builds the check-plan view. 0, 9 or null hide the card.
        val legalRemindStatus = (1..8)
        val sortStatus = appVipObstetricRemind.sortStatus
        if (sortStatus != null && sortStatus in legalRemindStatus) {
            holder.setGone(R.id.cl_vip, false)
            //设置状态标签的右边距
            vipParams?.rightMargin = dp2px(23f)
            when (sortStatus) {
                //待确认
                1 -> {
                    builderDeterminedView(holder, appVipObstetricRemind)
                }
                //近期产检
                6, 7 -> {
                    //设置状态标签的右边距
                    vipParams?.rightMargin = dp2px(10f)
                    builderCheckPlan(holder, appVipObstetricRemind)
                }
                //已产检
                5, 8 -> {
                    builderCheckFinish(holder, appVipObstetricRemind)
                }
                //待产检
                2, 3, 4 -> {
                    builderPrenatalView(holder, appVipObstetricRemind)
                }
            }
            return
        }

        holder.setGone(R.id.cl_vip, true)
    }

    /**
     * 设置待产检的UI
     */
    private fun builderPrenatalView(holder: BaseViewHolder, appVipObstetricRemind: AppVipObstetricRemind?) {
        // Awaiting-check view. The title reads 第{name}次产检, with the name at 18 dp in the accent
        // colour and the rest at 14 dp, and (复检) is added when type is 2. A null type counts as 1,
        // and a null name leaves check_num unchanged.
        val idTvCheckNum = holder.getView<TextView>(R.id.check_num)
        if (appVipObstetricRemind != null) {
            appVipObstetricRemind?.name?.let { num ->
                val type = appVipObstetricRemind.type ?: 1

                val spannableStringBuilder = SpanUtils()
                    .append("第")
                    .setFontSize(dp2px(14f))
                    .append("$num")
                    .setFontSize(dp2px(18f))
                    .setForegroundColor(Color.parseColor("#fd3e6f"))
                    .append("次产检")
                    .setFontSize(dp2px(14f))
                if (type == 2) {
                    spannableStringBuilder.append("(复检)")
                        .setFontSize(dp2px(14f))
                }


                idTvCheckNum.setText(spannableStringBuilder.create())
            }

        }


        //孕周
        holder.setText(
            R.id.gestational_week,
            "孕${appVipObstetricRemind?.beginWeek ?: 1}周-${appVipObstetricRemind?.endWeek ?: 1}周"
        )

        // Both tip images are hidden first, so a recycled view never keeps a tip from an earlier
        // status.
        holder.setGone(R.id.img_gestational_tip, true)
        holder.setGone(R.id.img_gestational_tip2, true)

        // isEmpty is a string flag; only the exact text "true" shows the first tip image.
        if (appVipObstetricRemind?.isEmpty == "true") {
            holder.setVisible(R.id.img_gestational_tip, true)
        }

        holder.getView<TextView>(R.id.check_status).let {
            it.visibility = View.VISIBLE
            it.text = "待产检"
        }

        val doctorName = appVipObstetricRemind?.doctorName

        // The doctor name is written even when null.
        holder.setText(
            R.id.check_doctor_text,
            doctorName
        )

        val noticeTxt = appVipObstetricRemind?.tip ?: ""

        holder.setText(
            R.id.notice_txt, noticeTxt
        )

        // Every state of the card opens the check plan for this reminder's id.
        holder.getView<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            startCheckPlan(appVipObstetricRemind?.id)
        }

        // DateUtil reformats the reservation time, and getFormatDateDetermined splits it into a 17
        // dp date and a 15 dp time. That split needs at least ten characters.
        holder.getView<TextView>(R.id.check_data).setText(
            getFormatDateDetermined(
                DateUtil.getReservationDateTime(
                    appVipObstetricRemind?.reservationTime
                )
            )
        )

        holder.setVisible(R.id.check_data, true)

    }

    private fun builderDeterminedView(
        holder: BaseViewHolder,
        appVipObstetricRemind: AppVipObstetricRemind?
    ) {
        // Pending-confirmation view. check_num is cleared first, so a null name leaves it blank;
        // the title, week range and tips follow the same rules as the awaiting-check view.
        holder.setText(R.id.check_num, "")

        val idTvCheckNum = holder.getView<TextView>(R.id.check_num)
        if (appVipObstetricRemind != null) {
            appVipObstetricRemind?.name?.let { num ->
                val type = appVipObstetricRemind.type ?: 1

                val spannableStringBuilder = SpanUtils()
                    .append("第")
                    .setFontSize(dp2px(14f))
                    .append("$num")
                    .setFontSize(dp2px(18f))
                    .setForegroundColor(Color.parseColor("#fd3e6f"))
                    .append("次产检")
                    .setFontSize(dp2px(14f))
                if (type == 2) {
                    spannableStringBuilder.append("(复检)")
                        .setFontSize(dp2px(14f))
                }


                idTvCheckNum.setText(spannableStringBuilder.create())
            }

        }

        //孕周
        holder.setText(
            R.id.gestational_week,
            "孕${appVipObstetricRemind?.beginWeek ?: 1}周-${appVipObstetricRemind?.endWeek ?: 1}周"
        )

        holder.getView<TextView>(R.id.check_status).let {
            it.text = "待确认"
            it.visibility = View.VISIBLE
        }
        holder.setGone(R.id.img_gestational_tip, true)
        holder.setGone(R.id.img_gestational_tip2, true)

        if (appVipObstetricRemind?.isEmpty == "true") {
            holder.setVisible(R.id.img_gestational_tip, true)
        }

        holder.setVisible(R.id.check_data, true)

        holder.setText(
            R.id.check_data, getFormatDateDetermined(
                DateUtil.getReservationDateTime(appVipObstetricRemind?.reservationTime)
            )
        )
        (appVipObstetricRemind?.doctorName)?.let {
            holder.setText(
                R.id.check_doctor_text,
                it
            )
        }

        // Without a tip, the default prompt to confirm the check information is shown. The doctor
        // name is written only when present, so a null keeps whatever the view held.
        val noticeTxt = appVipObstetricRemind?.tip ?: "产检信息待确定，请前往确认～"

        holder.setText(
            R.id.notice_txt, noticeTxt
        )

        holder.getView<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            startCheckPlan(appVipObstetricRemind?.id)
        }
    }

    /**
     * 设置产检计划的UI
     */
    private fun builderCheckPlan(holder: BaseViewHolder, appVipObstetricRemind: AppVipObstetricRemind?) {
        // Recent-plan view. It clears check_num first, shows the second tip image instead of the
        // first when isEmpty is "true", and writes no doctor name.
        holder.setText(R.id.check_num, "")

        val idTvCheckNum = holder.getView<TextView>(R.id.check_num)
        if (appVipObstetricRemind != null) {
            appVipObstetricRemind?.name?.let { num ->
                val type = appVipObstetricRemind.type ?: 1

                val spannableStringBuilder = SpanUtils()
                    .append("第")
                    .setFontSize(dp2px(14f))
                    .append("$num")
                    .setFontSize(dp2px(18f))
                    .setForegroundColor(Color.parseColor("#fd3e6f"))
                    .append("次产检")
                    .setFontSize(dp2px(14f))
                if (type == 2) {
                    spannableStringBuilder.append("(复检)")
                        .setFontSize(dp2px(14f))
                }


                idTvCheckNum.setText(spannableStringBuilder.create())
            }

        }

        //孕周
        holder.setText(
            R.id.gestational_week,
            "孕${appVipObstetricRemind?.beginWeek ?: 1}周-${appVipObstetricRemind?.endWeek ?: 1}周"
        )

        holder.getView<TextView>(R.id.check_status).let {
            it.text = "近期产检"
            it.visibility = View.VISIBLE
        }
        holder.getView<View>(R.id.img_gestational_tip).visibility = View.GONE
        holder.getView<View>(R.id.img_gestational_tip2).visibility = View.GONE

        if (appVipObstetricRemind?.isEmpty == "true") {
            holder.getView<View>(R.id.img_gestational_tip2).visibility = View.VISIBLE
        }

        holder.setText(
            R.id.notice_txt,
            appVipObstetricRemind?.tip ?: ""
        )

        val idCheckDate = holder.getView<TextView>(R.id.check_data)
        idCheckDate.visibility = View.VISIBLE
        // Shows the begin date alone, then replaces it with the range from getFormatDate2 when
        // endTime is non-empty.
        idCheckDate.text = getFormatDate(DateUtil.getReservationDate(appVipObstetricRemind?.beginTime))
        if (appVipObstetricRemind?.endTime != null && (appVipObstetricRemind.endTime?.length ?: 0) > 0) {
            idCheckDate.text =
                getFormatDate2(appVipObstetricRemind?.beginTime, appVipObstetricRemind.endTime)
        }

        holder.getView<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            startCheckPlan(appVipObstetricRemind?.id)
        }
    }

    /**
     * 产检完成的UI
     */
    private fun builderCheckFinish(holder: BaseViewHolder, appVipObstetricRemind: AppVipObstetricRemind?) {
        // Finished view. Its week text puts 周 only after the end week, and check_data shows
        // reservationTime split after its first four characters.
        val idTvCheckNum = holder.getView<TextView>(R.id.check_num)
        if (appVipObstetricRemind != null) {
            appVipObstetricRemind?.name?.let { num ->
                val type = appVipObstetricRemind.type ?: 1

                val spannableStringBuilder = SpanUtils()
                    .append("第")
                    .setFontSize(dp2px(14f))
                    .append("$num")
                    .setFontSize(dp2px(18f))
                    .setForegroundColor(Color.parseColor("#fd3e6f"))
                    .append("次产检")
                    .setFontSize(dp2px(14f))
                if (type == 2) {
                    spannableStringBuilder.append("(复检)")
                        .setFontSize(dp2px(14f))
                }


                idTvCheckNum.setText(spannableStringBuilder.create())
            }

        }

        //孕周
        holder.setText(
            R.id.gestational_week,
            "孕${appVipObstetricRemind?.beginWeek ?: 1}-${appVipObstetricRemind?.endWeek ?: 1}周"
        )

        holder.getView<TextView>(R.id.check_status).let {
            it.text = "已产检"
            it.visibility = View.VISIBLE
        }
        holder.setGone(R.id.img_gestational_tip, true)
        holder.setGone(R.id.img_gestational_tip2, true)

        if (appVipObstetricRemind?.isEmpty == "true") {
            holder.setVisible(R.id.img_gestational_tip, true)
        }

        holder.setText(
            R.id.check_doctor_text, appVipObstetricRemind?.doctorName ?: ""
        )

        holder.setText(
            R.id.notice_txt, appVipObstetricRemind?.tip ?: ""
        )

        holder.setText(R.id.check_data, getFormatDate(appVipObstetricRemind?.reservationTime))
        holder.setVisible(R.id.check_data, true)

        holder.getView<ConstraintLayout>(R.id.cl_vip).setOnClickListener {
            startCheckPlan(appVipObstetricRemind?.id)
        }
    }

    /**
     * Splits a date-time at index 10: the first ten characters at 17 dp, the rest at 15 dp. null
     * gives an empty span, and a non-null string shorter than ten characters throws from
     * substring.
     */
    fun getFormatDateDetermined(date: String?): SpannableStringBuilder {
        val datePart = date?.substring(0, 10) ?: ""
        val timePart = date?.substring(10, date.length) ?: ""
        val builder = SpanUtils().append(datePart)
            .setFontSize(dp2px(17f)).append(timePart)
            .setFontSize(dp2px(15f)).create()
        return builder
    }

    /**
     * Splits at index 4 in the same way, enlarging a leading four-character year. A non-null
     * string shorter than four characters throws.
     */
    fun getFormatDate(date: String?): SpannableStringBuilder {
        val yearPart = date?.substring(0, 4) ?: ""
        val restPart = date?.substring(4, date.length) ?: ""
        val builder = SpanUtils().append(yearPart)
            .setFontSize(dp2px(17f)).append(restPart)
            .setFontSize(dp2px(15f)).create()
        return builder
    }

    /**
     * Range text: the start year at 17 dp, then "-month-day～" at 15 dp. The end year is repeated
     * at 17 dp only when it differs, so a same-year range ends with just its month and day. A null
     * or empty bound gives an empty span.
     */
    fun getFormatDate2(dateStart: String?, dateEnd: String?): SpannableStringBuilder {
        if (dateStart.isNullOrEmpty() || dateEnd.isNullOrEmpty()) {
            return SpanUtils().create()
        }
        val startYear = DateUtil.getYear(dateStart)
        val startMonth = DateUtil.getMonth(dateStart)
        val startDay = DateUtil.getDay(dateStart)
        val endYear = DateUtil.getYear(dateEnd)
        val endMonth = DateUtil.getMonth(dateEnd)
        val endDay = DateUtil.getDay(dateEnd)
        // DateUtil's year, month and day parts are inserted as returned; no padding is added here.
        val spanUtils = if (startYear == endYear) {
            SpanUtils().append(startYear)
                .setFontSize(dp2px(17f)).append("-$startMonth-$startDay～")
                .setFontSize(dp2px(15f)).append("$endMonth-$endDay")
                .setFontSize(dp2px(15f))
        } else {
            SpanUtils().append(startYear)
                .setFontSize(dp2px(17f)).append("-$startMonth-$startDay～")
                .setFontSize(dp2px(15f)).append("$endYear")
                .setFontSize(dp2px(17f)).append("-$endMonth-$endDay")
                .setFontSize(dp2px(15f))
        }

        return spanUtils.create()

    }

    //去产检计划
    private fun startCheckPlan(reservationId: String?) {
        // Opens the check plan with the reservation id, which may be null.
        NewCheckPlanActivity.start(context, reservationId)
    }

    fun getCol(colorRes: Int): Int {
        val color = ContextCompat.getColor(context, colorRes)
        return color
    }

    //获取胎儿图片
    private fun getFetusImageRes(level: Int): Int {
        // Looks up the mipmap named icon_fetus followed by level. Resources.getIdentifier returns
        // 0 when no such resource exists.
        return context.resources.getIdentifier(
            "icon_fetus$level",
            "mipmap",
            context?.packageName
        )
    }

    //获取宝宝的图片
    private fun getBabyIcon(y: String?, m: String?): Int {
        // Converts years and months to a total in months, treating unparsable or null parts as 0.
        // Year 1 and month 2 give 14, which selects month_18.
        val year = y?.toIntOrNull() ?: 0
        val month = m?.toIntOrNull() ?: 0
        val time = year * 12 + month
        // The checks run in order and the first match wins: 0–3 gives month_3, 4–6 month_6, 7–9
        // month_9, 10–12 month_12, 13–18 month_18, 19–24 month_24, and anything else, negatives
        // included, month_25.
        if (time >= 0 && time < 4) {
            return R.mipmap.icon_baby_month_3
        } else if (4 <= time && time < 7) {
            return R.mipmap.icon_baby_month_6
        } else if (6 <= time && time < 10) {
            return R.mipmap.icon_baby_month_9
        } else if (9 <= time && time < 13) {
            return R.mipmap.icon_baby_month_12
        } else if (13 <= time && time < 19) {
            return R.mipmap.icon_baby_month_18
        } else if (19 <= time && time < 25) {
            return R.mipmap.icon_baby_month_24
        } else {
            return R.mipmap.icon_baby_month_25
        }
    }

    //设置view的高度（加上状态栏高度）
    private fun setViewHeight(view: View, heightDp: Int) {
        // The new height is heightDp converted to px plus the status bar height. The view must
        // already have layout params.
        val lp = view.layoutParams
        lp.height = heightDp.toPx() + StatusBarUtils.getStatusBarHeight()
        view.layoutParams = lp
    }

    /**
     * Callbacks for previewing images and videos, opening a topic, liking, following, collecting
     * and opening a user's dynamics. This adapter declares them but calls none of them.
     */
    interface OnPreviewFile {
        fun previewImage(list: List<String>, position: Int)
        fun previewVideo(list: List<String>, position: Int)
        fun topicDetails(conversationId: String)

        fun saveUserLike(saveUserLike: SaveUserLike, position: Int?)
        fun follow(followStatus: Int?, userId: String, position: Int?)
        fun collection(saveUserLike: SaveUserCollection, position: Int?)
        fun myDynamic(userId: String)

    }

    /**
     * Toggles the like state of the row at position. newValue 1 marks it liked and adds one to
     * likeNum; any other value, or null, unlikes it and subtracts one, so "5" becomes "6" or "4".
     * A row without dynamicsInfo is left alone.
     */
    fun setNewValue(position: Int, newValue: Int?) {
        val bean = data[position]
        bean.dynamicsInfo?.let { data ->
            data.isLike = newValue != null && newValue == 1
            if (newValue == null || newValue != 1) {
                data.likeNum =
                    (((data.likeNum ?: "0").toInt() - 1).toString())
            } else {
                data.likeNum =
                    (((data.likeNum ?: "0").toInt() + 1).toString())
            }
            // indexOf finds the row by equality. When found, only that row is refreshed; otherwise
            // the whole list is.
            val index = this@HomeMainAdapter.data.indexOf(bean)
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Applies the new follow state to every row whose dynamicsInfo belongs to userId and refreshes
     * each of them; position is not read.
     */
    fun setFollowState(position: Int, newValue: Int?, userId: String?) {
        data.onEachIndexed { index, data ->
            data?.dynamicsInfo?.let { dynamicsInfo ->
                if (userId == dynamicsInfo.userId) {
                    dynamicsInfo.followStatus = newValue!!
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Same steps as setNewValue, for the collection flag and collectionNum.
     */
    fun setNewValueCollection(position: Int, newValue: Int?) {
        val bean = data[position]
        bean.dynamicsInfo?.let { data ->
            data.isCollection = newValue != null && newValue == 1
            if (newValue == null || newValue != 1) {
                data.collectionNum =
                    (((data.collectionNum ?: "0").toInt() - 1).toString())
            } else {
                data.collectionNum =
                    (((data.collectionNum ?: "0").toInt() + 1).toString())
            }
            val index = this@HomeMainAdapter.data.indexOf(bean)
            if (index != -1) {
                notifyItemChanged(index)
            } else {
                notifyDataSetChanged()
            }
        }

    }

    /**
     * A task with a non-null skipUrl opens it, titled with the task name, and stops there.
     * Otherwise the task type picks a screen: isComplete equal to 1 chooses the history or report
     * screen, and any other value the entry screen.
     */
    private fun taskJump(mainTaskInfo: MainTaskInfo) {
        val isComplete =
            if (mainTaskInfo.isComplete != null && mainTaskInfo.isComplete == 1) true else false
        if (mainTaskInfo.skipUrl != null) {
            JumpUtils.jump(context, mainTaskInfo.skipUrl, null, null, mainTaskInfo.taskName)
            return
        }
        when (mainTaskInfo.type) {
            1 -> {
                if (isComplete) {
                    LRouter.build("/blood_sugar/history/main").navigation(context)
                } else {
                    // The manual-entry route receives the last stored blood-sugar value from MMKV
                    // (0 when none) and the task name (or an empty string).
                    val value =
                        (MMKVTools.decode(
                            "bloodsugar_value",
                            0f
                        ) as Number).toFloat()
                    KMPMainActivity.start(context,
                        "route.BloodSugarManualRecord?latestValue=${value}&taskName=${mainTaskInfo.taskName ?: ""}")
                }
            }

            2 -> {
                if (isComplete) {
                    KMPMainActivity.start(context, "route.BloodPressureHistory")
                } else {
                    LRouter.build("/blood_pressure/main").navigation(context)
                }
            }

            3 -> {
                if (isComplete) {
                    KMPMainActivity.start(context, "route.WeightHistory")
                } else {
                    WeightHomeActivity.start(context)
                }
            }

            4 -> {
                if (isComplete) {
                    FetalheartRateReportActivity.start(context)
                } else {
                    FhrHomeActivity.start(context)
                }
            }

            // Type 11 opens the same link whether or not the task is complete.
            11 -> {
                if (isComplete) {
                    JumpUtils.jump(context, "AngelDoctor://shutaidong")
                } else {
                    JumpUtils.jump(context, "AngelDoctor://shutaidong")
                }
            }

            else -> {
                // Any other type posts 1 on the jumper_communication LiveEventBus channel.
                LiveEventBus.get<Int>("jumper_communication").post(1)
            }
        }
    }

    /**
     * Enables or disables swiping on the most recently bound advertisement and sugar-control
     * banners; a banner that has not been bound yet is skipped.
     */
    fun setBannerVpNotScroll(isScroll: Boolean) {
        bannerVP?.isUserInputEnabled = isScroll
        bannerVP2?.isUserInputEnabled = isScroll
    }

    //设置封面高度
    fun setCoverHeight(imageView: ImageView) {
        // The height is (screen width − 24 dp) / 2.6439395, truncated to an int. At 1080 px wide
        // and density 3 that is 1008 / 2.6439395 ≈ 381 px.
        val height = (AppUtils.getPhoneWidthPixels(imageView.context) - dp2px(24f)) / 2.6439395f
        imageView.layoutParams.height = height.toInt()
    }

    /**
     * Resolves both DAOs from the context. It runs on every attach and replaces any previous
     * instances.
     */
    fun initHistory() {
        watchHistoryDao = WatchDaoUtils.getWatchHistoryDao(context)
        homeToolsMoreDao = HomeToolsMoreDaoUtils.getHomeToolsMoreDao(context)
    }

    /**
     * True when the watch-history DAO holds a record for videoId; also false while the DAO is
     * null.
     */
    fun isHaveData(videoId: Long): Boolean {
        val historyData = watchHistoryDao?.findItem(videoId)
        return historyData != null
    }

    /**
     * Inserts only video ids not yet stored, so a video opened again keeps its first record and
     * time.
     */
    fun insterData(watchHistoryData: WatchHistoryData) {
        if (!isHaveData(watchHistoryData.videoId)) {
            watchHistoryDao?.insertAll(watchHistoryData)
        }
    }

    /**
     * After the base class handles the attachment, initHistory resolves the DAOs, so history
     * writes from clicks take effect once the list is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initHistory()
    }

}
