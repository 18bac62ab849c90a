/*
 * Drives the fetal heart monitor home screen. Each resume asks the view model for a hospital id,
 * whose observer then requests the monitor order info. setUpdateView turns the order info into
 * card text, visibility, dialog tips and an orderStatus code. Clicks on the monitoring card read
 * orderStatus, isService, orderInfo and tips to choose a path: a tips dialog, a buy or renew
 * dialog, or monitorHeart → goEmergencyContact → enterFetalHeartService → jumperFhrDetails, which
 * stores order fields in MMKV and opens the single or twins monitor screen. Because all of this
 * state lives in mutable fields, setUpdateView must run before any click handler can act on
 * current data.
 */
package com.daltalix.fhrinstruments.fhr.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.dialog.BottomGuideDialog
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.FetalHeartTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.NetUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.setCommonUrlAndCover
import com.daltalix.common.utils.toast
import com.daltalix.common.web.WebActivity
import com.daltalix.common.widget.KnowTipsDialogs
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrHomeBinding
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.fhr.adapter.FhrHomeRecyclerAdapter
import com.daltalix.fhrinstruments.fhr.bean.BindEquipment
import com.daltalix.fhrinstruments.fhr.bean.FetalMonitorDistributionVo
import com.daltalix.fhrinstruments.fhr.bean.FhrReportInfo
import com.daltalix.fhrinstruments.fhr.bean.MonitorFetalOrderInfo
import com.daltalix.fhrinstruments.fhr.bean.OrderList
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrMonitorActivity
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.fhr.monitor.twins.FhrTwinsActivity
import com.daltalix.fhrinstruments.fhr.utils.CustomAttachPopup2
import com.daltalix.fhrinstruments.fhr.utils.FhrUtils
import com.daltalix.fhrinstruments.homehealth.weight.utils.HorizontalItemDecoration
import com.daltalix.fhrinstruments.http.FhrHomeViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.daltalix.common.R as CommonR

/**
 * 胎心仪首页（胎心监护）
 */
