/*
 * Renders the user's profile tab: nickname and avatar, pregnancy status or week/day badge, coupon
 * and benefit-card counts, an unread-message badge and a four-column grid of health tools, with
 * click handlers that log a tracking event and then open the matching screen. initDataVB wires the
 * views, fills them from AccountHelper's cached state and then asks HomePageViewModel for fresh
 * data. observe() subscribes to view-model LiveData and LiveEventBus channels, so later pushes
 * re-render the same views. Visibility of tvStatus, tvEdiPregnancy and pregnancyDayContainer is
 * set by setPregnancy, updatePregnancyDay and refreshIsHavePregnancy together, and all three read
 * AccountHelper.pregnancyInfo. onHiddenChanged and setUserVisibleHint both call back into
 * onResume, so a tab that is shown again fetches its data again.
 */
package com.daltalix.fhrinstruments.refresh.main

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.account.ui.modify.ModifyUserDataActivity
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.status.PregnancyStatus
import com.daltalix.common.utils.BadgeUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.databinding.FragmentMineLayoutBinding
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.main.bean.MyPageData
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.me.MyComplaintActivity
import com.daltalix.fhrinstruments.main.me.mypage.ActivityRecordActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyContractActivity
import com.daltalix.fhrinstruments.main.me.mypage.collect.MyNewCollectionActivity
import com.daltalix.fhrinstruments.main.setting.SettingActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.main.mine.HealthToolAction
import com.daltalix.fhrinstruments.refresh.main.mine.HealthToolItem
import com.daltalix.fhrinstruments.refresh.main.mine.HealthToolsAdapter
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity
import com.daltalix.im.ui.message.MessageListActivity
import com.daltalix.kmp.overseas.KMPMainActivity

