/*
 * Builds the personal-center screen: cached account and pregnancy data from AccountHelper gives an
 * immediate render, and HomePageViewModel is asked for server counts. As the view model's LiveData
 * emits, the header, balance tiles, order badges, membership row and pending-review badge are
 * rewritten. initData wires every click target and the tool grid, then triggers the first fetch,
 * while observe routes view model results and LiveEventBus refresh events back to the same render
 * methods. setData re-renders from local state and is reused by pull-to-refresh and by an event
 * bus refresh. onResume refetches page data, and onHiddenChanged and setUserVisibleHint call
 * onResume so a fragment shown again also refetches.
 */
package com.daltalix.fhrinstruments.main.me

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.ui.healthrecords.HealthImprovePregnantActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.account.ui.healthrecords.MyRecordListActivity
import com.daltalix.account.ui.modify.ModifyUserDataActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.ext.getStatusBarHeight
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.contentcommunity.activity.MyDynamicActivity
import com.daltalix.fhrinstruments.databinding.FragmentMeLayoutBinding
import com.daltalix.fhrinstruments.healthplan.report.HealthReportActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.main.bean.MeToolsBean
import com.daltalix.fhrinstruments.main.bean.MyPageData
import com.daltalix.fhrinstruments.main.bean.UserLevelInfo
import com.daltalix.fhrinstruments.main.doctor.MyDoctorActivity
import com.daltalix.fhrinstruments.main.mainpage.HomePageViewModel
import com.daltalix.fhrinstruments.main.me.mypage.ActivityRecordActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyContractActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyDatasActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyNursingActivity
import com.daltalix.fhrinstruments.main.me.mypage.MyVisitsActivity
import com.daltalix.fhrinstruments.main.me.mypage.collect.MyNewCollectionActivity
import com.daltalix.fhrinstruments.main.setting.SettingActivity
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.main.watchHistory.WatchHistoryActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.ListConsigneesActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyCouponActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.MyOrderActivity
import com.daltalix.kmp.overseas.KMPMainActivity

/**
 * Takes its view binding inflater from the base class constructor and its view model class from
 * viewModelClass.
 */
class MyFragment : BaseVMFragment<FragmentMeLayoutBinding, HomePageViewModel>(FragmentMeLayoutBinding::inflate) {
    var str: String? = null
        private set
    /**
     * Built once, when the fragment is constructed, from the fixed list that getTools returns. The
     * grid shows tiles in list order, but clicks are routed by each bean's id, so reordering
     * entries does not change what a tile opens.
     */
    private val mAdapter=MeToolsAdapter(getTools())

    override fun viewModelClass() = HomePageViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The status bar is made translucent, so content would run under it; padding the scroll
        // view's top by the status bar height keeps the content below it.
        StatusBarUtils.setTranslucentBar(activity?.window,true,false,true)
        binding.nestedScrollView.setPadding(0, getStatusBarHeight(), 0, 0)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        StatusBarUtils.setImageViewFitStatusBar(binding.ivBg)

        // Renders cached user and pregnancy data before any network reply arrives; balances show 0
        // until myPageData emits.
        setData()

        mAdapter.setOnItemClickListener(itemClickListener)
        // Four tiles per row; the ten tools from getTools fill three rows, with two tiles on the
        // last.
        RvUtils.with(context)
            .gridLayout(4)
            .adapter(mAdapter)
            .into(binding.toolsRecycler)

        // Chooses between the edit-profile prompt and the status label even when no pregnancy
        // record is cached, because setPregnancy skips this call when the record is null.
        refreshIsHavePregnancy()

        binding.tvEdiPregnancy.setOnClickListener {
            LRouter.build("/account/prefect_data").navigation(requireContext())
        }
        binding.tvStatus.setOnClickListener {
            AccountHelper.pregnancyInfo
            MyRecordListActivity.startAct(activity,0)
        }



