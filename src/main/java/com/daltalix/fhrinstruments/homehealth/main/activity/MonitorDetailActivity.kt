/*
 * Shows the detail of one home-health monitor record and lets the user ask about it, chat about it
 * or delete it. The launching intent becomes a MonitorMode, whose strategy sets the title, starts
 * loading and builds the cards. The activity then fills its fixed views from whichever
 * HomeHealthViewModel LiveData emits, mainly monitorDetailData and weightHomePageDataLiveData. The
 * strategy is assigned in initData and must exist before any observer that calls createCards runs.
 * A confirmed delete goes to the strategy, and a true addDietLiveData result broadcasts
 * refresh_monitor and closes the screen; a separate observer may ask for a missing hospital
 * identifier and save it into the pregnancy info.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.BloodPressureTrackValue
import com.daltalix.common.helper.track.value.BloodSugarTrackValue
import com.daltalix.common.helper.track.value.WeightTrackValue
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityMonitorDetailBinding
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseAdapter
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseDetailsActivity
import com.daltalix.fhrinstruments.homehealth.monitor.MonitorDetailStrategy
import com.daltalix.fhrinstruments.homehealth.monitor.MonitorMode
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.kmp.overseas.KMPMainActivity
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen host for a single monitor record; per-mode loading and card building are delegated to
 * MonitorDetailStrategy, while the shared header, status, description and diet views are filled
 * here.
 */
class MonitorDetailActivity : BaseNewVMActivity<ActivityMonitorDetailBinding, HomeHealthViewModel>(ActivityMonitorDetailBinding::inflate) {
    /**
     * Selects which branch of the monitorDetailData observer runs: 4, 5 and 0 each lay out the
     * value area differently, and any other value skips that block entirely, leaving only the
     * common fields set.
     */
    @JvmField
    var type: Int = 0

    @JvmField
    var id: String? = null
    @JvmField
    var sugarId: String? = null
    @JvmField
    var pregnantId: String? = null
    /**
     * Copied into the monitorId of every SugarHomePageData request built by the get/set helpers
     * below.
     */
    @JvmField
    var monitorId: String? = null
    @JvmField
    var newbornId: String? = null

    // ✅ 策略对象
    private lateinit var strategy: MonitorDetailStrategy

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    /**
     * Lazily created once and shared by the item click listener and the diet-list observer, so
     * both act on the same data set.
     */
    val mAdapter by lazy { DietExerciseAdapter(1) }// VB 模式
    override fun userBaseLayout(): Boolean = false

    /**
     * Makes the status bar translucent and then pushes the toolbar down by the status bar height
     * so it is not drawn underneath it; with a 72 px status bar the toolbar's top margin becomes
     * 72 px.
     */
    override fun ActivityMonitorDetailBinding.initViewVB() {
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        val toolbar = binding.toolbar
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight
        toolbar.layoutParams = params

        binding.back.setOnClickListener { finish() }
    }

    override fun ActivityMonitorDetailBinding.initDataVB() {
    }

