/*
 * Shows the detail page for one monitoring record and lets the user delete it. The launch type
 * chooses a request in initData, and each request carries its own businessId on a
 * SugarHomePageData. The answer comes back through HomeHealthViewModel LiveData that observe()
 * binds onto the layout: the record observer branches again on the same type, and the weight
 * result has its own observer. For type 0, the record's date also triggers a second request for a
 * diet and exercise list, shown through one shared adapter. A hospital-integration lookup may open
 * an edit dialog that writes one field into the account's pregnancy info and saves it, and
 * deleting posts a refresh event and closes the page.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMonitorResultBinding
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserMedicineRecord
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseAdapter
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseDetailsActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.text.SimpleDateFormat

class MonitorResultActivity :
    BaseVMActivity<ActivityMonitorResultBinding, HomeHealthViewModel>(ActivityMonitorResultBinding::inflate) {

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * The companion launchers put extras under these same key names. The type value decides both
     * which request initData sends and which branch the record observer takes; the values handled
     * are 0, 1, 2, 4 and 5.
     */
    @JvmField
    var newbornId: String? = null
    @JvmField
    var pregnantId: String? = null
    @JvmField
    var type: Int = 0
    @JvmField
    var monitorId: String? = null
    /**
     * Starts as true when never assigned, while every launcher passes false unless the caller says
     * otherwise. Only true starts the hospital-integration lookup in initData.
     */
    @JvmField
    var showHospitalIntegrationInfo: Boolean? = true
    /**
     * Built once and reused across list emissions, so the click listener set in observe() survives
     * each setNewInstance.
     */
    val mAdapter: DietExerciseAdapter by lazy { DietExerciseAdapter(1) }
    /**
     * Fallback for sugarId, used both in the type 0 request and in the type 0 delete.
     */
    @JvmField
    var id: String? = null

    override fun observe() {
        super.observe()

        // Opens the detail screen only when the tapped item carries a definition list; taps on
        // other items do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转详情页面
            val bean = mAdapter.getItem(position)
            val list = bean.definitionCommonList
            if (list != null) {
                DietExerciseDetailsActivity.start(this@MonitorResultActivity, list)
            }
        }

        // Null emissions are ignored. The status text is set in both branches, but its coloured
        // pill shows only while the birth time is under 144 hours ago, missing or unparsable.
        // Otherwise the view becomes INVISIBLE, which keeps its space in the layout.
        mViewModel.monitorDetailData.observe(this) {
            if (it != null) {
                if (over144Hours(it.babyDateBirth)) {
                    binding.tvStatus.text = it.monitorResults
                    binding.tvStatus.visibility = View.INVISIBLE
                } else {
                    binding.tvStatus.text = it.monitorResults
                    it.color?.let {
                        binding.tvStatus.setCustomRoundedBackground(it, dp2px(100f), 0, 0)
                    }
                    binding.tvStatus.visibility = View.VISIBLE
                }
                binding.tvUnit.text = it.unit
                binding.tvLocation.text = it.position
                // Order matters for tvDescription1. For type 4, description is written here and
                // then overwritten by element 0 of descriptionList when that list is non-empty.
                // Types 0, 1 and 5 write description again in their branches below, so for them
                // description wins.
                if (type == 4) {
                    binding.tvDescription1.text = it.description
                }
                // Only the first three entries are used, and any later ones are dropped. Entries 1
                // and 2 also reveal their hidden views, which stay hidden when the list is
                // shorter.
                it.descriptionList?.forEachIndexed { index, value ->
                    when (index) {
                        0 -> binding.tvDescription1.text = value
                        1 -> {
                            binding.tvDescription2.text = value
                            binding.tvDescription2.visibility = View.VISIBLE
                            binding.imgDescription2.visibility = View.VISIBLE
                            binding.imgDescription2Bg.visibility = View.VISIBLE
                        }

                        2 -> {
                            binding.tvDescription3.text = value
                            binding.tvDescription3.visibility = View.VISIBLE
                        }
                    }
                }
                it.proposal?.let {
                    binding.tvProposal.text = it
                    binding.llProposal.visibility = View.VISIBLE
                }

                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot read.
                it.color?.let {
                    binding.tvValue.setTextColor(Color.parseColor(it))
                    binding.tvUnit.setTextColor(Color.parseColor(it))
                }
                // These three values are written for every type; the branches below only show or
                // hide the containers holding them.
                binding.tvLowValue.text = it.highBloodPressure.toString()
                binding.tvHighValue.text = it.lowBloodPressure.toString()
                binding.tvRateValue.text = it.heartRate.toString()
                // Type 0 picks the diet heading from the record's own type (1 versus anything
                // else) and shows typeRemark as the location. It hides both blood containers and
                // the divider views, strips the icons from the time view, and then asks for that
                // day's list.
                if (type == 0) {
                    if (it.type == 1) {
                        binding.tvDietTitle.text = "昨日饮食："
                    } else {
                        binding.tvDietTitle.text = "今日饮食："
                    }
                    binding.tvLocation.text = it.typeRemark
                    binding.tvValue.text = it.value.toString()
                    binding.tvDescription1.text = it.description
                    binding.bloodCon.visibility = View.GONE
                    binding.bloodConScope.visibility = View.GONE
                    binding.view.visibility = View.GONE
                    binding.view1.visibility = View.GONE
                    binding.tvTime.setCompoundDrawables(null, null, null, null)
                    if (it.monitorDate != null) {
                        if (!it.monitorDate.isNullOrEmpty()) {
                            // A non-numeric monitorDate becomes 0L here, so the time shows the
                            // epoch and the list is requested for that day.
                            binding.tvTime.setText(Tools.getTimeByMillionMD(it.monitorDate?.toLongOrNull() ?: 0L))
                            // Passes the record's type on, so the list request matches the heading
                            // chosen above.
                            getSportDietListByDate(it.monitorDate?.toLongOrNull() ?: 0L, it.type)
                        }
                    }
                } else if (type == 1) {
                    binding.bloodCon.visibility = View.VISIBLE
                    binding.bloodConScope.visibility = View.VISIBLE
                    binding.tvValue.visibility = View.GONE
                    binding.tvDescription1.text = it.description
                    if (it.monitorDate != null) {
                        if (!it.monitorDate.isNullOrEmpty()) {
                            binding.tvTime.setText(Tools.getYearMonthHourMin(it.monitorDate?.toLong() ?: 0L))
                        }
                    }
                } else if (type == 4) {
                    binding.tvValue.text = it.jaundice.toString()
                    binding.bloodCon.visibility = View.GONE
                    binding.bloodConScope.visibility = View.GONE
                    if (it.monitorDate != null) {
                        if (!it.monitorDate.isNullOrEmpty()) {
                            binding.tvTime.setText(Tools.getYearMonthHourMin(it.monitorDate?.toLong() ?: 0L))
                        }
                    }
                } else if (type == 5) {
                    // Type 5 pushes the range block down by 30 converted to pixels. It replaces
                    // the block's label with a fixed reference range and clears the range text.
                    val params = binding.bloodConScope.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.topMargin = 30.toPx()
                    binding.bloodConScope.layoutParams = params
                    binding.bloodConScope.visibility = View.VISIBLE
                    binding.tvValue.text = it.oxygen.toString()
                    binding.tvUnit.text = "%"
                    binding.tvBloodtips.text = "正常范围值参考：95%~100%"
                    binding.tvBloodScope.text = ""
                    binding.tvDescription1.text = it.description
                    if (!it.monitorDate.isNullOrEmpty()) {
                        binding.tvTime.setText(Tools.getYearMonthHourMin(it.monitorDate?.toLong() ?: 0L))
                    }
                }
            }
        }
        // Fires after modifyPregnancyInfo from the hospital dialog; it only shows a toast and
        // reloads nothing.
        mViewModel.savePregnancyInfo.observe(this) {
            //成功
            toast("保存成功")
        }

        // Treated here as the result of the delete started in showDeleteDialog. On true, it posts
        // true on the "refresh_monitor" channel so other screens can reload, then closes this one.
        // On false, the page stays open.
        mViewModel.addDietLiveData.observe(this) {
            if (it) {
                toast("删除成功")
                LiveEventBus.get<Boolean>("refresh_monitor").post(true)
                finish()
            }
        }

        //医院整合信息
        mViewModel.hospitalIntegrationInfoData.observe(this) {
            doHospitalIntegrationInfo(it)
        }

        // Type 2 result. The low and high slots are reused for weight gained and the normal range,
        // and the large value view is hidden. A missing value shows "--". A recommend such as
        // "11.5-16kg" becomes "11.5-16" because the unit label already reads kg.
        mViewModel.weightHomePageDataLiveData.observe(this) {
            binding.bloodCon.visibility = View.VISIBLE
            binding.bloodConScope.visibility = View.VISIBLE
            binding.tvValue.visibility = View.GONE
            binding.tvStatus.text = it.monitorResults
            binding.tvStatus.setCustomRoundedBackground(it.color, dp2px(100f), 0, 0)
            binding.tvUnit.setTextColor(Color.parseColor(it.color))
            binding.tvLow.text = "孕期已增长"
            binding.tvLowUnit.text = "kg"
            binding.tvLowValue.setTextSize(Tools.sp2px(this, 5f).toFloat())
            if (it.increasedWeight != null) {
                binding.tvLowValue.text = it.increasedWeight
            } else {
                binding.tvLowValue.text = "--"
            }
            binding.tvHigh.text = "正常范围"
            binding.tvHighUnit.text = "kg"
            binding.tvHighValue.setTextSize(Tools.sp2px(this, 5f).toFloat())
            it.recommend?.let {
                if (it.contains("kg")) {
                    binding.tvHighValue.text = it.replace("kg", "")
                } else {
                    binding.tvHighValue.text = it
                }
            } ?: run {
                binding.tvHighValue.text = "--"
            }
            binding.tvBloodtips.text = "注意事项："
            binding.tvBloodScope.text = it.distanceTarget
            binding.tvDescription1.text = it.recommendStr
            // recordTime is read as epoch milliseconds; null or empty leaves the time view
            // unchanged.
            if (it.recordTime != null && it.recordTime != "") {
                binding.tvTime.setText(Tools.getYearMonthHourMin(it.recordTime.toLong()))
            }
        }

        // Two separate checks. The llDiet header shows only if at least one item has itemType 1,
        // while the RecyclerView shows whenever the list is non-empty. Example: three items all
        // with itemType 2 give a visible list and a hidden header. The adapter is attached again
        // on each emission before its data is replaced.
        mViewModel.sportDietListByTodayLiveData.observe(this) {
            val size = it?.size
            val count = it?.count { it.itemType == 1 } ?: 0
            if (count > 0) {
                binding.llDiet.visibility = View.VISIBLE
            } else {
                binding.llDiet.visibility = View.GONE
            }
            if ((size?: 0) > 0) {
                binding.dietRecyclerView.visibility = View.VISIBLE
            } else {
                binding.dietRecyclerView.visibility = View.GONE
            }
            RvUtils.with(this).adapter(mAdapter).into(binding.dietRecyclerView)
            mAdapter.setNewInstance(it.toMutableList())
        }
    }

    /**
     * Parses the birth time with the default locale and time zone, then compares the time elapsed
     * with 144 h = 144×60×60×1000 = 518,400,000 ms, which fits in an Int. Example: born 168 h ago
     * gives 604,800,000 ms, which is at or above the limit, so the result is true. Null input, a
     * parse exception (caught and printed) or a future time all return false.
     */
    private fun over144Hours(dateBirth: String?): Boolean {
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            dateBirth?.let {
                val babyTimestamp: Long = formatter.parse(dateBirth).getTime()
                val currentTimestamp: Long = System.currentTimeMillis()
                val differenceInMilliseconds =
                    currentTimestamp - babyTimestamp // 计算时间差（单位：毫秒）

                val targetDifferenceInMilliseconds = 144 * 60 * 60 * 1000 // 144小时转换为毫秒
                if (differenceInMilliseconds >= targetDifferenceInMilliseconds) {
                    // 时间差大于等于144小时
                    return true
                }
            }
        } catch (e: Exception) {
            // 处理日期解析异常
            e.printStackTrace()
        }
        return false
    }

    /**
     * The dialog opens only when integration info arrived but its pregnantValue is null or empty.
     * Null data or a filled value shows nothing.
     */
    private fun doHospitalIntegrationInfo(data: HospitalIntegrationInfo?) {
        if (data != null) {
            val value = data.pregnantValue
            if (value.isNullOrEmpty()) {
                showHospitalIntegrationDialog(data)
            }
        }
    }

    /**
     * The hint is looked up from the code and serves as both the field hint and the toast on an
     * empty submit. An empty submit leaves the dialog open; a non-empty one closes it, writes the
     * value and sends the save.
     */
    private fun showHospitalIntegrationDialog(data: HospitalIntegrationInfo?) {
        val hint = Utils.getHospitalIntegrationHint(data?.code)
        val dialog = JumperEditDialog(
            "完善信息",
            "完善信息后有助于同步医院信息提供更精准科学的健康服务",
            "确定",
            "取消",
            hint = hint
        )
        dialog.setJumperDialogBinds(object : JumperEditDialog.JumperDialogBind {
            override fun onCancel() {
            }

            override fun onSubmit() {
                val text = dialog.tvEditText?.text?.toString()
                if (text.isNullOrEmpty()) {
                    toast(hint)
                } else {
                    dialog.dismiss()
                    // Writes into the object returned by AccountHelper.pregnancyInfo and passes
                    // that same reference to modifyPregnancyInfo. If it is null, nothing is
                    // written, but the save call is still made.
                    val pregnancyInfo = AccountHelper.pregnancyInfo
                    builderHospitalIntegrationData(data?.code, text, pregnancyInfo)
                    mViewModel.modifyPregnancyInfo(pregnancyInfo)
                }
            }
        })
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * Each of five exact, case-sensitive codes maps to one field. A null or unknown code sets
     * nothing.
     */
    fun builderHospitalIntegrationData(
        code: String?,
        value: String?,
        pregnancyInfo: PregnancyInfo?
    ) {
        if ("NO" == code) {
            pregnancyInfo?.no = value
        } else if ("BE_HOSPITALIZED_NO" == code) {
            pregnancyInfo?.beHospitalizedNo = value
        } else if ("OUTPATIENT_NO" == code) {
            pregnancyInfo?.outpatientNo = value
        } else if ("PATIENT_ID_CARD" == code) {
            pregnancyInfo?.patientIdCard = value
        } else if ("PATIENT_REGISTER_NUMBER" == code) {
            pregnancyInfo?.patientRegisterNumber = value
        }
    }

    /**
     * The type picks the request, the title and the header image. Type 2 has no branch in the
     * record observer; its data returns through weightHomePageDataLiveData. Type 4 sets no header
     * image here. Any other type still gets the title bar colour, the delete button and the
     * optional lookup.
     */
    override fun initData() {
        TimLog.i("monitor result init data")
        setToptitleBack(getColorExt(R.color.white))
        //这里使用什么传递参数呢？
        when (type) {
            0 -> { //血糖
                getSugarHomePageData()
                setTopTitle("血糖详情")
                binding.topImgBg.setBackgroundResource(com.daltalix.common.R.mipmap.monitor_result_pressure)
            }

            1 -> { //血压
                getPressureHomePageData()
                setTopTitle("血压结果")
                binding.topImgBg.setBackgroundResource(com.daltalix.common.R.mipmap.monitor_result_sugar)
            }

            2 -> {
                getWeightHomePageData()
                setTopTitle("体重结果")
                binding.topImgBg.setBackgroundResource(com.daltalix.common.R.mipmap.monitor_result_weight)
            }

            4 -> { //黄疸
                setJaundiceInfo(newbornId, pregnantId)
                setTopTitle("黄疸结果")
            }

            5 -> { //血氧
                setTopTitle("血氧详情")
                setOxygenInfo()
            }
        }
        setRight()
        //读取档案
        if (showHospitalIntegrationInfo == true) {
            //获取医院整合信息,来判断是否需要弹窗
            val id = AccountHelper.pregnancyInfo?.id ?: ""
            // Without stored pregnancy info, the lookup is sent with an empty id.
            mViewModel.getHospitalPregnantDataSyncBo(pregnantId = id)
        }
    }

    private fun setRight() {
        //加入右边删除
        setRightText(
            R.string.delete,
            getColorExt(com.daltalix.common.R.color.toptitle)
        ) {
            showDeleteDialog()
        }
    }

    /**
     * The dialog is set as not cancelable. Type 0 needs monitorId plus a sugar id: the sugarId
     * read by getSugarHomePageData, else id. Only null falls back here, so an empty sugarId is
     * kept, unlike in getSugarHomePageData. Other types need only monitorId. When a required id is
     * missing, confirming just closes the dialog.
     */
    private fun showDeleteDialog() {
        val dialog =
            MessageDialog().setMessage("确定要删除记录吗").isCancelable(false).setLeftBtn("取消")
                .setRightBtn("确定") {
                    it.dismiss()
                    if (type == 0) {
                        val sugarId =  this.sugarId?: this@MonitorResultActivity.id
                        if (monitorId != null && sugarId != null) {
                            mViewModel.delMonitorDataByMonitorId(
                                monitorId!!,
                                sugarId,
                                true
                            )
                        }
                    } else {
                        monitorId?.let {
                            mViewModel.delMonitorDataByMonitorId(it, true)
                        }
                    }
                }
        dialog.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Type 5 uses the same request path as type 1; only businessId 17 differs from businessId 2.
     */
    fun setOxygenInfo() {
        val data = SugarHomePageData()
        data.businessId = 17
        data.monitorId = monitorId
        mViewModel.getPressureHomePageData(data)
    }

    /**
     * The id parameter here is the newborn id and shadows the activity's id field.
     */
    fun setJaundiceInfo(id: String? = null, pregnantId: String? = null) {
        val data = SugarHomePageData()
        data.businessId = 7
        data.newbornId = id
        data.pregnantId = pregnantId
        data.monitorId = monitorId
        mViewModel.getJaundiceHomePage(data)
    }

    fun getPressureHomePageData() {
        val data = SugarHomePageData()
        data.businessId = 2
        data.monitorId = monitorId
        mViewModel.getPressureHomePageData(data)
    }

    @JvmField
    var sugarId:String? = null
    /**
     * The "sugarId" extra is also stored in the field for the later delete. It wins when
     * non-empty; otherwise id is used. Example: an extra of "" with id "42" sends "42".
     */
    fun getSugarHomePageData() {
        sugarId = intent.getStringExtra("sugarId")
        val data = SugarHomePageData()
        data.businessId = 5
        data.monitorId = monitorId
        sugarId?.let { data.sugarId = it }
        if (data.sugarId.isNullOrEmpty()){
            data.sugarId = id
        }
        mViewModel.getSugarHomePageData(data)
    }

    fun getWeightHomePageData() {
        val data = SugarHomePageData()
        data.businessId = 4
        data.monitorId = monitorId
        mViewModel.getWeightHomePageData(data)
    }

    /**
     * Same shape as the other builders, using businessId 3 with monitorId.
     */
    fun getTemperatureHomePageData() {
        val data = SugarHomePageData()
        data.businessId = 3
        data.monitorId = monitorId
        mViewModel.getTemperatureHomePageData(data)
    }

    /**
     * Builds a new rectangle drawable on each call. The default radius of 100 dp makes the ends
     * fully round on short views, and a strokeWidth of 0 draws no border.
     */
    fun View.setCustomRoundedBackground(
        color: String,
        cornerRadius: Int = dp2px(100f),
        strokeWidth: Int = 0,
        strokeColor: Int = 0
    ) {
        // 创建背景的 GradientDrawable
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(android.graphics.Color.parseColor(color)) // 设置背景色
        background.cornerRadius = cornerRadius.toFloat() // 设置圆角大小

        // 设置边框
        background.setStroke(strokeWidth, strokeColor)

        // 设置 View 的背景
        this.background = background
    }

    /**
     * Turns the millisecond timestamp into a "yyyy-MM-dd" day string for the list request.
     */
    fun getSportDietListByDate(monitDate:Long, type: Int){
        val bean = UserMedicineRecord().apply {
            date = Tools.getTimeByMillion(monitDate,"yyyy-MM-dd")
            this.type = type
        }
        mViewModel.getSportDietListByTodayNew(bean)
    }

    /**
     * The launchers differ only in extras. The first sends neither id nor sugarId, the second adds
     * id, and startActivity adds both. A null context starts nothing.
     */
    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            newbornId: String? = null,
            pregnantId: String? = null,
            type: Int,
            monitorId: String?,
            showHospitalIntegrationInfo: Boolean? = false
        ) {
            context?.startActivity(
                Intent(
                    context,
                    MonitorResultActivity::class.java
                ).putExtra("newbornId", newbornId)
                    .putExtra("pregnantId", pregnantId)
                    .putExtra("type", type)
                    .putExtra("monitorId", monitorId)
                    .putExtra("showHospitalIntegrationInfo", showHospitalIntegrationInfo)
            )
        }

        @JvmStatic
        fun start(
            context: Context?,
            newbornId: String? = null,
            pregnantId: String? = null,
            type: Int,
            monitorId: String?,
            id: String? = null,
            showHospitalIntegrationInfo: Boolean? = false
        ) {
            context?.startActivity(
                Intent(
                    context,
                    MonitorResultActivity::class.java
                ).putExtra("newbornId", newbornId)
                    .putExtra("pregnantId", pregnantId)
                    .putExtra("type", type)
                    .putExtra("monitorId", monitorId)
                    .putExtra("id", id)
                    .putExtra("showHospitalIntegrationInfo", showHospitalIntegrationInfo)
            )
        }

        /**
         * sugarId has no default and comes last, so callers that skip the defaulted parameters
         * must pass it by name.
         */
        @JvmStatic
        fun startActivity(
            context: Context?,
            newbornId: String? = null,
            pregnantId: String? = null,
            type: Int,
            monitorId: String?,
            id: String? = null,
            showHospitalIntegrationInfo: Boolean? = false,
            sugarId: String?
        ) {
            context?.startActivity(
                Intent(
                    context,
                    MonitorResultActivity::class.java
                ).putExtra("newbornId", newbornId)
                    .putExtra("pregnantId", pregnantId)
                    .putExtra("type", type)
                    .putExtra("monitorId", monitorId)
                    .putExtra("id", id)
                    .putExtra("showHospitalIntegrationInfo", showHospitalIntegrationInfo)
                    .putExtra("sugarId", sugarId)
            )
        }
    }
}
