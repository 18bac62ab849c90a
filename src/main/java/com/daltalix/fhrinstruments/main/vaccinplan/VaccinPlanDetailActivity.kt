/*
 * Shows one dose of a vaccine from a baby's vaccine plan and lets the user act on it, in one of
 * two modes set by the "isAddIn" extra. In add mode, the action button only sends add or remove
 * events over LiveEventBus. In plan mode, the user can delete the record, pick a new recommended
 * date, or mark the dose done. initDataVB asks the view model for vaccine info, and its observer
 * passes the result to initTextData, which builds the title, the dose table and the info sections.
 * The field item is the state that all click handlers change, send to the view model and return to
 * the caller through setResult.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.secondsTipsBottomCommon
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanDetailBinding
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanDetailTableContentViewBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.EventBusVaccinDetailAdd
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinInfoResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccinPlanDetailResult
import com.daltalix.fhrinstruments.main.vaccinplan.bean.VaccineDose
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class VaccinPlanDetailActivity :
    BaseNewVMActivity<ActivityVaccinPlanDetailBinding, VaccinPlanViewModel>(
        ActivityVaccinPlanDetailBinding::inflate
    ) {

    companion object {

        /**
         * Puts babyId under the "id" extra, which initDataVB and initViewVB read back. item must
         * be Serializable here, because initViewVB reads it with getSerializableExtra. The result
         * codes set in observe (104, 105, 666) reach the caller's onActivityResult under request
         * code 103.
         */
        fun start(context: FragmentActivity, babyId: String?, item: VaccinPlanDetailResult, isAddIn:Boolean =false) {
            val it = Intent(context, VaccinPlanDetailActivity::class.java)
                .putExtra("id", babyId)
                .putExtra("isAddIn", isAddIn)
                .putExtra("item", item)
            context.startActivityForResult(it, 103)
        }

    }

    /**
     * Set to true only when the update observer gets a pair whose first value is true. Nothing in
     * this class reads it.
     */
    var isModifyTime: Boolean = false
    /**
     * The record being shown, read from the intent in initViewVB. Click handlers and event
     * observers change it in place, and it is sent back to the caller as the result payload.
     */
    var item: VaccinPlanDetailResult? = null
    /**
     * Date-only pattern used by selectTimerDialog to parse incoming dates. DateFormat.parse stops
     * after the date part, so strings with a time part still parse.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")


    override fun viewModelClass() = VaccinPlanViewModel::class.java

    override fun ActivityVaccinPlanDetailBinding.initDataVB() {

        // This is the same "id" extra that start fills from its babyId argument.
        val videoId:String? = intent?.getStringExtra("id")

        mViewModel.getVaccineInfoById(videoId)
    }

    override fun ActivityVaccinPlanDetailBinding.initViewVB() {

        setTopviewGone()

        StatusBarUtils.setTranslucentBar(window, true, false, true)

        // Pads the top by the status bar height so content is not drawn under the translucent
        // status bar set just above.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)



        val isAddIn:Boolean = intent?.getBooleanExtra("isAddIn", false) == true

        val id:String? = intent?.getStringExtra("id")

        // A missing or wrong-typed extra leaves item null, and every later use goes through safe
        // calls or null checks.
        val obj = intent?.getSerializableExtra("item") as? VaccinPlanDetailResult

        item = obj

        if (isAddIn)
        {
            // In add mode the label shows the opposite action: an item already selected offers
            // removal.
            if (item?.isAddSelect == true)
            {
                btnDeleteOrRemoveOrAdd.text = "移除疫苗"
            }
            else
            {
                btnDeleteOrRemoveOrAdd.text = "添加疫苗"
            }
            // This click does not change isAddSelect. The label only flips when the
            // "liveevent_key_vaccin_detail_dialog_add_tips" event comes back in observe.
            btnDeleteOrRemoveOrAdd.setOnClickListener {
                //防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared from the utils package, so any click within 800 ms of
                // the last recorded click is dropped.
                if ((currentTimeMillis - lastClickTime) > 800L) {
                    lastClickTime = currentTimeMillis

                    // Sends the current selection state and false as the second flag. The listener
                    // for this key decides whether to add or remove.
                    LiveEventBus.get<Any>("liveevent_key_vaccin_addlist_add_remove")
                        .post(
                            EventBusVaccinDetailAdd(item?.isAddSelect ?: false,false)
                        )
                }

            }
        }
        else
        {
            btnDeleteOrRemoveOrAdd.text = "删除疫苗"
            // Delete is only confirmed here. The actual removal and closing happen in the
            // deleteBabyVaccineRecordLiveData observer.
            btnDeleteOrRemoveOrAdd.setOnClickListener {
                //判断是否有多个针次
                var tipsContent = if ((item?.doseCount ?: 0) > 1)
                {
                    var tips = ""
                    // Lists every dose number of this vaccine except the one shown. For example,
                    // doseCount 3 and doseIndex 2 yield "1、3、".
                    for (i in 0..((item?.doseCount ?: 0) -1))
                    {
                        val doseIndexDelete = item?.doseIndex
                        if (item != null && doseIndexDelete!=null && (i+1) == doseIndexDelete)
                        {

                        }
                        else
                        {
                            if ((i+1) == (item?.doseCount ?: 0) )
                            {
                                tips += "${i+1}、"
                            }
                            else
                            {
                                tips += "${i+1}、"
                            }
                        }


                    }
                    // Drops the trailing separator, so "1、3、" becomes "1、3".
                    tips = tips.dropLast(1)

                    "确定从疫苗计划中删除此疫苗吗？删除后此疫苗的第${tips}针也将一起被删除"
                }
                else
                {
                    "确定从疫苗计划中删除此疫苗吗？"
                }
                // Only the right button deletes. The left callback just closes the dialog.
                secondsTipsBottomCommon(
                    context = this@VaccinPlanDetailActivity,
                    tips = tipsContent,
                    callbackleft = {

                    },
                    callbackright = {
                        mViewModel.deleteBabyVaccineRecord(item?.id)
                    })
            }
        }

        llLeftImg1.setOnClickListener {
            this@VaccinPlanDetailActivity.onBackPressed()
        }

        // Add mode hides the date arrow and the completion row, because the record is not yet in
        // the plan.
        if (isAddIn == true)
        {
            ivarrow.visibility = View.GONE
            llComplateTime.visibility = View.GONE
        }
        else
        {
            ivarrow.visibility = View.VISIBLE
            llComplateTime.visibility = View.VISIBLE

            tvContentTime.setOnClickListener {
                // The recommended date can only be changed while the dose is not completed, so
                // taps on a completed dose are ignored.
                if (item?.isCompleted == 0)
                {
                    // The picker's earliest date is the birthday, and its latest is 40 years from
                    // now.
                    selectTimerDialog(item?.recommendedDate ?: "", item?.babyBirthday ?: "" ){ date ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                        item?.isCompleted = 0
                        // Stored with a time part, while refreshContentItem shows only the part
                        // before the space.
                        item?.recommendedDate = sdf.format(date)
                        // Passes false for a recommended-date change. The completion toggle below
                        // passes true.
                        mViewModel.updateBabyVaccineRecordDetail(item, false)
                        refreshContentItem()
                    }
                }
            }
            ivarrow.setOnClickListener {
                if (item?.isCompleted == 0)
                {
                    selectTimerDialog(item?.recommendedDate ?: "", item?.babyBirthday ?: "" ){ date ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                        item?.isCompleted = 0
                        item?.recommendedDate = sdf.format(date)
                        mViewModel.updateBabyVaccineRecordDetail(item, false)
                        refreshContentItem()
                    }
                }
            }

            // Toggles completion. Undoing it clears actualDate at once. Completing it first asks
            // for the actual date, and the picker caps that date at today.
            isCompleted.setOnClickListener {
                if (item?.isCompleted == 1)
                {
                    item?.isCompleted = 0
                    item?.actualDate = null
                    mViewModel.updateBabyVaccineRecordDetail(item, true)

                    refreshContentItem()
                }
                else
                {
                    // iscomplete = true keeps the picker's end date at now, so a future
                    // vaccination date cannot be chosen.
                    selectTimerDialog(item?.recommendedDate ?: "", item?.babyBirthday ?: "", iscomplete =  true){ date ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                        item?.actualDate = sdf.format(date)
                        item?.isCompleted = 1
                        //保存到后台数据库
                        mViewModel.updateBabyVaccineRecordDetail(item, true)

                        refreshContentItem()
                    }
                }
            }
        }


    }

    /**
     * Label follows isAddSelect. Called after the add-tips event flips the flag.
     */
    fun ActivityVaccinPlanDetailBinding.refreshBtn()
    {
        if (item != null)
        {
            if (item!!.isAddSelect)
            {
                btnDeleteOrRemoveOrAdd.text = "移除疫苗"
            }
            else
            {
                btnDeleteOrRemoveOrAdd.text = "添加疫苗"
            }
        }
    }

    /**
     * Redraws the dates and completion state from item. It has to run after any change to item, or
     * the screen shows stale values.
     */
    fun ActivityVaccinPlanDetailBinding.refreshContentItem()
    {
        if (item != null)
        {
            // Keeps only the date before the first space. A null date shows as empty text.
            tvContentTime.text = item?.recommendedDate?.split(" ")?.getOrNull(0) ?: ""
            tvCompletedTime.text = item?.actualDate?.split(" ")?.getOrNull(0) ?: ""

            // The same selected state drives both the checkbox and the content background.
            isCompleted.isSelected = (item!!.isCompleted == 1)
            llcontent.isSelected = (item!!.isCompleted == 1)

            // Read again from the intent, because isAddIn in initViewVB is a local value.
            val isAddIn:Boolean = intent?.getBooleanExtra("isAddIn", false) == true

               // The arrow shows only for incomplete doses outside add mode, matching the rule in
               // the date click handlers.
               if (item!!.isCompleted == 1)
                {
                    ivarrow.visibility = View.GONE
                }else{
                    if (isAddIn)
                    {
                        ivarrow.visibility = View.GONE
                    }else{
                        ivarrow.visibility = View.VISIBLE
                    }
                }

        }
    }

    override fun observe() {
        super.observe()

        // Results carry the updated item back. Code 104 is used when the pair's first value is
        // true, otherwise 105. Only the last setResult before finishing reaches the caller.
        mViewModel.updateBabyVaccineRecordDetailLiveData.observe(this) {
            val content = it.second
            if (it.first)
            {
                isModifyTime = true
                setResult(104, Intent().putExtra("item", content))
            }
            else
            {
                setResult(105, Intent().putExtra("item", content))
            }
        }

        mViewModel.deleteBabyVaccineRecordLiveData.observe(this) {
            // Code 666 tells the caller the record was deleted, and the screen closes at once.
            setResult(666)
            finish()
        }

        mViewModel.getVaccineInfoByIdLiveData.observe(this) {
            val viewbinding = binding
            // Binding may be null outside the view's lifetime, so the data is only drawn when it
            // exists.
            if (viewbinding != null)
            {
                viewbinding.initTextData(bean = it)
            }
        }

        // Replies to the add or remove request. Only String payloads are handled.
        LiveEventBus.get<Any>("liveevent_key_vaccin_detail_dialog_add_tips")
            .observe(this) { msg ->

                LogCommon.d(">>>>","-----------tips:${msg}")

                if (msg is String)
                {
                    // An empty message means the action went through directly, so the local
                    // selection flips and the label updates.
                    if (TextUtils.isEmpty(msg))
                    {
                        item?.isAddSelect = !(item?.isAddSelect ?: false)
                        val viewbinding = binding
                        if (viewbinding != null)
                        {
                            viewbinding.refreshBtn()
                        }
                    }
                    else
                    {
                        // A non-empty message is shown first. Only when its callback runs is a
                        // follow-up event posted with second flag true, and only then does the
                        // selection flip.
                        simpleSecondsTips(this@VaccinPlanDetailActivity, msg) {
                            LiveEventBus.get<Any>("liveevent_key_vaccin_addlist_add_remove")
                                .post(
                                    EventBusVaccinDetailAdd(false,true)
                                )
                            item?.isAddSelect = !(item?.isAddSelect ?: false)

                            val viewbinding = binding
                            if (viewbinding != null)
                            {
                                viewbinding.refreshBtn()
                            }
                        }
                    }
                }

            }

    }

    /**
     * Does nothing when bean is null. Each call appends a header row and one row per dose to
     * tableNumberDoses.
     */
    fun ActivityVaccinPlanDetailBinding.initTextData(bean: VaccinInfoResult? )
    {
        if (bean != null)
        {
            // Runs first so the dates and completion state show together with the text.
            refreshContentItem()
            // Title is the vaccine name, then the dose position such as "（第2/3针）" in small grey
            // text. Next comes vaccineType in a rounded badge, pink when the type equals "免费" and
            // blue otherwise.
            tvContentName.setText(SpanUtils()
                .append(bean.vaccineName)
                .append("（第${(item?.doseIndex ?: 0)}/${(item?.doseCount ?: 0)}针） ")
                .setFontSize(10, true)
                .setForegroundColor(Color.parseColor("#666666"))
                .append(item?.vaccineType ?: "")
                .setFontSize(8,true)
                .setSpans( RoundedBackgroundSpan(this@VaccinPlanDetailActivity, Color.parseColor(if (item?.vaccineType == "免费")"#fcebf0" else "#f3f9ff"), Color.parseColor(if (item?.vaccineType == "免费")"#ffcad9" else "#5691ff"), Color.parseColor(if (item?.vaccineType == "免费")"#ffff5687" else "#FF518BFF")))
                .create())

            //表头
            val vdBinding = ActivityVaccinPlanDetailTableContentViewBinding.inflate(
                layoutInflater
            )
            // A freshly inflated row with its layout's own column texts serves as the table
            // header, with rounded top corners.
            vdBinding.root.setBackgroundResource(R.drawable.bg_e5e1e1_top_8_round)
            tableNumberDoses.addView(vdBinding.root)


            // Range 0..size-1 is empty for an empty list, leaving only the header.
            for (i in 0 .. (bean.vaccineDoseList.size -1)) {
                val vaccinPlanDetailBinding = ActivityVaccinPlanDetailTableContentViewBinding.inflate(
                    layoutInflater
                )
                // This local item shadows the activity's field inside the loop.
                val item:VaccineDose = (bean.vaccineDoseList.get(i))


                vaccinPlanDetailBinding.column1.setTextColor(Color.parseColor("#666666"))
                vaccinPlanDetailBinding.column2.setTextColor(Color.parseColor("#666666"))
                vaccinPlanDetailBinding.column3.setTextColor(Color.parseColor("#666666"))
                vaccinPlanDetailBinding.column4.setTextColor(Color.parseColor("#666666"))

                vaccinPlanDetailBinding.column1.text =  "第${item?.doseIndex}剂"
                //相对时间
                vaccinPlanDetailBinding.column2.text =  (item?.recommendedTimeName?.takeIf { it.isNotEmpty() }) ?: "/"
                //最晚时间
                vaccinPlanDetailBinding.column3.text =  (item?.latestTime?.takeIf { it.isNotEmpty() }) ?: "/"
                //周期
                val getIntervalTimeUnit = item?.intervalTimeUnit
                // Converts intervalTimeValue with toInt() before appending the unit, so a value of
                // 2 with unit 月 shows "2月". A null value shows "/".
                vaccinPlanDetailBinding.column4.text =  item?.intervalTimeValue?.let { "${it.toInt()}${getIntervalTimeUnit}" } ?: "/"

                tableNumberDoses.addView(vaccinPlanDetailBinding.root)

            }

            // A null rule hides the whole section and sets empty text. An empty string still shows
            // it.
            tvThePrincipleOfRevaccination.text =
                bean.supplementRule
                    ?: ({
                        llThePrincipleOfRevaccination.visibility = View.GONE
                        ""
                    }.invoke())
            tvNotifacation.text = "具体要按照当地预防接种门诊(机构)规定"

            ilPreventDisease.tvCommonTitle.text = "预防疾病"
            // Each info section below follows the same pattern: null content hides the section's
            // root view.
            ilPreventDisease.tvCommonContent.text = bean.preventDisease
                ?: ({
                    ilPreventDisease.root.visibility = View.GONE
                    ""
                }.invoke())

            ilInoculationSite.tvCommonTitle.text = "接种部位"
            ilInoculationSite.tvCommonContent.text = bean.injectionSite
                ?: ({
                    ilInoculationSite.root.visibility = View.GONE
                    ""
                }.invoke())

            ilVaccinationDose.tvCommonTitle.text = "接种剂量"
            ilVaccinationDose.tvCommonContent.text = bean.injectionAmount
                ?: ({
                    ilVaccinationDose.root.visibility = View.GONE
                    ""
                }.invoke())

            ilNumberOfDoses.tvCommonTitle.text = "接种剂次"
            // This section shows only its title. Its content view is always hidden.
            ilNumberOfDoses.tvCommonContent.visibility = View.GONE

            ilVaccination.tvCommonTitle.text = "接种需知"
            ilVaccination.tvCommonContent.text = bean.instructions
                ?: ({
                ilVaccination.root.visibility = View.GONE
                ""
            }.invoke())

            ilPostponeVaccination.tvCommonTitle.text = "存在以下症状请推迟接种"
            ilPostponeVaccination.tvCommonContent.text = bean.delayedCondition
                ?: ({
                ilPostponeVaccination.root.visibility = View.GONE
                ""
            }.invoke())

            ilPostVaccinationPrecautions.tvCommonTitle.text = "接种后注意事项"
            ilPostVaccinationPrecautions.tvCommonContent.text = bean.postCare
                ?: ({
                ilPostVaccinationPrecautions.root.visibility = View.GONE
                ""
            }.invoke())

            ilCommonSideEffects.tvCommonTitle.text = "常见副作用"
            ilCommonSideEffects.tvCommonContent.text = bean.sideEffects
                ?: ({
                ilCommonSideEffects.root.visibility = View.GONE
                ""
            }.invoke())

        }
    }

    /**
     * Opens a year-month-day picker and passes the chosen Date to selectDate. Empty date strings
     * fall back to now. Non-empty strings go through sdf.parse, which throws ParseException if the
     * text does not start with a yyyy-MM-dd date.
     */
    fun selectTimerDialog(date:String, dateBirth:String, iscomplete:Boolean = false, selectDate: (Date) -> Unit) {
        val pvTime =
            TimePickerBuilderUtils(
                this
            ) { date, _ -> //选中事件回调
                selectDate(date!!)
            }
        // The six flags enable year, month and day and turn off hour, minute and second.
        pvTime.setType(booleanArrayOf(true, true, true, false, false, false))
        val startDate = Calendar.getInstance()
        if (!TextUtils.isEmpty(dateBirth)) {
            startDate.time = sdf.parse(dateBirth)
        }
        val endDate = Calendar.getInstance()
        if (iscomplete == false)
        {
            // Only plan-date picking gets a 40-year window. For completion, the end stays at now.
            endDate.add(Calendar.YEAR, 40)
        }
        val currentDate = Calendar.getInstance()
        if (!TextUtils.isEmpty(date)) {
            currentDate.time = sdf.parse(date)
        }
        // Start date, range and build must be set in this order: the range is set before build, so
        // the picker shows with these bounds.
        pvTime.setDate(currentDate)
        pvTime.setRangDate(startDate, endDate)
        pvTime.build()?.show()
    }

    /**
     * Finishes without calling super, so whatever result was set last is what the caller receives.
     */
    override fun onBackPressed() {
        finish()
    }

}