    override fun initData() {
        TimLog.i("monitor result init data")
        // Order matters here: the strategy is built from the intent's mode and view model first,
        // then it sets the title and starts loading, and the chat-card action is attached after
        // loading has begun.
        val mode = MonitorMode.fromIntent(intent)
        strategy = mode.createStrategy(mViewModel)
        // ✅ 更新标题
        strategy.updateTitle(binding.detailTitle)
        // ✅ 加载数据
        strategy.loadData()
        // The card action receives the question text and gives two handlers, onAi and onChat; each
        // one logs the question and records a tracking event only for the Weight, Pressure or
        // Sugar modes, with other modes recording none, before it navigates.
        strategy.onChatCardAction = { question ->
            onAi {
                TimLog.i("onAi " + question)
                when (mode) {
                    is MonitorMode.Weight -> {
                        TrackHelper.onEvent(WeightTrackValue.clickWeightAskAi)
                    }
                    is MonitorMode.Pressure -> {
                        TrackHelper.onEvent(BloodPressureTrackValue.clickBloodPressureAskAi)
                    }
                    is MonitorMode.Sugar -> {
                        TrackHelper.onEvent(BloodSugarTrackValue.clickBloodSugarAskAi)
                    }
                    else -> {}
                }
                val status = AccountHelper.pregnancyInfo?.status?.toInt() ?: 0
                val deliveryTime = AccountHelper.pregnancyInfo?.deliveryTime.orEmpty()

                // The question is placed in the route as the question query parameter and the
                // route is opened in KMPMainActivity.
                val targetRoute = "route.AiHome?question=$question"
                KMPMainActivity.start(this@MonitorDetailActivity, targetRoute)
            }

            onChat {
                TimLog.i("onChat " + question)

                when (mode) {
                    is MonitorMode.Weight -> {
                        TrackHelper.onEvent(WeightTrackValue.clickWeightHealthService)
                    }
                    is MonitorMode.Pressure -> {
                        TrackHelper.onEvent(BloodPressureTrackValue.clickBloodPressureHealthService)
                    }
                    is MonitorMode.Sugar -> {
                        TrackHelper.onEvent(BloodSugarTrackValue.clickBloodSugarHealthService)
                    }
                    else -> {}
                }
                // The question is handed to the group conversation through a Bundle under the key
                // question, and the conversation is the group identified by
                // BaseApplication.mdtGroupId.
                val bundle = Bundle()
                bundle.putString("question", question)
                // 跳转聊天页
                RouteUtils.routeToConversationActivity(
                    this@MonitorDetailActivity,
                    Conversation.ConversationType.GROUP,
                    BaseApplication.mdtGroupId,
                    bundle
                )
            }
        }



        // 设置删除按钮
        setRight()
    }

    override fun observe() {
        super.observe()

        // ✅ 饮食列表点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Rows without a definitionCommonList are ignored, so tapping them opens nothing.
            val dietExerciseList = item.definitionCommonList
            if (dietExerciseList != null) {
                DietExerciseDetailsActivity.start(this@MonitorDetailActivity, dietExerciseList)
            }
        }