        // Requests camera and storage permission, and a granted request starts the scanner;
        // KMPMainActivity is opened right away without waiting for that result.
        binding.ivScan.setOnClickListener {  //新版首页的扫一扫
            requestCameraPermission()
            KMPMainActivity.start(context)
        }


        binding.ivSetting.setOnClickListener { SettingActivity.start(context) }
        binding.ivPic.setOnClickListener{ ModifyUserDataActivity.start(context) }
        binding.tvName.setOnClickListener{ ModifyUserDataActivity.start(context) }
        binding.tvAngelCoin.setOnClickListener {
            var pregnancyInfo=AccountHelper.pregnancyInfo
            // hospitalId comes from the cached pregnancy record; when none is cached, the string
            // template inserts the literal text null.
            val myVipUrl=Constant.getFullPath("#/myVip?url=url&token=token&color=1&hospitalId=${pregnancyInfo?.hospitalId}")
            JumpUtils.jump(
                context,myVipUrl
            )
        }
        binding.tvIntegral.setOnClickListener {
            val myTaskUrl=Constant.getFullPath("#/todoTask?url=url&token=token&color=1")
            JumpUtils.jump(
                context,myTaskUrl
            )
        }
        binding.tvMyCoupon.setOnClickListener { MyCouponActivity.start(activity) }
        // Each order entry passes its own index, 0 to 4, to MyOrderActivity, matching the tvOrder
        // view it is bound to.
        binding.tvOrderAll.setOnClickListener { MyOrderActivity.start(context,0) }
        binding.tvOrderNoPay.setOnClickListener { MyOrderActivity.start(context,1) }
        binding.tvOrderNoReceived.setOnClickListener { MyOrderActivity.start(context,2) }
        binding.tvOrderOverdue.setOnClickListener { MyOrderActivity.start(context,3) }
        binding.tvOrderRefund.setOnClickListener { MyOrderActivity.start(context,4) }

        binding.refreshView.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Pull-to-refresh re-renders local state, refetches page data and reloads the other user
        // data; the spinner stops only when refreshEnd emits, in observe.
        binding.refreshView.setOnRefreshListener {
            setData()
            mViewModel.getMyData(false)

            //其他数据
            loadData()

        }
        //复诊
        binding.visitsCon.setOnClickListener {
            MyVisitsActivity.start(requireContext())
        }