class FhrHomeActivity :
    BaseNewVMPregnancyActivity<ActivityFhrHomeBinding, FhrHomeViewModel>(ActivityFhrHomeBinding::inflate) {
    /**
     * Lazy, so the adapter exists when initData22 wires the grid and when setReportView later
     * fills it.
     */
    val fhrHomeRecyclerAdapter: FhrHomeRecyclerAdapter by lazy { FhrHomeRecyclerAdapter() }

    /**
     * Each title's index is also the position passed to FetalheartRateReportActivity.start, and
     * setReportView maps index 0 to validCount, 1 to resetCount and 2 to toADoctorCount, so the
     * order here must not change.
     */
    var stringList = arrayListOf("胎监报告", "复测报告", "就医报告")
    /**
     * Latest order info from the view model. It stays null until the first equipmentByOneLiveData
     * emission and is read by the click handlers, showGuideView, checkIsDeviceCanUse and
     * jumperFhrDetails.
     */
    var monitorFetalOrderInfo: MonitorFetalOrderInfo? = null
    /**
     * True when any order has packageType 1, and forced true for server status 2 or 3. On the
     * monitoring card it decides between monitorHeart and a buy or renew dialog.
     */
    var isService: Boolean? = null
    /**
     * True when any order has packageType 4. It shows the hospital card and adds an extra first
     * page to the guide.
     */
    var isExperience: Boolean? = null
    /**
     * First order with packageType 1. It is filled only when isService is true and is reset to
     * null at the start of each setUpdateView.
     */
    var orderInfo: OrderList? = null
    /**
     * True when any order has orderType 3. useingLayout uses it to show a numeric remaining count
     * instead of "不限".
     */
    var isSequence: Boolean? = null
    /**
     * Click routing code derived in setUpdateView. 2 shows the waiting tip, 5, 7 and 9 open
     * HomeFetalDialog, 7 also skips the device check, and 0 goes through the service or purchase
     * path.
     */
    var orderStatus: Int = 0
    /**
     * Compared with an order's hospitalId in isXibei and jumperFhrDetails. It is filled by
     * getXibeiHospitalIdLiveData before each order reload.
     */
    var xibeiHospitalId: String? = ""

    //订单id
    var orderId: String = ""

    /**
     * Rebuilt from scratch on every setReportView call and handed to the adapter.
     */
    var weightInfoList: MutableList<FhrReportInfo>? = null

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // With a null context the Intent is still built, but the safe call skips
            // startActivity, so nothing opens.
            val starter = Intent(context, FhrHomeActivity::class.java)
            context?.startActivity(starter)
        }
    }

    override fun ActivityFhrHomeBinding.initDataVB() {

    }

    override fun viewModelClass(): Class<FhrHomeViewModel> = FhrHomeViewModel::class.java

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. Only RESULT_OK from the emergency contact screen continues into
     * enterFetalHeartService; any other result leaves the user on this screen.
     */
    private val fillInfoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                enterFetalHeartService()
            }
        }

    override fun onResume() {
        super.onResume()
        //获取息北医院id
        mViewModel.getXibeiHospitalId()
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // The loading view must be hidden here, before queryFetalData runs, because
            // queryFetalData does nothing while loadView is visible.
            equipmentByOneLiveData.observe(this@FhrHomeActivity) {
                binding.loadView.isGone = true
                monitorFetalOrderInfo = it
                setUpdateView(it)
                setBindView(it?.bindEquipment)
                setReportView(it?.fetalMonitorDistributionVo)
                // On the first visit the guide is shown, and queryFetalData waits until the
                // guide's last page is submitted. Later emissions check local records straight
                // away.
                if (!MMKVTools.decode("key_agree_fhr_guide", false)) {
                    showGuideView()
                } else {
                    queryFetalData()
                }
            }
            // A failed load replaces the loading text with an error message and a retry button.
            fetalHeartHomeListFail.observe(this@FhrHomeActivity) {
                if (it) initLoadErrorView()
            }

            // After pregnancy info is saved, the new copy is cached in AccountHelper and the
            // orders are reloaded, because the routing in monitorHeart reads that cached status.
            savePregnancyInfo.observe(this@FhrHomeActivity) {
                toast("保存成功")
                AccountHelper.setPregnancyInfo(it)
                // 刷新订单信息
                mViewModel.getMonitorFetalOrderInfo()
            }

            //息北医院id
            getXibeiHospitalIdLiveData.observe(this@FhrHomeActivity){
                // Stored before the reload so that isXibei, called during setUpdateView, compares
                // against the current id.
                xibeiHospitalId = it
                mViewModel.getMonitorFetalOrderInfo()
            }

            //取消退款
            closeLiveM0004Data.observe(this@FhrHomeActivity) {
                // Only a toast is shown here. Unlike closeLiveData, this success does not reload
                // the order info.
                if (it) {
                    "取消退款审核成功".toast()
                }
            }
            // A successful refund cancel changes the server order status, so the order info is
            // reloaded to redraw the cards and reset orderStatus.
            closeLiveData.observe(this@FhrHomeActivity) {
                if (it) {
                    // 刷新订单信息
                    mViewModel.getMonitorFetalOrderInfo()
                    "取消退款成功".toast()
                }
            }

        }
        // Any poster of "refresh_fhr_bind" on the event bus triggers an order reload. The observer
        // is tied to this activity's lifecycle.
        LiveEventBus.get<Boolean>("refresh_fhr_bind").observe(this) {
            mViewModel.getMonitorFetalOrderInfo()
        }
    }

    /**
     * Builds one FhrReportInfo per title from the matching count. For example, validCount 5 gives
     * ("胎监报告", 5, 0). With a null distribution object, all three counts are null.
     */
    private fun setReportView(fetalMonitorDistributionVo: FetalMonitorDistributionVo?) {
        weightInfoList = arrayListOf()
        stringList.forEachIndexed { index, s ->
            when (index) {
                0 -> weightInfoList?.add(FhrReportInfo(s, fetalMonitorDistributionVo?.validCount, index))
                1 -> weightInfoList?.add(FhrReportInfo(s, fetalMonitorDistributionVo?.resetCount, index))
                2 -> weightInfoList?.add(FhrReportInfo(s, fetalMonitorDistributionVo?.toADoctorCount, index))
            }
        }
        // setNewInstance replaces the adapter's whole data set rather than appending to it.
        fhrHomeRecyclerAdapter.setNewInstance(weightInfoList)
    }

    /**
     * 设置已绑定设备
     */
    private fun setBindView(bindEquipment: BindEquipment?) {
        // A null bindEquipment changes nothing, so the labels keep whatever text they already
        // show.
        bindEquipment?.let {
            binding.fhrDevisTv.text = "已绑定"
            binding.fhrDevisName.text = bindEquipment.bluetoothName
        }
    }

    /**
     * 根据订单状态更新页面
     */
    private fun setUpdateView(its: MonitorFetalOrderInfo?) {
        // These are reset so that flags from an earlier emission cannot leak into this one.
        // isSequence is assigned only when the list is non-empty.
        isService = false
        isExperience = false
        orderInfo = null
        val monitorFetalOrderInfo = its
        // Size 0 covers three cases: null order info, a null list and an empty list. All of them
        // take the default "no orders" texts below.
        val size: Int = monitorFetalOrderInfo?.orderList?.size ?: 0
        if (size > 0) {
            var orderList = monitorFetalOrderInfo?.orderList
            isExperience = orderList?.any { it.packageType == 4 }
            isService = orderList?.any { it.packageType == 1 }
            isSequence = orderList?.any { it.orderType == 3 }
            if (isService == true) {
                // Only the first order with packageType 1 is used, even if there are several.
                orderInfo = monitorFetalOrderInfo?.orderList?.firstOrNull {
                    it.packageType == 1
                }
            }
            // Orders with packageType 4 reveal the hospital card and its view. Without one, both
            // stay hidden, whether or not other orders exist.
            if (isExperience == true) {
                binding.fhrCustodyTv.text = "胎心监护"
                binding.fhrTimeTv.text = "专业医生为您解读胎心报告"
                binding.fhrHosCons.visibility = View.VISIBLE
                binding.fhrAutView.visibility = View.VISIBLE
            } else {
                binding.fhrHosCons.visibility = View.GONE
                binding.fhrAutView.visibility = View.GONE
            }
        } else {
            binding.fhrCustodyTv.text = "胎心监护"
            binding.fhrTimeTv.text = "专业医生为您解读胎心报告"
            binding.fhrFrequencyTv.visibility = View.GONE
        }
        // A null info or null status means no purchase: orderStatus 0 with the buy text. The apply
        // block below is then skipped, because its receiver is null.
        if (its == null || its.orderStatus == null) {
            orderStatus = 0
            dialogRightText = "去购买"
            tips = "您尚未购买胎心解读服务，请购买服务后使用"
        }
        its?.orderStatus?.apply {
            when (this) {
                // Status 1 clears tips and leaves orderStatus 0, so the click handler takes the
                // isService or buy path.
                1 -> {
                    orderStatus = 0
                    tips = ""
                }
                // Status 2 or 3 forces isService true. orderStatus 2 then makes a click only show
                // the waiting tip.
                2, 3 -> {
                    isService = true
                    orderStatus = 2
                    tips = "您的胎心服务未启用，请等待工作人员为您启用服务。"
                }
                // Server status 4 with a packageType 1 order. Both deviceLimit branches draw the
                // same texts. When deviceLimit is 1, tips also gets the unbound-device message,
                // which the click handler shows in KnowTipsDialogs when the order status is 4.
                4 -> {
                    orderInfo?.let { info ->
                        val deviceLimit = info.deviceLimit
                        if (deviceLimit != 1) {
                            binding.fhrTimeTv.text = "有效期：--"
                            binding.fhrFrequencyTv.text = "剩余次数：--"
                            binding.fhrFrequencyTv.visibility = View.VISIBLE
                            orderStatus = 0
                            orderInfo?.let {
                                if (it.status == 4) {
                                    // When isXibei() holds and the order has orderType 7, fixed
                                    // "1日" and "不限" texts are shown. Otherwise useingLayout draws
                                    // the date range and count. Example: status 4, not isXibei,
                                    // isSequence true and surplus 3 gives "剩余次数：3次".
                                    if (isXibei() && orderInfo?.orderType == 7) {
                                        binding.fhrTimeTv.text = "有效期：1日"
                                        binding.fhrFrequencyTv.text = "剩余次数：不限"
                                    } else {
                                        useingLayout(isSequence, orderStatus)
                                    }
                                }
                            } ?: let {
                                orderStatus = 7
                                dialogRightText = "去续租"
                                tips = "您的次数已用完，如需继续使用请重新续租"
                            }
                        } else {
                            tips = "暂未绑定胎监设备，请联系工作人员绑定"
                            binding.fhrTimeTv.text = "有效期：--"
                            binding.fhrFrequencyTv.text = "剩余次数：--"
                            binding.fhrFrequencyTv.visibility = View.VISIBLE
                            orderStatus = 0
                            orderInfo?.let {
                                if (it.status == 4) {
                                    if (isXibei() && orderInfo?.orderType == 7) {
                                        binding.fhrTimeTv.text = "有效期：1日"
                                        binding.fhrFrequencyTv.text = "剩余次数：不限"
                                    } else {
                                        useingLayout(isSequence, orderStatus)
                                    }
                                }
                            } ?: let {
                                orderStatus = 7
                                dialogRightText = "去续租"
                                tips = "您的次数已用完，如需继续使用请重新续租"
                            }
                        }
                    } ?: let {
                        orderStatus = 7
                        dialogRightText = "去续租"
                        tips = "您的次数已用完，如需继续使用请重新续租"
                    }
                }
                // The card still shows the date range or the isXibei texts, but orderStatus 7
                // makes a click open the renew dialog with the expired message instead of starting
                // monitoring.
                7 -> {
                    if (isXibei() && orderInfo?.orderType == 7) {
                        binding.fhrTimeTv.text = "有效期：0日"
                        binding.fhrFrequencyTv.text = "剩余次数：0次"
                    } else {
                        useingLayout(isSequence, orderStatus)
                    }
                    orderStatus = 7
                    dialogRightText = "去续租"
                    tips = "您的服务已过期，如需继续使用请重新续租"
                }
                //退款审核
                5, 6, 8 -> {
                    // Refund review codes 5, 6 and 8 all become orderStatus 5, which opens
                    // HomeFetalDialog with the buy text.
                    orderStatus = 5
                    dialogRightText = "去购买"
                    tips = "您尚未购买胎心解读服务，请购买服务后使用"
                }
                // Status 9 hides the remaining count and stores the first order's id in orderId.
                // The click then shows a dialog whose confirm button is handed to
                // FhrHomeActivityHomeFetalListener together with mViewModel.
                9 -> {
                    binding.fhrCustodyTv.text = "胎心监护"
                    binding.fhrTimeTv.text = "专业医生为您解读胎心报告"
                    binding.fhrFrequencyTv.visibility = View.GONE
                    orderId = its.orderList?.get(0)?.orderId ?: ""
                    orderStatus = 9
                    dialogRightText = "确认"
                    tips = "您有${orderInfo?.orderName}服务退款中的订单，是否需要取消退款继续使用"
                }
                else -> {
                    orderStatus = 0
                    dialogRightText = "去购买"
                    tips = "您尚未购买胎心解读服务，请购买服务后使用"
                }
            }
        }

        val imgUrl = monitorFetalOrderInfo?.fetalIndexDefaultBackImg

        binding.ivHeadTop.setCommonUrlAndCover(imgUrl, CommonR.mipmap.head_device)
    }

    /**
     * 显示使用中订单的有效期与剩余次数
     */
    private fun useingLayout(isSequence: Boolean?, orderStatus: Int) {
        // Placeholders are written first, so a null orderInfo or null beginTime leaves "--" on
        // screen.
        binding.fhrTimeTv.text = "有效期：--"
        binding.fhrFrequencyTv.text = "剩余次数：--"
        binding.fhrFrequencyTv.visibility = View.VISIBLE
        orderInfo ?: return
        var beginTime = orderInfo?.beginTime ?: null
        beginTime?.let {
            binding.fhrTimeTv.text =
                "有效期：$beginTime~${orderInfo?.endTime}"
        }
        // Example: isSequence true with surplus null shows "剩余次数：0次". When isSequence is false or
        // null, it shows "剩余次数：不限" whatever the surplus is.
        if (isSequence == true) {
            binding.fhrFrequencyTv.text = "剩余次数：${orderInfo?.surplus ?: 0}次"
        } else {
            binding.fhrFrequencyTv.text = "剩余次数：不限"
        }
    }

    // 是否是息北的订单
    fun isXibei():Boolean{
        // With a null orderInfo the result is false, unless xibeiHospitalId is also null. Every
        // call also writes the result to MMKV under "is_xi_bei" plus the user id, so the last call
        // wins.
        val isxibei = xibeiHospitalId == orderInfo?.hospitalId
        MMKVTools.encode("is_xi_bei" + AccountHelper.userId,isxibei)
        return isxibei
    }

    /**
     * Written by setUpdateView and read by the click handler. Only some branches assign these two,
     * so a branch that does not assign them keeps the value from an earlier emission.
     */
    var dialogRightText: String = "确定"
    var tips: String = ""
    override fun ActivityFhrHomeBinding.initViewVB() {
        initData22()

    }


    fun initData22() {
        LogCommon.d(">>>>>>>", "胎监至少时间 leastMinutes:" + FhrHolder.leastMinutes)
        // Sets fields and helpers from the base class before the status bar and title bar are
        // styled.
        tipsDialogGravity = Gravity.BOTTOM
        setTopviewGone()
        //沉浸式状态栏
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusbar)
        binding.topConlayout.topTitles.setText(R.string.fetal_heart_rate_monitoring)
        binding.topConlayout.leftImgs.setImageResource(CommonR.mipmap.fhr_back)
        binding.topConlayout.llLeftImgs.setOnClickListener { finish() }


        // The loading view stays visible until equipmentByOneLiveData or the failure LiveData
        // replaces it.
        initLoadView()

        QMUIStatusBarHelper.setStatusBarLightMode(this)

        //适配
        HorizontalItemDecoration.Builder(this)
            .setHorizontalSpan(CommonR.dimen.dp1)
            .setVerticalSpan(CommonR.dimen.dp1)
            .setColorResource(CommonR.color.color_1A000000)
            .setSpanHeight(CommonR.dimen.dp24)
            .setShowLastLine(false)
            .build()
            .let {
                // Three columns, one per title in stringList.
                RvUtils.with(this)
                    .gridLayout(3)
                    .itemDecoration(it)
                    .adapter(fhrHomeRecyclerAdapter)
                    .into(binding.recyclerView)
            }

        binding.fhrAutCons.setOnClickListener {
            TrackHelper.onEvent(FetalHeartTrackValue.clickFetalHeartHomeMonitor)
            val currentTimeMillis = System.currentTimeMillis()
            // 800 ms debounce through the shared top-level lastClickTime from common utils. Any
            // other code that updates it also affects this check.
            if (currentTimeMillis - lastClickTime > 800L) {
                lastClickTime = currentTimeMillis
                // The device check is skipped for orderStatus 7, so the renew dialog still appears
                // when the bound device is in a blocked state.
                if (orderStatus != 7) {
                    if (!checkIsDeviceCanUse()) {
                        return@setOnClickListener
                    }
                }

                when (orderStatus) {
                    //服务未启用，提示等待启用
                    2 -> {
                        // The waiting tip is handed to mViewModel.showTipsDialog rather than shown
                        // directly.
                        mViewModel.showTipsDialog.postValue(tips)
                    }
                    //退款审核、过期、退款中
                    5, 7, 9 -> {
                        // The right button reads dialogRightText, which setUpdateView set to
                        // "去购买", "去续租" or "确认" for these codes.
                        val tipsDialog = HomeFetalDialog(
                            "温馨提示",
                            tips,
                            "取消",
                            dialogRightText
                        )
                        tipsDialog.onHomeFetalDialogs = FhrHomeActivityHomeFetalListener(this@FhrHomeActivity, mViewModel)
                        tipsDialog.show(supportFragmentManager, "homeFetalDialog")
                    }
                    else -> {
                        if (isService == true) {
                            orderInfo?.let {
                                // An active order on a device-limited package shows only the tip
                                // and stops here, without entering monitoring.
                                if (it.status == 4 && it.deviceLimit == 1) {
                                    val internalDialog = KnowTipsDialogs(
                                        tips,
                                        Gravity.BOTTOM,
                                        "温馨提示",
                                        "知道了"
                                    ) { }
                                    internalDialog.show(
                                        supportFragmentManager,
                                        "showUpdateReservationDialog"
                                    )
                                    return@setOnClickListener
                                }
                            }
                            // Every other service case goes on to the pregnancy status check.
                            monitorHeart()

                        } else {
                            // With no oldOrderId the user is sent to buy. With one, the renew
                            // dialog's listener goes to order details.
                            if (TextUtils.isEmpty(monitorFetalOrderInfo?.oldOrderId)) {
                                val tipsDialog = HomeFetalDialog(
                                    "温馨提示",
                                    tips,
                                    "取消",
                                    "去购买"
                                )
                                tipsDialog.onHomeFetalDialogs = FhrHomeActivityShoppingListener(this@FhrHomeActivity)
                                tipsDialog.show(supportFragmentManager, "homeFetalDialog")
                            } else {
                                val tipsDialog = HomeFetalDialog(
                                    "温馨提示",
                                    tips,
                                    "取消",
                                    "去续租"
                                )
                                tipsDialog.onHomeFetalDialogs = FhrHomeActivityOrderDetailsListener(this@FhrHomeActivity)
                                tipsDialog.show(supportFragmentManager, "homeFetalDialog")
                            }
                        }
                    }
                }
            }

        }
        binding.fhrHosCons.setOnClickListener {
            //体验服务订单
            val orderInfo = monitorFetalOrderInfo?.orderList?.firstOrNull {
                // When there is no packageType 4 order, a null is passed and jumperFhrDetails
                // shows its empty-id toast and reloads.
                it.packageType == 4
            }
            jumperFhrDetails(orderInfo)
        }
        binding.fhrRepCons.setOnClickListener {

        }
        binding.fhrRecordCons.setOnClickListener {
            // The record card always opens report position 0.
            FetalheartRateReportActivity.start(this@FhrHomeActivity, 0)
        }
        fhrHomeRecyclerAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> TrackHelper.onEvent(FetalHeartTrackValue.clickFetalHeartReport)
                1 -> TrackHelper.onEvent(FetalHeartTrackValue.clickFetalHeartRetestReport)
                2 -> TrackHelper.onEvent(FetalHeartTrackValue.clickFetalHeartMedicalReport)
            }
            // Position 0, 1 or 2 selects both the tracking event and the report tab, matching the
            // order of stringList.
            FetalheartRateReportActivity.start(this@FhrHomeActivity, position)
        }

        //使用帮助
        binding.tvUserHelp.setOnClickListener {
            TrackHelper.onEvent(FetalHeartTrackValue.clickFetalHeartHelp)
            // 显示使用帮助
            var hospitalId = MMKVTools.decode("key_hospital_id", "")
            if (hospitalId.isNullOrBlank()) {
                hospitalId = AccountHelper.pregnancyInfo?.hospitalId ?: ""
            }

            // The help page URL carries the host, the token and the help content id as query
            // parameters. A null fetalIndexHelpContentId is passed to putQuery as is.
            var url = Constant.getFullPath("#/noviceHelp?hospitalId=") + hospitalId
            val parse = HttpUriUtils.parse(url)
            parse.putQuery("url", BaseApplication.getInstance().netHost)
            parse.putQuery("token", AccountHelper.token)
            parse.putQuery("id", monitorFetalOrderInfo?.fetalIndexHelpContentId)
            WebActivity.start(this@FhrHomeActivity, parse.urlString)
        }
    }

    fun showGuideView() {
        // The flag is written before anything is shown, so the guide never reappears, even if this
        // visit ends before it is finished.
        MMKVTools.encode("key_agree_fhr_guide", true)
        val builder = NewbieGuide.with(this)
            .setLabel("page")
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller?) {
                }

                override fun onRemoved(controller: Controller?) {
                }
            })
            .alwaysShow(true)
        // The hospital card page is added only for packageType 4 users. It does not turn off
        // everywhere-cancel the way the next two pages do.
        if (isExperience == true) {
            val page = GuidePage.newInstance()
                .addHighLight(binding.fhrHosCons, HighLight.Shape.ROUND_RECTANGLE, 35, 0, null)
                .setLayoutRes(R.layout.activity_fhr_home_guide, R.id.submitTv)
                .setBackgroundColor(resources.getColor(CommonR.color.color_66000000))
                .setOnLayoutInflatedListener { view, controller ->
                    val locations = IntArray(2)
                    binding.fhrHosCons.getLocationOnScreen(locations)
                    val x = locations[0] //获取组件当前位置的横坐标
                    val y = locations[1] //获取组件当前位置的纵坐标

                    val guiCon = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                    val params = guiCon?.layoutParams as ConstraintLayout.LayoutParams
                    // The guide layout's top margin is the card's screen y minus 60 dp. Example: y
                    // = 900 px at density 3 gives 900 − 180 = 720 px.
                    params.setMargins(0, y - Tools.dp2px(this@FhrHomeActivity, 60f), 0, 0)
                    guiCon.layoutParams = params
                }
            builder.addGuidePage(page)
        }

        // Two variants of the monitoring card guide, picked by whether the hospital card page came
        // before it.
        val layout = if (isExperience == true) R.layout.activity_fhr_custody_guide
        else R.layout.activity_fhr_custody_guide_full

        val page1 = GuidePage.newInstance()
            .addHighLight(binding.fhrAutCons, HighLight.Shape.ROUND_RECTANGLE, 35, 0, null)
            .setLayoutRes(layout, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setBackgroundColor(resources.getColor(CommonR.color.color_66000000))
            .setOnLayoutInflatedListener { view, controller ->
                val locations = IntArray(2)
                binding.fhrAutCons.getLocationOnScreen(locations)
                val x = locations[0] //获取组件当前位置的横坐标
                val y = locations[1] //获取组件当前位置的纵坐标

                val guiCon = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val params = guiCon?.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, y - Tools.dp2px(this@FhrHomeActivity, 60f), 0, 0)
                guiCon.layoutParams = params
            }
        builder.addGuidePage(page1)


        val page3 = GuidePage.newInstance()
            .addHighLight(binding.fhrRepCons, HighLight.Shape.ROUND_RECTANGLE, 35, 0, null)
            .setLayoutRes(R.layout.activity_fhr_device_guide, R.id.submitTv)
            .setEverywhereCancelable(false)
            .setBackgroundColor(resources.getColor(CommonR.color.color_66000000))
            .setOnLayoutInflatedListener { view, controller ->
                view?.findViewById<TextView>(R.id.submitTv)?.setOnClickListener {
                    // The submit on the last page is the only path that runs queryFetalData on a
                    // first visit.
                    controller?.remove()
                    queryFetalData()
                }
                val locations = IntArray(2)

                binding.fhrRepCons.getLocationOnScreen(locations)
                //获取组件当前位置的横坐标
                val x = locations[0]
                val y = locations[1] //获取组件当前位置的纵坐标

                val guiCon = view?.findViewById<ConstraintLayout>(R.id.guiCon)
                val params = guiCon?.layoutParams as ConstraintLayout.LayoutParams
                // This page uses a 120 dp lift instead of 60 dp. Example: y = 1200 px at density 3
                // gives a top margin of 1200 − 360 = 840 px.
                params.setMargins(0, y - Tools.dp2px(this@FhrHomeActivity, 120f), 0, 0)
                guiCon.layoutParams = params
            }
        builder.addGuidePage(page3)
        builder.show()

    }

    //查询本地未上传的胎监数据
    private fun queryFetalData() {
        // This runs only after the loading view is gone, which happens once the order info has
        // arrived.
        if (binding.loadView.visibility == View.GONE) {
            var hasGuide3 = MMKVTools.decode("key_report_fhr_guide", false)
            //去本地查询是否有数据
            val list = FhrUtils.getNotUploadedReportNum(this@FhrHomeActivity)
            if (list.isNotEmpty()) {
                binding.fhrRecordCons.visibility = View.VISIBLE
                binding.deviceTv.text = "${list.size}"
                // The label uses the first record's beginTime, parsed as a long. A null beginTime
                // shows "录制时间：null".
                val fhrRecordhTv = list[0].beginTime?.let { Tools.getYearMonthHourMinSecByTime(it.toLong()) }
                binding.fhrRecordhTv.text = "录制时间：" + fhrRecordhTv
                if (!hasGuide3) {
                    MMKVTools.encode("key_report_fhr_guide", true)
                    // The popup is shown once per install, tracked by "key_report_fhr_guide". The
                    // 100 ms delay on the main thread lets the just-shown fhrRecordCons be laid
                    // out before the popup anchors to it.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(100)
                        openLeftAnimationListPopUpWindow()
                    }
                }
            } else {
                binding.fhrRecordCons.visibility = View.GONE
            }
        }
    }

    //联系人
    fun goEmergencyContact() {
        // An empty order id is sent when orderInfo is null. display 1 asks the user to complete
        // their info through fillInfoLauncher, whose OK result continues into the service. Any
        // other value enters the service at once.
        mViewModel.getPregnantInfo(orderInfo?.orderId ?: "") { info ->
            if (info?.display == 1) {
                BottomGuideDialog {
                    fillInfoLauncher.launch(
                        FhrEmergencyContactActivity.createIntent(
                            this,
                            isXibei(),
                            info
                        )
                    )
                }.setTitle("请完善孕产信息")
                    .withClose(true)
                    .withCancel(false)
                    .isCancelable(true)
                    .show(supportFragmentManager, "bottomDialog")
            } else {
                enterFetalHeartService()
            }
        }
    }

    private fun enterFetalHeartService() {
        // The packageType 1 order is looked up again from monitorFetalOrderInfo instead of reusing
        // the orderInfo field.
        val orderInfo = monitorFetalOrderInfo?.orderList?.firstOrNull {
            it.packageType == 1
        }
        jumperFhrDetails(orderInfo)
    }

    //左侧动画弹框
    private fun openLeftAnimationListPopUpWindow() {
        val customAttachPopup: CustomAttachPopup2 = CustomAttachPopup2(this@FhrHomeActivity)
        // Anchored to the record card and shifted 35 dp right and 50 dp up. There is no shadow,
        // and the popup is destroyed on dismiss.
        val builder: XPopup.Builder = XPopup.Builder(this).isDestroyOnDismiss(true)
            .atView(binding.fhrRecordCons)
            .offsetX(XPopupUtils.dp2px(this@FhrHomeActivity, 35f))
            .offsetY(-XPopupUtils.dp2px(this@FhrHomeActivity, 50f))
            .hasShadowBg(false)

        builder.asCustom(customAttachPopup).show()
    }

    //进入胎心界面
    fun jumperFhrDetails(orderList: OrderList?) {
        // The MMKV writes happen before the empty-id check, so an order with a blank id still
        // overwrites any of these keys whose value is non-null.
        orderList?.orderId?.apply {
            MMKVTools.encode("heart_order_id", this)
        }
        orderList?.orderType?.apply {
            MMKVTools.encode("heart_order_type", this)
        }
        orderList?.surplus?.let {
            MMKVTools.encode("heart_order_surplus", it)
        }
        // A null order or a blank id aborts with a toast and reloads the order info, so a retry
        // uses fresh data.
        if (TextUtils.isEmpty(orderList?.orderId)) {
            "订单id为空，已刷新数据请重试!".toast()
            mViewModel.getMonitorFetalOrderInfo()
            return
        }
        FhrMonitorOrderInfo().apply {
            this.orderId = orderList?.orderId
            this.orderType = orderList?.orderType ?: 0
            this.surplus = orderList?.surplus ?: 0
            this.equipmentId = monitorFetalOrderInfo?.bindEquipment?.bluetoothName
            this.orderDeviceId = orderList?.deviceId ?: ""
            this.orderDeviceImage = orderList?.equipmentImgUrl ?: ""
            //套餐类型
            this.packageType = orderList?.packageType ?: 0
            //判断是否是息北医院
            this.isXibeiHospitalId = this@FhrHomeActivity.xibeiHospitalId == orderList?.hospitalId
        }.let {
            //先停止录制
            ADFetalHeart.getInstance(applicationContext).stopRecording()
            // Any device name contained in the order's device id chooses the twins screen.
            // Example: if the list holds "AB" and the device id is "AB12", FhrTwinsActivity opens;
            // otherwise FhrMonitorActivity does.
            for (name in FhrHolder.lknDeviceNamelist) {
                if (it.orderDeviceId?.contains(name) == true) {
                    FhrTwinsActivity.start(this, it)
                    return
                }
            }
            FhrMonitorActivity.start(this, it)
        }
    }

    //监护拦截相应事件的处理
    private fun monitorHeart() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        val pregnancyInfoStatus = pregnancyInfo?.status
        // Only a cached pregnancy status of exactly 0 continues to the emergency contact step. A
        // null info, a null status or any other value shows the update dialog.
        if (pregnancyInfoStatus != null && pregnancyInfoStatus == 0) {
            goEmergencyContact()
        } else {
           showUpdatePregnancyInfoDialog()
        }
    }

    private fun showUpdatePregnancyInfoDialog() {
        var dialog = HomeFetalDialog(
            "提示",
            "恭喜您晋级为孕妈，请填写怀孕中档案再测胎心",
            "取消",
            "去填写"
        )
        dialog.onHomeFetalDialogs = object : HomeFetalDialog.OnHomeFetalDialog {
                override fun goToHomeFetalDialog() {
                    val pregnancyInfo = AccountHelper.pregnancyInfo
                    // The cached pregnancy info's status is set to 0 before the record screen
                    // opens with it. When there is no cached info, a null is passed.
                    pregnancyInfo?.status = 0
                    HealthRecordPregnancyNewActivity.start(
                        this@FhrHomeActivity,
                        pregnancyInfo,
                        0
                    )
                }
            }
        dialog.show(supportFragmentManager, "homeFetalDialog")
    }

    private fun initLoadView() {
        binding.loadView.isGone = false
        binding.loadView.loadingMessage.text = ("数据加载中,请稍候!")
        binding.loadView.refreshBtn.isGone = true
    }


    /**
     * The message depends on whether the network is reachable. The retry button re-requests the
     * order info, and the loading view stays up until the next result.
     */
    private fun initLoadErrorView() {
        binding.loadView.isGone = false
        if (NetUtil.netWorkIsValid(this)) {
            binding.loadView.loadingMessage.text = ("加载失败,请重试!")
        } else {
            binding.loadView.loadingMessage.text =
                getString(R.string.network_error)
        }
        binding.loadView.refreshBtn.isGone = false

        binding.loadView.refreshBtn.onClick {
            mViewModel.getMonitorFetalOrderInfo()
        }

    }

    /*
    * 检查当前设备是否被禁用
    * bindEquipment  judgeEquipmentStatus 是否需要重新检查设备状态 equipmentStatus是否为可用状态
    * */
    private fun checkIsDeviceCanUse(): Boolean {
        // Only when isJudgeEquipmentStatus is 1 is the device checked, and only equipmentStatus 3
        // or 6 pass. Example: judge 1 with status 2 shows the toast and returns false. A null
        // order info or null bindEquipment returns true.
        if (monitorFetalOrderInfo?.bindEquipment?.isJudgeEquipmentStatus == 1 &&
            (monitorFetalOrderInfo?.bindEquipment?.equipmentStatus != 3 &&
                    monitorFetalOrderInfo?.bindEquipment?.equipmentStatus != 6)
        ) {
            "设备状态错误".toast()
            return false
        }
        return true
    }
}