        // ✅ 观察监测详情数据
        mViewModel.monitorDetailData.observe(this@MonitorDetailActivity) { it ->
            it?.let {
                // Cards are built by the strategy for the current mode and appended to
                // cardsContainer before the fixed header views are filled.
                TimLog.i("monitor result observe $it")

                // 动态卡片（使用策略）
                organizeCardView(strategy.createCards(this@MonitorDetailActivity, it))

                // Once the baby's birth time is 144 hours or more in the past, the status text is
                // still set but made INVISIBLE, so it keeps its space, and no coloured background
                // is applied; otherwise the background is coloured only when color is non-null.
                if (over144Hours(it.babyDateBirth)) {
                    TimLog.i("over 144 hours")
                    binding.tvStatus.text = it.monitorResults
                    binding.tvStatus.visibility = View.INVISIBLE
                } else {
                    TimLog.i("not over 144 hour")
                    binding.tvStatus.text = it.monitorResults
                    it.color?.let { color ->
                        binding.tvStatus.setCustomRoundedBackground(color)
                    }
                    binding.tvStatus.visibility = View.VISIBLE
                }

                binding.tvUnit.text = it.unit
                binding.tvLocation.text = it.position

                when (type) {
                    4 -> {
                        // In branch 4 the jaundice value is shown and both blood panels are
                        // hidden. The date is parsed with toLong, so a non-numeric monitorDate
                        // throws NumberFormatException here, unlike branch 0 which falls back to
                        // 0.
                        binding.tvValue.text = it.jaundice.toString()

                        binding.bloodCon.visibility = View.GONE
                        binding.bloodConScope.visibility = View.GONE

                        if (it.monitorDate != null && !it.monitorDate.isNullOrEmpty()) {
                            binding.tvTime.text =
                                    Tools.getYearMonthHourMin(it.monitorDate?.toLong() ?: 0)
                        }
                    }

                    5 -> {
                        // If the layout params are not MarginLayoutParams the cast yields null and
                        // no margin is set; otherwise the scope panel gets a 30 top margin
                        // converted with toPx.
                        val params = binding.bloodConScope.layoutParams as? ViewGroup.MarginLayoutParams
                        params?.topMargin = 30.toPx() // 设置所需的上外边距
                        binding.bloodConScope.layoutParams = params
                        binding.bloodConScope.visibility = View.VISIBLE

                        binding.tvValue.text = it.oxygen.toString()
                        // Branch 5 overrides the server unit with a percent sign and clears the
                        // scope text, leaving only the fixed reference range line.
                        binding.tvUnit.text = "%"
                        binding.tvBloodtips.text = "正常范围值参考：95%~100%"
                        binding.tvBloodScope.text = ""
                        if (!it.monitorDate.isNullOrEmpty()) {
                            binding.tvTime.text =
                                    Tools.getYearMonthHourMin(it.monitorDate?.toLong() ?: 0)
                        }
                    }

                    0 -> {
                        // A record type of 1 labels the diet list as yesterday's diet; every other
                        // type labels it as today's diet.
                        if (it.type == 1) {
                            binding.tvDietTitle.setText("昨日饮食：")
                        } else {
                            binding.tvDietTitle.setText("今日饮食：")
                        }

                        binding.tvLocation.setText(it.typeRemark)
                        binding.tvValue.text = it.value.toString()
                        binding.bloodCon.visibility = View.GONE
                        binding.bloodConScope.visibility = View.GONE
                        binding.view.visibility = View.GONE
                        binding.view1.visibility = View.GONE
                        // Branch 0 hides both separators and the panels and removes the time's
                        // compound drawables. It then sets the location from typeRemark,
                        // overwriting the position set above.
                        binding.tvTime.setCompoundDrawables(null, null, null, null)

                        if (it.monitorDate != null && !it.monitorDate.isNullOrEmpty()) {
                            binding.tvTime.setText(Tools.getTimeByMillionMD(it.monitorDate?.toLongOrNull() ?: 0L))
                            // The same millisecond date drives both the displayed month-day and
                            // the diet request, so a non-numeric date becomes 0L in both places
                            // rather than throwing.
                            getSportDietListByDate(it.monitorDate?.toLongOrNull() ?: 0L, it.type)
                        }

                    }

                }
                // Index 0 is skipped, index 1 fills and reveals the second description block with
                // its images, and index 2 fills the third. With four entries, entries one and two
                // are shown and entries zero and three are dropped.
                it.descriptionList?.forEachIndexed { index, content ->
                    when (index) {
                        1 -> {
                            binding.tvDescription2.text = content
                            binding.tvDescription2.visibility = View.VISIBLE
                            binding.imgDescription2.visibility = View.VISIBLE
                            binding.imgDescription2Bg.visibility = View.VISIBLE

                        }
                        2 -> {
                            binding.tvDescription3.text = content
                            binding.tvDescription3.visibility = View.VISIBLE
                        }
                    }
                }

                // The proposal block is revealed only when proposal is non-null; it is never
                // hidden again here, so an earlier emission's visibility persists.
                it.proposal?.let {
                    binding.tvProposal.text = it
                    binding.llProposal.visibility = View.VISIBLE
                }

                //设置文字色号
                it.color?.let { color ->
                    binding.tvValue.setTextColor(Color.parseColor(color))
                    // parseColor throws IllegalArgumentException for an unrecognised colour
                    // string, and nothing in this observer catches it.
                    binding.tvUnit.setTextColor(Color.parseColor(color))
                }
            }
        }
        // Only shows a confirmation toast; the save itself starts from the hospital-integration
        // dialog's submit.
        mViewModel.savePregnancyInfo.observe(this@MonitorDetailActivity) {

            toast("保存成功")
        }