        //常用
        binding.commonCon.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                MyCommonActivity.start(context)
            }
        }
        binding.myWatchHistory.setOnClickListener {  //观看历史，最近播放
            WatchHistoryActivity.start(requireContext())
        }
        binding.tvMyBenefitCard.setOnClickListener {//权益卡 我的权益卡
            // Opens the card-list page and passes a usage-record page as rightUrl; both URLs carry
            // the current userId as a query parameter.
            val pageToken: String = Constant.getFullPath("#/cancellationlList?userId=${AccountHelper.userId}")
            val url: String = JumpUtils.getWebUrl(pageToken)

            val pageToken2: String = Constant.getFullPath("#/usageRecord?userId=${AccountHelper.userId}")
            val url2: String = JumpUtils.getWebUrl(pageToken2)

            WebActivity.start(context, url, type = WebActivity.EQUITY_CARD_COUPON, rightUrl = url2)
        }

        binding.clItemHealthMeasurement.setOnClickListener {  //健康测量
            WebActivity.start(context,JumpUtils.getWebUrl("${BaseApplication.BASE_NET_TYPE.h5hostconsole}#/healthAssessmentApp"))
        }


        binding.myDynamic.setOnClickListener {//我的动态
            MyDynamicActivity.start(context,AccountHelper.userId)
        }


        binding.myCollect.setOnClickListener {  //我的收藏
            MyNewCollectionActivity.start(context,AccountHelper.userId)
        }



        binding.myContract.setOnClickListener {  //我的签约
            MyContractActivity.start(context,AccountHelper.userId)
        }

        binding.myDoctor.setOnClickListener {  //我的医生
            MyDoctorActivity.start(context,)
        }

        binding.myDevice.setOnClickListener {
            MyDeviceActivity.start(context)
        }

        binding.myGuideHelp.setOnClickListener {  //使用帮助
            JumpUtils.jump(context, Constant.getFullPath("#/encyclopedias?id=1397487125011763200&name=使用指南"))
        }

        binding.myComplaint.setOnClickListener {   //我要投诉
            MyComplaintActivity.start(context)
        }

        binding.tvMyPlan.setOnClickListener {  //我的健康方案（我的检查）
            // Two-URL pattern: the main page and its record page are built with
            // getServiceFullPath, wrapped by getWebUrl, and handed to WebActivity as the main and
            // right URLs together with a type constant.
            val pageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_EVALUATE)
            val recordPageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD_EVALUATE)

            val intentUrl: String = JumpUtils.getWebUrl(pageParams)
            val intentRecordUrl: String = JumpUtils.getWebUrl(recordPageParams)
            WebActivity.start(context, intentUrl, type = WebActivity.HEALTH_PLAN_EVALUATE, rightUrl = intentRecordUrl)
        }

        binding.tvdeitPlan.setOnClickListener {  //我的健康方案（我的饮食）
            val pageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN)
            val recordPageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_SCHEME_PLAN_RECORD)

            val intentUrl: String = JumpUtils.getWebUrl(pageParams)
            val intentRecordUrl: String = JumpUtils.getWebUrl(recordPageParams)
            WebActivity.start(context, intentUrl, type = WebActivity.HEALTH_PLAN, rightUrl = intentRecordUrl)
        }

        binding.tvActivityRecord.setOnClickListener {  //活动运动
            val pageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN)
            val recordPageParams = Constant.getServiceFullPath(Constant.H5Path.H5pathParams.MY_DIET_PLAN_RECORD)

            val intentUrl: String = JumpUtils.getWebUrl(pageParams)
            val intentRecordUrl: String = JumpUtils.getWebUrl(recordPageParams)
            WebActivity.start(context, intentUrl, type = WebActivity.HEALTH_PLAN, rightUrl = intentRecordUrl)
        }
        //会员等级页面
        binding.membershipLevelView.setOnClickListener {
            // Opens the same myVip page as the coin tile, so a missing pregnancy record again puts
            // null into hospitalId.
            var pregnancyInfo=AccountHelper.pregnancyInfo
            val myMemebrLevelUrl=Constant.getFullPath("#/myVip?url=url&token=token&color=1&hospitalId=${pregnancyInfo?.hospitalId}")
            JumpUtils.jump(context,myMemebrLevelUrl)
        }
        // First fetches; their results reach the UI only through the observers registered in
        // observe.
        mViewModel.getMyData()
        //其他数据
        loadData()

    }


    /**
     * The first argument is the id that itemClickListener switches on, so a new tool needs both an
     * entry here and a matching branch there.
     */
    private fun getTools():MutableList<MeToolsBean>{
        val tools= mutableListOf<MeToolsBean>()

        tools.add(MeToolsBean(10, "赚积分", R.mipmap.icon_tools_integral))  //me_tools_integral  icon_tools_integral
        tools.add(MeToolsBean(11, "兑换记录", R.mipmap.icon_tools_exchange_record)) //me_tools_exchange_record icon_tools_exchange_record
        tools.add(MeToolsBean(12, "兑换商城", R.mipmap.icon_tools_exchange_mall)) //me_tools_exchange_mall icon_tools_exchange_mall

        tools.add(MeToolsBean(3,"收货地址", R.mipmap.icon_tools_delivery_address))  //me_tools_delivery_address icon_tools_delivery_address
        tools.add(MeToolsBean(2,"健康档案", R.mipmap.icon_tools_health_record))  //me_tools_health_record icon_tools_health_record
        tools.add(MeToolsBean(1,"健康报告", R.mipmap.icon_tools_health_report))  //me_tools_health_report icon_tools_health_report

        tools.add(MeToolsBean(5,"我的数据", R.mipmap.icon_tools_my_datas)) //me_tools_my_datas icon_tools_my_datas
        tools.add(MeToolsBean(14, "检查报告单", R.mipmap.icon_tools_report_form))  //me_tools_report_form icon_tools_report_form
        tools.add(MeToolsBean(15,"护理记录", R.mipmap.icon_tools_nursing))  //me_tools_nursing icon_tools_nursing

        tools.add(MeToolsBean(16,"活动记录", R.mipmap.icon_tools_activity_record))  //me_tools_activity_record  icon_tools_activity_record

        //9--优惠券
        //13--使用指南

        return tools
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // Each observer is bound to the fragment's lifecycle, so LiveData delivers to it only
        // while the fragment is at least started.
        super.observe()
        AccountHelper.userInfo.observe(this){  setUserInfoData(it) }
        // Any pregnancy refresh event re-renders from AccountHelper; the Int payload is ignored.
        LiveEventBus.get("refresh.main.pregnancy.info", Int::class.java).observe(this){ setPregnancy() }
        LiveEventBus.get<Any>("refresh_commom").observe(this){ mViewModel.waitAppraiseNumByUserId() }

        // Each emission rewrites all tiles and order badges; a null emission resets the tiles to 0
        // and hides the badges.
        mViewModel.myPageData.observe(this){  setSup(it) }
        mViewModel.refreshEnd.observe(this){  binding.refreshView.StopRefresh() }
        // Performs the same work as pull-to-refresh, except that it skips loadData and the
        // spinner.
        LiveEventBus.get<Any>("action.refresh.pregnancy.info.my").observe(this){
            setData()
            mViewModel.getMyData(false)
        }

        mViewModel.userLevelData.observe(this) {
            // The membership row appears only for a non-null level whose gradeName is non-empty;
            // otherwise all four level views are hidden.
            if(it!=null && !TextUtils.isEmpty(it.gradeName)) showUserLevelView(it) else hideUserLevelView()
        }

        mViewModel.waitAppraiseNumByUserIdData.observe(this) {
            // For example, 0 hides the badge, 42 shows 42 and 150 shows 99+; the text is updated
            // even while the badge is hidden.
            if(it > 0){
                binding.tvCommonCount.visibility = View.VISIBLE
            }else{
                binding.tvCommonCount.visibility = View.GONE
            }
            if(it > 99){
                binding.tvCommonCount.text = "99+"
            }else{
                binding.tvCommonCount.text = "$it"
            }
        }
    }

    private fun hideUserLevelView(){
        binding.membershipLevelView.visibility = View.GONE
        binding.membershipLevelName.visibility = View.GONE
        binding.membershipLevelDescription.visibility = View.GONE
        binding.membershipLevelCenter.visibility = View.GONE
    }

    private fun showUserLevelView(userLevel:UserLevelInfo){
        //显示用户等级：等级名称-等级服务情况-个人中心“>”
        binding.membershipLevelView.visibility = View.VISIBLE
        // A V is placed before the grade and name, so gradeName 3 with name Gold reads V3Gold.
        binding.membershipLevelName.text = "V${userLevel.gradeName}${userLevel.name}"
        binding.membershipLevelName.visibility = View.VISIBLE
        binding.membershipLevelDescription.visibility = View.VISIBLE
        binding.membershipLevelCenter.visibility = View.VISIBLE
    }

    private fun setData(){
        // Reads the current cached value directly instead of waiting for the observer, so setData
        // can run at any time.
        setUserInfoData(AccountHelper.userInfo.value)
        setPregnancy()
        // Called without data, so balances drop to 0 and order badges hide until myPageData emits
        // again.
        setSup()

        //待评价数量
        mViewModel.waitAppraiseNumByUserId()
    }

    @SuppressLint("SetTextI18n")
    private fun setPregnancy() {
        val info = AccountHelper.pregnancyInfo
        info?.let {
            // Only status 0 shows the week text, formatted with two integers from the record; any
            // other status clears it. A null record leaves both texts unchanged.
            when (it.status) {
                0 -> binding.tvPregnancyDay.text = it.getWeekString("孕%d周+%d天")
                else -> binding.tvPregnancyDay.text = ""
            }
            binding.tvStatus.text = it.statusString

            //检查用户是否有基础信息
            refreshIsHavePregnancy()
        }
    }

    private fun refreshIsHavePregnancy(){
        // When the global pregnancy info is empty, the edit prompt replaces the status label;
        // otherwise the status label shows and the prompt is hidden.
        if (BaseApplication.getInstance().iSPregnancyInfoIsEmpty()){
            binding.tvEdiPregnancy.visibility=View.VISIBLE
            binding.tvStatus.visibility=View.GONE  //去完善->状态这个组件用不到
            binding.tvPregnancyDay.text=""
        }else{
            binding.tvEdiPregnancy.visibility=View.GONE
            binding.tvStatus.visibility=View.VISIBLE  //去完善->状态这个组件用不到
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setUserInfoData(userInfo: UserInfo?) {

        // A null user or a null nickname falls back to the placeholder nickname.
        binding.tvName.text = "${userInfo?.nickname ?: "用户昵称"}"

        // Glide is given an empty string rather than null when there is no image URL, with the
        // default avatar set as placeholder.
        Glide.with(this).load(userInfo?.imageUrl ?: "")
            .placeholder(com.daltalix.common.R.mipmap.icon_base_user_pic)
            .centerCrop().into(binding.ivPic)

    }

    @SuppressLint("SetTextI18n")
    private fun setSup(myPageData: MyPageData?=null) {
        // Each tile is a two-line span: the count on the first line, in the larger accent-colored
        // font, then its label. getOtherNum is read with 6 for coins, 7 for points, 4 for coupons
        // and 9 for benefit cards, and missing data shows 0.
        binding.tvAngelCoin.text = SpanUtils().appendLine((myPageData?.getOtherNum(6) ?: 0).toString())
            .setFontSize(17, true).setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .append("天使币").create()

        binding.tvIntegral.text = SpanUtils().appendLine((myPageData?.getOtherNum(7) ?: 0).toString())
            .setFontSize(17, true).setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .append("积分").create()

        binding.tvMyCoupon.text = SpanUtils().appendLine((myPageData?.getOtherNum(4) ?: 0).toString())
            .setFontSize(17, true).setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .append("优惠券").create()
        binding.tvMyBenefitCard.text = SpanUtils().appendLine((myPageData?.getOtherNum(9) ?: 0).toString())
            .setFontSize(17, true).setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
            .append("权益卡").create()

        // All four badges are hidden first, so a status whose count dropped to 0 or vanished from
        // the list does not keep an old number.
        binding.tvSupNoPay.visibility = View.GONE
        binding.tvNoReceived.visibility = View.GONE
        binding.tvSupOverdue.visibility = View.GONE
        binding.tvSupRefund.visibility = View.GONE
        myPageData?.orderCountList?.let {
            it.forEach {
                // A null count counts as 0. Only positive counts with value 1, 2, 6 or 7 show a
                // badge, and other values are ignored; for example, value 7 with count 3 shows 3
                // on the overdue badge.
                if ((it.count ?: 0) > 0){
                    val textView = when{
                        it.value == 1 -> binding.tvSupNoPay
                        it.value == 2 -> binding.tvNoReceived
                        it.value == 7 -> binding.tvSupOverdue
                        it.value == 6 -> binding.tvSupRefund
                        else -> null
                    }
                    textView?.let { t ->
                        LogCommon.d(">>>>>>orderstate","it.value=${it.value}  it.count=${it.count}")
                        t.visibility = View.VISIBLE
                        t.text = "${it.count}"
                    }
                }
            }
        }
    }


    private val itemClickListener =
        OnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as MeToolsBean
            when (data.id) {
                1->{
                    HealthReportActivity.start(context)  //健康报告
                }

                2->{   //健康档案
                    // Status 1 opens the improve-pregnancy screen with the record. Any other
                    // status, or no cached record, opens the new-record screen, which may then
                    // receive null.
                    val hasPreviousPregnant=AccountHelper.pregnancyInfo  //获取本地保存的用户孕产档案
                    if (hasPreviousPregnant != null&&hasPreviousPregnant.status == 1){
                        HealthImprovePregnantActivity.start(activity,hasPreviousPregnant,1)
                    }else{
                        HealthRecordPregnancyNewActivity.start(activity,hasPreviousPregnant,0,1)
                    }
                }

                3->{   //收货地址
                    if (!ClickUtils.isFastClick()){
                        ListConsigneesActivity.start(context, type = 1)
                    }
                }

                4->{  //客户反馈
                    JumpUtils.jump(context, Constant.getFullPath("#/support?url=url"))
                }
                5 -> {   //我的数据
                    MyDatasActivity.start(requireContext())
                }
                9->{ //优惠券
                    MyCouponActivity.start(activity)
                }

                10->{ //积分
                    val myTaskUrl=Constant.getFullPath("#/todoTask?url=url&token=token&color=1")
                     JumpUtils.jump(
                         context,myTaskUrl,)

                }
                11->{  //兑换记录
                    val exchangeRecordUrl=Constant.getFullPath("#/exchangeRecord?url=url&token=token&isActive=1")
                     JumpUtils.jump(context,exchangeRecordUrl)
                }
                12->{  //兑换商城
                    val exchangeMallUrl=Constant.getFullPath("#/exchangeMall?url=url&token=token&isActive=&color=1")
                    JumpUtils.jump(context,exchangeMallUrl)
                }

                13->{  //使用说明
                    var url="#/encyclopedias?id=1397487125011763200&name=使用指南"
                    JumpUtils.jump(context,Constant.getFullPath(url))
                }
                // The user id is appended to the report URL by string concatenation.
                14 -> JumpUtils.jump(context,Constant.getServiceFullPath("#/pagesA/vip/report/userFinishReport?userId="+AccountHelper.userId))  //检查报告单
                15 -> MyNursingActivity.start(context)   //护理记录

                16 -> ActivityRecordActivity.start(requireContext())  //运动活动记录
            }
        }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        LogCommon.w("onHiddenChanged",hidden.toString())
        // Runs only when the fragment is shown again: reapplies the status bar setup from initData
        // and calls onResume so page data is refetched.
        if(!hidden){
            StatusBarUtils.setTranslucentBar(activity?.window,true,false,true)
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches page data on every real resume and whenever onHiddenChanged or
        // setUserVisibleHint calls this method by hand.
        mViewModel.getMyData()

    }

    private fun loadData(){
        mViewModel.getDefinitionByUserId()

    }

    override fun onPause() {
        super.onPause()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Calls onResume only when the fragment is already resumed, so becoming visible refetches
        // page data; becoming invisible calls onPause.
        if (isVisibleToUser && isResumed) {
            onResume()
        } else if (!isVisibleToUser) {
            onPause()
        }
    }

    //请求相机权限

    private fun requestCameraPermission(){
        // Both camera and read-storage permissions are requested, with the dialog title and
        // message passed as the next two arguments.
        val permissionLists= arrayOf(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionsUtils.checkPermissionsOpenFragmentRequest(this,permissionLists,"允许天使医生访问相机权限",
            "为了您能使用扫码功能，需要相机和相册权限",object : PermissionsUtils.PermissionsOnClick {
                // Only onFinish starts the scanner; cancelling or submitting does nothing here.
                override fun onFinish() {
                    startScanActivity()
                }
                override fun onCancel() {}
                override fun onSubmit() {}
            })
    }


      fun startScanActivity() {
        // The scan is started with the host activity and request code 1001, and any handler for
        // its result must match that code.
        val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(8191).create()
        ScanUtil.startScan(requireActivity(), 1001, options)
    }


}