@Deprecated("废弃", ReplaceWith("MineComposeFragment"))
class MineFragment :
    BaseNewVMFragment<FragmentMineLayoutBinding, HomePageViewModel>(FragmentMineLayoutBinding::inflate) {

    /**
     * Assigned in initDataVB before its first submitList; it receives handleHealthToolAction as
     * its click callback, so every tap in the tool grid is dispatched by that method.
     */
    private lateinit var adapter: HealthToolsAdapter

    override fun viewModelClass(): Class<HomePageViewModel> = HomePageViewModel::class.java


    override fun FragmentMineLayoutBinding.initDataVB() {


        TimLog.i("mine fragment init data");
        // Seeds the badge from BadgeUtils' current count so it is filled before any unread-count
        // event arrives through LiveEventBus.
        updateUnreadNotification(BadgeUtils.getCurrentBadgeCount())
        StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        setData()

        adapter = HealthToolsAdapter(::handleHealthToolAction)
        toolsRecycler.apply {
            layoutManager = GridLayoutManager(context, 4)
            // Inside apply, a bare adapter would resolve to the RecyclerView's own property, so
            // the label is needed to reach this fragment's field.
            adapter = this@MineFragment.adapter
        }
        adapter.submitList(buildHealthTools())
        // Runs after setData: setPregnancy only calls refreshIsHavePregnancy when pregnancyInfo is
        // non-null, so this call also covers the case where no pregnancy info is cached.
        refreshIsHavePregnancy()
        binding.tvEdiPregnancy.setOnClickListener {
            LRouter.build("/account/prefect_data")
                .navigation(requireContext())
        }
        binding.tvStatus.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuStatus)
            MyRecordListActivity.startAct(activity, 0)
        }
        // A single listener is shared by three views. It opens the profile-status route with the
        // current status as a query parameter, which falls back to 0 when pregnancyInfo is null.
        val longClickListener = View.OnLongClickListener {
            TimLog.i("mine longclick status=${AccountHelper.pregnancyInfo?.status} id=${AccountHelper.pregnancyInfo?.id}")
            KMPMainActivity.start(context, "route.ProfileRecordStatus?currentStatus=${AccountHelper.pregnancyInfo?.status ?: 0}")
            true
        }
        binding.tvStatus.setOnLongClickListener(longClickListener)
        binding.tvEdiPregnancy.setOnLongClickListener(longClickListener)
        binding.pregnancyDayContainer.setOnLongClickListener(longClickListener)
        binding.pregnancyDayContainer.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuStatus)
            MyRecordListActivity.startAct(activity, 0)
        }
        binding.ivScan.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileScan)
            requestCameraPermission()
        }
        binding.ivSetting.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuSettings)
            SettingActivity.start(context)
        }
        binding.ivPic.setOnClickListener {
            ModifyUserDataActivity.start(context)
        }
        binding.tvName.setOnClickListener {
            ModifyUserDataActivity.start(context)
        }
        binding.couponCountContainer.setOnClickListener {
            MyCouponActivity.start(activity)
        }
        // A pull-to-refresh re-renders the cached account state, then refetches page data and
        // definitions; the spinner is stopped by the refreshEnd observer set up in observe().
        binding.refreshView.run {
            setColorSchemeColors(Color.parseColor("#fffa4d93"))
            setOnRefreshListener {
                setData()
                mViewModel.getMyData(false)
                loadData()
            }
        }
        binding.benefitCardContainer.setOnClickListener {
            // Two user-specific pages are built from the same user id. The first is opened, and
            // the second is passed as an extra argument to the EQUITY_CARD_COUPON mode of
            // WebActivity.
            val url = JumpUtils.getWebUrl(
                Constant.getFullPath("#/cancellationlList?userId=${AccountHelper.userId}")
            )
            val bookUrl = JumpUtils.getWebUrl(
                Constant.getFullPath("#/usageRecord?userId=${AccountHelper.userId}")
            )
            WebActivity.start(
                context,
                url,
                false,
                WebActivity.EQUITY_CARD_COUPON,
                bookUrl
            )
        }

        //更多服务
        binding.moreServiceContainer.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMall)
            ShoppingMallActivity.start(context)
        }

        //我的订单记录
        binding.clItemMyOrderRecord.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuOrderRecord)
            MyOrderActivity.start(context, 0)
        }

        //我的设备
        binding.myDevice.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMyDevice)
            MyDeviceActivity.start(context)
        }
        // 我的合同
        binding.myContract.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuContractManagement)
            MyContractActivity.start(context, AccountHelper.userId)
        }
        //活动记录入口
        binding.activityRecord.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuActivityRecord)
            ActivityRecordActivity.start(requireContext())
        }
        //我的收藏入口
        binding.myCollect.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMyCollection)
            MyNewCollectionActivity.start(context, AccountHelper.userId)
        }
        binding.myComplaint.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuComplaintSuggestion)
            MyComplaintActivity.start(context)
        }

        // The first fetch uses getMyData's default argument, while the refresh paths pass false.
        mViewModel.getMyData()
        loadData()
        // No binding prefix is needed here because this method runs with the binding as its
        // receiver.
        ivNotificationContainer.setOnClickListener {
            TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMessage)
            val intent = Intent(requireContext(), MessageListActivity::class.java)
            requireContext().startActivity(intent)
        }

    }

    /**
     * Eight items in a fixed order, which the four-column grid shows as two rows. The health-plan
     * icon comes from the app module's R and the others from the common module's R, so moving an
     * icon means changing its R qualifier.
     */
    private fun buildHealthTools(): List<HealthToolItem> {
        return listOf(
            HealthToolItem("健康档案", R.mipmap.ic_mine_health_doc, HealthToolAction.OpenHealthFile),
            HealthToolItem("健康报告", R.mipmap.ic_mine_health_report, HealthToolAction.OpenHealthReport),
            HealthToolItem("多学科评估", R.mipmap.ic_mine_mdt_report, HealthToolAction.OpenMdtCheck),
            HealthToolItem("检查报告单", R.mipmap.ic_mine_health_prenatal_checkup_report, HealthToolAction.PrenatalCheckupReport),
            HealthToolItem("健康方案", com.daltalix.fhrinstruments.R.mipmap.ic_mine_health_plan, HealthToolAction.OpenHealthPlan),
            HealthToolItem("健康评估", R.mipmap.ic_mine_health_evaluate, HealthToolAction.OpenHealthEvaluation),
            HealthToolItem("健康评测", R.mipmap.ic_mine_health_test, HealthToolAction.OpenHealthTest),
            HealthToolItem("预约记录", R.mipmap.ic_mine_health_visit_record, HealthToolAction.OpenVisitRecord)
        )
    }

    /**
     * Dispatches a tapped tool. Most branches log a tracking event and then open a named route in
     * KMPMainActivity. The health test opens an H5 page built from the console host in
     * WebActivity, and the plan branches go through JumpUtils helpers.
     */
    private fun handleHealthToolAction(action: HealthToolAction) {
        when (action) {
            HealthToolAction.OpenHealthFile -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthRecord)
                KMPMainActivity.start(context, "route.HealthRecord")
            }


            HealthToolAction.OpenHealthReport -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthReport)
                KMPMainActivity.start(context, "route.MineHealthReport")
            }

            HealthToolAction.OpenMdtCheck -> {
                KMPMainActivity.start(context, "route.MdtCheckDetail")
            }

            HealthToolAction.PrenatalCheckupReport -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuInspectionReport)
                KMPMainActivity.start(context, "route.InspectionReport")
            }

            is HealthToolAction.OpenHealthTest -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthEvaluation)
                val url = JumpUtils.getWebUrl(BaseApplication.BASE_NET_TYPE.h5hostconsole + "#/healthAssessmentApp")
                WebActivity.start(context, url)
            }


            is HealthToolAction.OpenHealthEvaluation -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthAssessment)
                KMPMainActivity.start(context, "route.HealthAssessment")
            }

            is HealthToolAction.OpenHealthPlan -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuHealthPlan)
                JumpUtils.jumpToHealthPlanDirectly(context)
            }

            is HealthToolAction.OpenMonitorPlan -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuMonitoringPlan)
                // A custom-scheme deep link that JumpUtils.jump resolves, unlike the named routes
                // passed to KMPMainActivity.
                val url = "AngelDoctor://HealthPlan"
                JumpUtils.jump(context, url)
            }




            is HealthToolAction.OpenDietPlan -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuDietPlan)
                JumpUtils.jumpToDietPlanDirectly(context)
            }

            is HealthToolAction.OpenVisitRecord -> {
                TrackHelper.onEvent(MentalTrackValue.clickProfileMenuVisitRecord)
                KMPMainActivity.start(context, "route.MineAppointmentRecord")
            }
        }
    }

    override fun observe() {
        super.observe()
        // Every subscription in this method uses the fragment as lifecycle owner, so delivery
        // stops once the fragment is destroyed.
        LiveEventBus.get("liveevent_key_unread_msg_nums", Int::class.java).observe(this) { count ->
            updateUnreadNotification(count!!)
        }
        // Re-renders nickname and avatar whenever the account's user info LiveData changes,
        // including the value first delivered when observation starts.
        AccountHelper.userInfo.observe(this) { userInfo ->
            TimLog.i("user info observe in user info");
            setUserInfoData(userInfo)
        }

        LiveEventBus.get("refresh.main.pregnancy.info", Int::class.java).observe(this) {
            setPregnancy()
        }

        // This event refreshes only the pending-appraisal count and leaves the rest of the page as
        // it is.
        LiveEventBus.get<Any>("refresh_commom").observe(this) {
            mViewModel.waitAppraiseNumByUserId()
        }

        (mViewModel as HomePageViewModel).myPageData.observe(this) {
            setSup(it)
        }

        mViewModel.refreshEnd.observe(this) {
            binding.refreshView.StopRefresh()
        }
        // After the pregnancy info changes, the page re-renders from the cached state and
        // refetches page data, but unlike pull-to-refresh it does not call loadData.
        LiveEventBus.get<Any>("action.refresh.pregnancy.info.my").observe(this) {
            TimLog.i(it.toString())
            setData()
            mViewModel.getMyData(false)
        }

    }


    /**
     * 设置基础信息、产检信息、孕检信息等
     */
    private fun setData() {
        // Reads the cached value synchronously instead of waiting for the observer, so the header
        // is filled as soon as the view is set up.
        val userInfo = AccountHelper.userInfo.value
        TimLog.i("user info in set data: ${userInfo}")
        setUserInfoData(userInfo)
        setPregnancy()

        // Called with no argument, so both counters show "0" (null data gives 0 from the elvis
        // fallback) until myPageData delivers real numbers.
        setSup()
        mViewModel.waitAppraiseNumByUserId()
    }

    /**
     * Does nothing when pregnancyInfo is null. For a pregnant status it shows the week/day text
     * built from the two-placeholder template and hides tvStatus; otherwise it passes an empty
     * string, which hides the badge and shows tvStatus.
     */
    private fun setPregnancy() {
        AccountHelper.pregnancyInfo?.let { pi ->
            if (PregnancyStatus.from(pi.status) == PregnancyStatus.Pregnant) {
                updatePregnancyDay(pi.getWeekString("孕%d周%d天"))
                TimLog.i("tv status gone");
                binding.tvStatus.visibility = View.GONE
            } else {
                updatePregnancyDay("")
                binding.tvStatus.visibility = View.VISIBLE
            }
            // The status text is set in both branches, even when tvStatus is hidden, so the text
            // is current whenever another path makes the view visible.
            binding.tvStatus.text = getString(com.daltalix.fhrinstruments.R.string.placeholder_pregnant_status_template, pi.statusString)
            // Called last so the app-wide empty-pregnancy-info check decides the edit prompt after
            // the branches above.
            refreshIsHavePregnancy()
        }
    }

    // 更新孕周天数显示
    private fun updatePregnancyDay(content: String? = null) {
        // Null and empty are handled alike: both hide the week/day badge, and tvStatus visibility
        // is then set from the pregnancy status.
        if (content == null || content.isEmpty()) {
            binding.pregnancyDayContainer.visibility = View.GONE
            if (AccountHelper.pregnancyInfo == null) {
                return
            }
            if (PregnancyStatus.from(AccountHelper.pregnancyInfo!!.status) == PregnancyStatus.Pregnant) {
                binding.tvStatus.visibility = View.GONE
            } else {
                binding.tvStatus.visibility = View.VISIBLE
            }
        } else {
            binding.tvPregnancyDay.text = content
            binding.pregnancyDayContainer.visibility = View.VISIBLE
        }

    }

    private fun refreshIsHavePregnancy() {
        // 当没有填写孕育信息的时候，刷新此界面
        if (BaseApplication.getInstance().iSPregnancyInfoIsEmpty()) {
            binding.tvEdiPregnancy.visibility = View.VISIBLE
            binding.tvStatus.visibility = View.GONE
            updatePregnancyDay()
        } else {
            binding.tvEdiPregnancy.visibility = View.GONE
            // With info present but pregnancyInfo null, only the edit prompt is hidden and
            // tvStatus keeps its current visibility.
            if (AccountHelper.pregnancyInfo == null) {
                return
            }
            if (PregnancyStatus.from(AccountHelper.pregnancyInfo!!.status) == PregnancyStatus.Pregnant) {
                binding.tvStatus.visibility = View.GONE
            } else {
                binding.tvStatus.visibility = View.VISIBLE
            }
        }
    }

    private fun setUserInfoData(userInfo: UserInfo?) {
        // 用户基本信息
        TimLog.i("user info: ${userInfo?.nickname} ${userInfo}")
        // Falls back to a fixed placeholder nickname when either the user info or its nickname is
        // null.
        binding.tvName.text = userInfo?.nickname ?: "用户昵称"
        // Glide's request is tied to this fragment's lifecycle; the default avatar mipmap is shown
        // while the image loads.
        Glide.with(this)
            .load(userInfo?.imageUrl ?: "")
            .placeholder(R.mipmap.icon_base_user_pic)
            .centerCrop()
            .into(binding.ivPic)
    }

    private fun setSup(myPageData: MyPageData? = null) {
        // Both counters are read by index from MyPageData.getOtherNum and fall back to 0 when no
        // data is passed, so setSup() shows "0" and "0".
        binding.tvCouponCount.text = (myPageData?.getOtherNum(4) ?: 0).toString()
        binding.tvBenefitCardCount.text = (myPageData?.getOtherNum(9) ?: 0).toString()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogCommon.w("onHiddenChanged", hidden.toString())
        // When the tab becomes visible again it reapplies the translucent status bar and runs
        // onResume to refetch data and reapply the layout choice.
        if (!hidden) {
            StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
            onResume()
        }
    }


    override fun onResume() {
        super.onResume()
        mViewModel.getMyData()
        (mViewModel as HomePageViewModel).getIsXibei { isXibei ->
            if (isXibei) {
                binding.moreServiceContainer.visibility = View.GONE
                binding.llHealthTools.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_white_12_round
                )
                binding.llHealthTools.setPadding(
                    0, 14f.dp2px(), 0, 0
                )
            } else {
                binding.moreServiceContainer.visibility = View.VISIBLE
                binding.llHealthTools.setPadding(0, 0, 0, 0)
                binding.llHealthTools.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_mine_more_service
                )
            }
        }
    }

    private fun loadData() {
        (mViewModel as HomePageViewModel).getDefinitionByUserId()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visible and resumed calls onResume, hidden calls onPause. When the fragment becomes
        // visible before it is resumed, nothing is called here and the fragment's own onResume
        // does the work later.
        if (isVisibleToUser && isResumed) {
            onResume()
        } else if (!isVisibleToUser) {
            onPause()
        }
    }

    private fun requestCameraPermission() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Asks for camera and storage permission with an explanatory dialog; the scan starts only
        // from onFinish, and cancel or submit do nothing.
        PermissionsUtils.checkPermissionsOpenFragmentRequest(
            this,
            permissions,
            "允许天使医生访问相机权限",
            "为了您能使用扫码功能，需要相机和相册权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    startScanActivity()
                }

                override fun onCancel() {
                }

                override fun onSubmit() {
                }
            }
        )
    }


    fun startScanActivity() {
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create()
        // The scan is started from the host activity with request code 1001, so its result goes to
        // that activity and any handler there must match this code.
        ScanUtil.startScan(requireActivity(), 1001, options)

    }

    fun updateUnreadNotification(count: Int) {
        try {
            // Zero uses INVISIBLE rather than GONE, so the badge keeps its space in the layout;
            // counts above 99 are capped in the text, for example 150 shows "99+" and 7 shows "7".
            binding.tvUnread.visibility = if (count == 0) View.INVISIBLE else View.VISIBLE
            binding.tvUnread.text = if (count > 99) {
                "99+"
            } else {
                count.toString()
            }
        } catch (ex: Exception) {
            // Any exception while updating the badge is logged here and does not propagate to the
            // caller or the event bus observer.
            TimLog.e("update mine unread failed: ${ex.message}")
        }
    }
}