        mViewModel.addDietLiveData.observe(this@MonitorDetailActivity) {
            // A false result is ignored. A true one toasts, posts true on the refresh_monitor bus
            // channel so listeners elsewhere can reload, and closes this screen.
            if(!it){
                return@observe
            }
            toast("删除成功")
            LiveEventBus.get<Boolean>("refresh_monitor").post(true)
            finish()
        }

        mViewModel.hospitalIntegrationInfoData.observe(this@MonitorDetailActivity) { data ->
            TimLog.json("hospitalIntegrationInfoData: $data")
            // A null payload is ignored; doHospitalIntegrationInfo decides whether the dialog is
            // actually needed.
            data?.let { doHospitalIntegrationInfo(data) }
        }


        // In the weight layout the single value is hidden and the two-column scope panel is shown,
        // with the increase on the left and the recommended range on the right; missing values
        // show as a double dash.
        mViewModel.weightHomePageDataLiveData.observe(this@MonitorDetailActivity) {
            organizeCardView(strategy.createCards(this@MonitorDetailActivity, it))

            //设置Scope视图
            binding.bloodCon.visibility = View.VISIBLE
            binding.bloodConScope.visibility = View.VISIBLE
            binding.tvValue.visibility = View.GONE

            binding.tvStatus.text = it.monitorResults
            // 设置圆角背景
            binding.tvStatus.setCustomRoundedBackground(it.color)
            // Unlike the detail observer, color is passed straight to both the background and
            // parseColor with no null check.
            binding.tvUnit.setTextColor(Color.parseColor(it.color))
            binding.tvLow.setText("孕期已增长")
            binding.tvLowUnit.setText("kg")
            binding.tvLowValue.textSize = Tools.sp2px(this@MonitorDetailActivity, 5f).toFloat()
            it.increasedWeight?.let {
                binding.tvLowValue.setText(it)
            } ?:with(binding){
                tvLowValue.setText("--")
            }
            binding.tvHigh.setText("正常范围")
            binding.tvHighUnit.setText("kg")
            binding.tvHighValue.textSize = Tools.sp2px(this@MonitorDetailActivity, 5f).toFloat()
            it.recommend?.let { recommend ->
                if (recommend.contains("kg")) {
                    // Every occurrence of kg is removed, so a recommend of 11.5-16kg is displayed
                    // as 11.5-16 next to the separate kg unit label.
                    binding.tvHighValue.text = recommend.replace("kg", "")
                } else {
                    binding.tvHighValue.text = recommend
                }

            }?:with(binding) {
                tvHighValue.setText("--")
            }
            binding.tvBloodtips.setText("注意事项：")
            binding.tvBloodScope.setText(it.distanceTarget)
            // A null or empty record time leaves the previous time text; a non-numeric one throws
            // NumberFormatException from toLong.
            it.recordTime.let {
                if (it != null && it != "") {
                    binding.tvTime.text = Tools.getYearMonthHourMin(it.toLong())
                }
            }
        }
        mViewModel.sportDietListByTodayLiveData.observe(this@MonitorDetailActivity) {
            // Only items with itemType 1 count as diet. For example, [itemType 1, itemType 2]
            // shows both the diet header and the list, while [itemType 2] hides the header but
            // still shows the list.
            val dietCount =
                it?.filter {
                    it.itemType == 1
                }?.size ?: 0
            if (dietCount > 0) {
                binding.llDiet.visibility = View.VISIBLE
            } else {
                binding.llDiet.visibility = View.GONE
            }
            val size = it?.size ?: 0
            if (size > 0) {
                binding.dietRecyclerView.visibility = View.VISIBLE
            } else {
                binding.dietRecyclerView.visibility = View.GONE
            }
            // The adapter is attached to the recycler on every emission and then its data is
            // replaced with a mutable copy of the list.
            RvUtils.with(this@MonitorDetailActivity).adapter(mAdapter).into(binding.dietRecyclerView)
            mAdapter.setNewInstance(it.toMutableList())
        }



    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss time string and compares it with the current clock. A null,
     * unparseable or future time returns false. Hours are truncated by integer division, so 143 h
     * 59 min gives 143 and returns false, while 150 h gives true.
     */
    private fun over144Hours(data: String?): Boolean {
        try {
            data?.let {
                // 定义日期格式
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                // 将时间字符串解析为 Date 对象
                val date: Date? = formatter.parse(it)
                if (date != null) {
                    // 计算时间差
                    val timeDiffInMillis = System.currentTimeMillis() - date.time
                    val timeDiffInHours = timeDiffInMillis / (1000 * 60 * 60)// 转换为小时
                    return timeDiffInHours >= 144
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The dialog is shown only when pregnantValue is null or empty. A null data object also shows
     * it, with a null code passed to the hint lookup and the field mapping.
     */
    private fun doHospitalIntegrationInfo(data: HospitalIntegrationInfo?) {
        if (!data?.pregnantValue.isNullOrEmpty()) {
            return
        }

        showHospitalIntegrationDialog(data)
    }

    private fun showHospitalIntegrationDialog(data: HospitalIntegrationInfo?) {
        // Declared lateinit before construction so the anonymous binder below can read the
        // dialog's text field and dismiss it.
        lateinit var dialog: JumperEditDialog

        val hospitalIntegrationHint = Utils.getHospitalIntegrationHint(data?.code)
        dialog = JumperEditDialog(
            title = "完善信息",
            content = "完善信息后有助于同步医院信息提供更精准科学的健康服务",
            submits = "确定",
            cannels = "取消",
            hint = hospitalIntegrationHint
        )
        dialog.setJumperDialogBinds(object : JumperEditDialog.JumperDialogBind {
            override fun onSubmit() {
                // Empty input only repeats the hint as a toast and keeps the dialog open; a
                // non-empty value dismisses it, writes the value into the account's pregnancy info
                // and sends that object to modifyPregnancyInfo.
                val value = dialog.tvEditText.text?.toString()
                if (value.isNullOrEmpty()) {
                    toast(hospitalIntegrationHint)
                    return
                }
                dialog.dismiss()

                val pregnancyInfo = AccountHelper.pregnancyInfo
                builderHospitalIntegrationData(data?.code, value, pregnancyInfo)
                mViewModel.modifyPregnancyInfo(pregnancyInfo)
            }

            override fun onCancel() {

            }

        })

        // Shown under the tag fetalHeartBindDialog on the activity's fragment manager.
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * Routes the entered value to the pregnancy-info field named by code. A null or unknown code,
     * or a null pregnancyInfo, changes nothing, yet the caller still submits the object.
     */
    fun builderHospitalIntegrationData(code: String?, value: String?, pregnancyInfo: PregnancyInfo?) {
        when (code) {
            "NO" -> {
                pregnancyInfo?.no = value
            }

            "BE_HOSPITALIZED_NO" -> {
                pregnancyInfo?.beHospitalizedNo = value
            }

            "OUTPATIENT_NO" -> {
                pregnancyInfo?.outpatientNo = value
            }

            "PATIENT_ID_CARD" -> {
                pregnancyInfo?.patientIdCard = value
            }

            "PATIENT_REGISTER_NUMBER" -> {
                pregnancyInfo?.patientRegisterNumber = value
            }

            else -> {
            }
        }
    }




    private fun setRight() {
        binding.delete.setOnClickListener {
            showDeleteDialog()
        }
    }

    /**
     * The confirmation cannot be dismissed by back or an outside tap. Only the right button
     * dismisses it and asks the current strategy to delete.
     */
    private fun showDeleteDialog() {
        val messageDialog = MessageDialog()
                .setMessage("确定要删除记录吗")
                .isCancelable(false)
                .setLeftBtn("取消")
                .setRightBtn("确定") {
                    it.dismiss()
                    strategy.delete()
                }
        messageDialog.show(supportFragmentManager, "MessageDialog")
    }


    /**
     * Builds a request with businessId 17 and the current monitorId, and sends it through
     * getPressureHomePageData.
     */
    fun setOxygenInfo() {
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 17
        sugarHomePageData.monitorId = monitorId
        mViewModel.getPressureHomePageData(sugarHomePageData)
    }

    /**
     * Both parameters default to null, so a bare call sends only businessId 7 and monitorId to
     * getJaundiceHomePage.
     */
    fun setJaundiceInfo(id: String? = null, pregnantId: String? = null) {
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 7
        sugarHomePageData.newbornId = id
        sugarHomePageData.pregnantId = pregnantId
        sugarHomePageData.monitorId = monitorId
        mViewModel.getJaundiceHomePage(sugarHomePageData)
    }

    fun getPressureHomePageData() {
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 2
        sugarHomePageData.monitorId = monitorId
        mViewModel.getPressureHomePageData(sugarHomePageData)
    }

    /**
     * Re-reads the sugarId extra on every call. An absent or empty extra falls back to id, so with
     * no extra and id "abc" the request carries sugarId "abc".
     */
    fun getSugarHomePageData() {
        sugarId = intent.getStringExtra("sugarId")
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 5
        sugarHomePageData.monitorId = monitorId
        sugarId?.let {
            sugarHomePageData.sugarId = it
        }
        if (sugarHomePageData.sugarId.isNullOrEmpty()) {
            sugarHomePageData.sugarId = id;
        }
        mViewModel.getSugarHomePageData(sugarHomePageData)
    }

    fun getWeightHomePageData() {
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 4
        sugarHomePageData.monitorId = monitorId
        mViewModel.getWeightHomePageData(sugarHomePageData);
    }

    fun getTemperatureHomePageData() {
        val sugarHomePageData = SugarHomePageData()
        sugarHomePageData.businessId = 3
        sugarHomePageData.monitorId = monitorId
        mViewModel.getTemperatureHomePageData(sugarHomePageData);
    }


    /**
     * The millisecond date is formatted as yyyy-MM-dd for the request, and type is passed through
     * unchanged, so 0L asks for the day of the epoch.
     */
    fun getSportDietListByDate(monitDate: Long, type: Int) {
        var todaySportDiet = UserMedicineRecord()
        todaySportDiet.date = Tools.getTimeByMillion(monitDate, "yyyy-MM-dd");
        todaySportDiet.type = type
        mViewModel.getSportDietListByTodayNew(todaySportDiet)
    }


    /**
     * Appends each card full-width with 10 dp side margins, 20 dp above the first card and 10 dp
     * above the rest. Existing children are not removed, so every call adds its cards after those
     * already present.
     */
    private fun organizeCardView(views: List<View>) {
        val marginHorizontal = dp2px(10f)

        val firstTopMargin = dp2px(20f)
        val normalTopMargin = dp2px(10f)

        views.forEachIndexed { index, view ->
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = marginHorizontal
                marginEnd = marginHorizontal
                topMargin = if (index == 0) firstTopMargin else normalTopMargin
            }

            binding.cardsContainer.addView(view, params)
        }
    }


    /**
     * @param color: 获取color色值
     * @param cornerRadius 默认胶囊按钮 可修改
     * @param strokeWidth  描边宽度设置默认0
     * @param strokeColor  边框颜色
     * 动态实现： 设置控件圆角，支持胶囊按钮、设置四个角的数值
     */

    fun View.setCustomRoundedBackground(color: String, cornerRadius: Float = dp2px(100f).toFloat(), strokeWidth: Int = 0, strokeColor: Int = 0x00) {
        // 创建 GradientDrawable
        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE  // 设置形状为矩形
            // An unrecognised colour string makes parseColor throw before the drawable is
            // assigned, leaving the old background in place.
            setColor(Color.parseColor(color))  // 设置背景颜色
            this.cornerRadius = cornerRadius     // 设置圆角半径
            // With the default width of 0 no border is drawn, and the default colour 0x00 is fully
            // transparent.
            setStroke(strokeWidth, strokeColor)  // 设置边框宽度和颜色
        }

        // 将创建好的 GradientDrawable 设置为控件的背景
        this.background = gradientDrawable
    }
}
