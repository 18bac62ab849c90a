/*
 * Runs a step-by-step profile wizard. Position 0 shows three cards, and picking one sets
 * pregnancyStatus to 4, 0 or 1, which chooses an ordered array of pre-inflated step views;
 * switchStatus swaps the view for the current 1-based position into a single frame. Step buttons,
 * radio buttons and the menstrual form advance through jumperPosition, while the top-left back
 * control steps back to the cards and closes the screen from there. Answers live in activity
 * fields and in the step views' text, and saveInfo reads them into one ArchivesEntity on the last
 * step. The view model then chains the save: a non-null saveStatus reloads the account and user
 * detail, and the loaded detail posts refresh events, sets RESULT_OK and finishes.
 */
package com.daltalix.account.ui.perfectdata

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.RiskPregnant
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityPerfectUserDataNewBinding
import com.daltalix.account.databinding.ActivityPerfectUserDataNewMenstrualBinding
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.account.ui.perfectdata.dialog.SelectDaysDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.utils.CheckUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.format
import com.daltalix.common.utils.isNotZero
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.DecimalScaleRulerView
import com.daltalix.common.widget.ShadowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 完善资料
 */
class PerfectUserDataNewActivity :
    BaseVMActivity<ActivityPerfectUserDataNewBinding, PregnancyDataViewModel>(
        ActivityPerfectUserDataNewBinding::inflate
    ) {


    /**
     * Set by the "hospital" event after the selector returns; while null, saveInfo falls back to
     * the shown hospital text and the stored hospitalId.
     */
    private var hospitalInfo: HospitalInfo? = null
    /**
     * Latest value from the "city" event, passed to the hospital selector as is, possibly null.
     */
    private var city: String? = null

    /**
     * Weight from the ruler. It starts at 45, is replaced in initData by a stored value when there
     * is one, and is saved as its Float string, such as "52.5".
     */
    var mWeight: Float = 45F

    /**
     * Progress bar value, moved in step with position: +1 on a card or in jumperPosition, -1 on
     * back while above zero.
     */
    var progresss = 0
    /**
     * Bar maximum set by the chosen card. It equals that card's step count: 4, 6 or 5.
     */
    var progressMax = 0

    /**
     * Fetus count as "1", "2" or "3", or empty. saveInfo converts it with toIntOrNull, so an empty
     * value is sent as null.
     */
    var parity: String? = null
    /**
     * Hospital id already on file, used by saveInfo when no hospital was picked on this screen.
     */
    private var hospitalId: String? = null
    /**
     * Date-only format. Its 10-character output is also the length initData keeps from a stored
     * lastMenstrualFirst.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Used only for the baby's birth time, whose picker also shows hour and minute; saveInfo
     * appends ":00" to the result.
     */
    private val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * 0 shows the card screen; any n from 1 shows element n-1 of the array that selectStatus
     * returns for pregnancyStatus.
     */
    var position = 0
    /**
     * Ticked risk items, kept in step with each item's userRiskId by the tag listener. saveInfo
     * sends their ids as riskPregnants.
     */
    var selectList: MutableList<RiskInfo>?  = null
    var riskInfoList: List<RiskInfo>? = null
    /**
     * 1 after tapping the man image, 2 after the woman image; it stays null until one is tapped,
     * and saveInfo copies it to the baby's sex.
     */
    var sexId: Int? = null
    /**
     * Start of the last period as yyyy-MM-dd, sent by the pregnant flow. showBirthdayDialog types
     * 2 and 3 keep it 280 days before the due date.
     */
    var lastMenstrual1: String? = null
    var mHeight: Float = 160F
    /**
     * The three cards on the first screen; all share onClick.
     */
    var ppShadowLayout: ShadowLayout? = null
    var pregnantShadowLayout: ShadowLayout? = null
    var birthShadowLayout: ShadowLayout? = null
    /**
     * Step arrays per card, assigned in initData and indexed by position - 1.
     */
    var pregnantLayout: Array<View?>? = null
    var ppLayout: Array<View?>? = null
    var birthLayout: Array<View?>? = null
    var heightAndWeightView: View? = null
    var tvTitle: TextView? = null
    var tvWeightName: TextView? = null
    var tvHeightName: TextView? = null
    var rulerWeight: DecimalScaleRulerView? = null
    var rulerHeight: DecimalScaleRulerView? = null
    var hospitalView: View? = null
    var tvHospital: TextView? = null
    var btnHospital: Button? = null
    var ageView: View? = null
    var tvAge: TextView? = null

    /**
     * On the hospital step, made visible only when that step is the flow's last one.
     */
    var hitName: TextView? = null
    var tvName: EditText? = null
    var btnAge: Button? = null
    var sexView: View? = null
    var manImage: ImageView? = null
    var womanImage: ImageView? = null
    var fetusesView: View? = null
    var rbSingleton: RadioButton? = null
    var rbTwin: RadioButton? = null
    var rbTriplet: RadioButton? = null
    var radioGroup: RadioGroup? = null
    var productionView: View? = null
    var tvProduction: TextView? = null
    var hitProduction: TextView? = null
    var btnProduction: Button? = null
    var babyinfoView: View? = null
    var edBabyinfo: EditText? = null
    var tvBabyinfo: TextView? = null
    var btnBabyinfo: Button? = null
    var pregnantRiskView: View? = null
    var tvGrade: TextView? = null
    var flow: TagFlowLayout? = null
    var btnComplete: Button? = null
    var btnHeight: Button? = null
    var mainView: View? = null
    /**
     * 0 after the pregnant card, 1 after the birth card, 4 after the pp card. Any other value maps
     * to an empty step list.
     */
    var pregnancyStatus: Int = 0

    /**
     * Menstrual step of the pp flow; saveInfo reads its three values back for status 4.
     */
    var mMenstrualView: ActivityPerfectUserDataNewMenstrualBinding? = null

    /**
     * Feeds the risk tag flow. Its data list is indexed by tag position in both the click listener
     * and refreshLevel.
     */
    val mAdapter = RiskFlowAdapter()


    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun initData() {
        setTopTitle("完善个人信息")
        selectList = ArrayList<RiskInfo>()
        // Above position 0, back shows the previous step and lowers the bar; at 0 it closes the
        // screen. pregnancyStatus is not reset, so picking another card after returning re-targets
        // the later steps.
        topBinding?.topConlayout?.llLeftImg?.setOnClickListener {
            if (position > 0) {
                position--
                switchStatus(position)
                if (progresss > 0) {
                    progresss--
                    binding.progressBar.progress = progresss
                }
            } else {
                finish()
            }
        }
        // Every step view is inflated once and held in fields, so entered text survives moving
        // back and forward.
        mMenstrualView = getMenstrualView()
        mainView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_main, null)
        ppShadowLayout = mainView?.findViewById<ShadowLayout>(R.id.ppShadowLayout)
        pregnantShadowLayout = mainView?.findViewById<ShadowLayout>(R.id.pregnantShadowLayout)
        birthShadowLayout = mainView?.findViewById<ShadowLayout>(R.id.birthShadowLayout)

        // Each card's onClick sets pregnancyStatus and the bar maximum before moving to step 1.
        ppShadowLayout?.setOnClickListener(this)
        pregnantShadowLayout?.setOnClickListener(this)
        birthShadowLayout?.setOnClickListener(this)

        heightAndWeightView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_height_and_weight, null)
        tvTitle = heightAndWeightView?.findViewById<TextView>(R.id.tvTitle)
        tvWeightName = heightAndWeightView?.findViewById<TextView>(R.id.tvWeightName)
        rulerWeight = heightAndWeightView?.findViewById<DecimalScaleRulerView>(R.id.rulerWeight)

        tvHeightName = heightAndWeightView?.findViewById<TextView>(R.id.tvHeightName)
        rulerHeight = heightAndWeightView?.findViewById<DecimalScaleRulerView>(R.id.rulerHeight)

        btnHeight = heightAndWeightView?.findViewById<Button>(R.id.btnHeight)

        // Stored height and weight strings are parsed as Float; without them the rulers start at
        // 45 and 160.
        mWeight = AccountHelper.pregnancyInfo?.frontWeight?.toFloat() ?: 45f
        mHeight = AccountHelper.pregnancyInfo?.frontHeight?.toFloat() ?: 160f
        rulerWeight?.setParam(Tools.dip2px(30f), Tools.dip2px(96f), Tools.dip2px(72f), Tools.dip2px(42f), Tools.dip2px(27f), Tools.dip2px(36f))
        // Weight ruler spans 30 to 200 and starts at mWeight. The listener mirrors each value into
        // the label and mWeight.
        rulerWeight?.initViewParam(mWeight, 30f, 200f, 1)
        rulerWeight?.setValueChangeListener {
            tvWeightName?.text = "$it"
            mWeight = it
        }
        rulerHeight?.setParam(Tools.dip2px(30f), Tools.dip2px(96f), Tools.dip2px(72f), Tools.dip2px(42f), Tools.dip2px(27f), Tools.dip2px(36f))
        // Height ruler spans 50 to 230. saveInfo truncates the chosen height with toInt, so 165.5
        // is sent as "165".
        rulerHeight?.initViewParam(mHeight, 50f, 230f, 10)
        rulerHeight?.setValueChangeListener {
            tvHeightName?.text = "$it"
            mHeight = it
        }
        btnHeight?.setOnClickListener(this)

        hospitalView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_hospital, null)
        tvHospital = hospitalView?.findViewById<TextView>(R.id.tvHospital)
        btnHospital = hospitalView?.findViewById<Button>(R.id.btnHospital)
        hitName = hospitalView?.findViewById<TextView>(R.id.hitName)

        tvHospital?.setOnClickListener(this)
        btnHospital?.setOnClickListener(this)

        ageView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_name_and_age, null)
        tvAge = ageView?.findViewById<TextView>(R.id.tvAge)
        tvName = ageView?.findViewById<EditText>(R.id.tvName)
        btnAge = ageView?.findViewById<Button>(R.id.btnAge)

        tvAge?.setOnClickListener(this)
        btnAge?.setOnClickListener(this)

        sexView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_sex, null)
        manImage = sexView?.findViewById<ImageView>(R.id.manImage)
        womanImage = sexView?.findViewById<ImageView>(R.id.womanImage)


        manImage?.setOnClickListener(this)
        womanImage?.setOnClickListener(this)

        fetusesView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_number_fetuses, null)
        rbSingleton = fetusesView?.findViewById<RadioButton>(R.id.rbSingleton)
        rbTwin = fetusesView?.findViewById<RadioButton>(R.id.rbTwin)
        rbTriplet = fetusesView?.findViewById<RadioButton>(R.id.rbTriplet)
        radioGroup = fetusesView?.findViewById<RadioGroup>(R.id.radioGroup)

        // Picking a count records parity and advances at once, so the fetus step has no next
        // button of its own.
        rbSingleton?.setOnClickListener {
            parity = "1"
            jumperPosition()
        }
        rbTwin?.setOnClickListener {
            parity = "2"
            jumperPosition()
        }
        rbTriplet?.setOnClickListener {
            parity = "3"
            jumperPosition()
        }
        // Due-date step: tapping the date opens the due-date picker, tapping the hint opens the
        // last-period picker, and the button advances once a date is shown.
        productionView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_production, null)
        tvProduction = productionView?.findViewById<TextView>(R.id.tvProduction)
        hitProduction = productionView?.findViewById<TextView>(R.id.hitProduction)
        btnProduction = productionView?.findViewById<Button>(R.id.btnProduction)

        tvProduction?.setOnClickListener(this)
        hitProduction?.setOnClickListener(this)
        btnProduction?.setOnClickListener(this)
        babyinfoView = layoutInflater.inflate(R.layout.activity_perfect_user_data_new_babyinfo, null)
        edBabyinfo = babyinfoView?.findViewById<EditText>(R.id.edBabyinfo)
        tvBabyinfo = babyinfoView?.findViewById<TextView>(R.id.tvBabyinfo)
        btnBabyinfo = babyinfoView?.findViewById<Button>(R.id.btnBabyinfo)
        edBabyinfo?.closeEmoji()
        tvBabyinfo?.setOnClickListener(this)
        btnBabyinfo?.setOnClickListener(this)

        pregnantRiskView = layoutInflater.inflate(R.layout.activity_health_record_textview, null)
        tvGrade = pregnantRiskView?.findViewById<TextView>(R.id.tv_grade)
        flow = pregnantRiskView?.findViewById<TagFlowLayout>(R.id.flow)
        btnComplete = pregnantRiskView?.findViewById<Button>(R.id.btn_complete)

        btnComplete?.setOnClickListener(this)

        btnComplete?.text = "下一步"
        flow?.adapter = mAdapter
        // A tap flips the item's userRiskId between null and its id, and adds or removes the item
        // in selectList. Removal walks an iterator so every entry with that id is dropped while
        // looping. The grade is then recomputed.
        flow?.setOnTagClickListener { _, position, _ ->
            val item = mAdapter.data[position]
            if (!item.userRiskId.isNullOrBlank()) {
                item.userRiskId = null
                val iterator = selectList?.iterator()
                while (iterator != null && iterator.hasNext()) {
                    if (iterator.next().id == item.id) {
                        iterator.remove()
                    }
                }
                LogCommon.e("selected_tag", "initData: 取消选中")
            } else {
                item.userRiskId = item.id
                selectList?.add(item)
                LogCommon.e("selected_tag", "initData: 选中")
            }
            refreshLevel()
            false
        }

        // Step order per card. pp: name/age, height-weight, menstrual form, hospital (4).
        // Pregnant: name/age, height-weight, fetus count, due date, risk tags, hospital (6).
        // Birth: name/age, height-weight, hospital, sex, baby info (5). The last view of each is
        // where saving happens.
        val arrayOf1 = arrayOf(ageView, heightAndWeightView, mMenstrualView?.root, hospitalView)
        val arrayOf2 = arrayOf(ageView, heightAndWeightView, fetusesView, productionView, pregnantRiskView, hospitalView)
        val arrayOf3 = arrayOf(ageView, heightAndWeightView, hospitalView, sexView, babyinfoView)
        ppLayout = arrayOf1
        pregnantLayout = arrayOf2
        birthLayout = arrayOf3
        // position is still 0 here, so this shows the card screen.
        switchStatus(position)
        tvHospital?.text = AccountHelper.pregnancyInfo?.hospitalName ?: ""
        hospitalId = AccountHelper.pregnancyInfo?.hospitalId

        // A stored value longer than 10 characters keeps only its first 10, the length of sdf
        // output. Shorter or blank values fall back to today.
        val lastMenstrualFirst = AccountHelper.pregnancyInfo?.lastMenstrualFirst
        if (!lastMenstrualFirst.isNullOrBlank() && lastMenstrualFirst.length > 10) {
            lastMenstrual1 = lastMenstrualFirst.substring(0, 10)
        } else {
            lastMenstrual1 = getBaseLastMenstrual()
        }
        // Without a stored due date, the default is today plus 280 days, the same offset
        // showBirthdayDialog uses.
        val dueDate = AccountHelper.pregnancyInfo?.dueDate ?: getBaseDueData()
        tvProduction?.text = dueDate
        // A zero or missing pregnancyTimes leaves parity empty. Otherwise parity takes the value
        // of the dictionary child that has the same string, or becomes empty when no child
        // matches.
        if (AccountHelper.pregnancyInfo?.pregnancyTimes.isNotZero()) {
            //按 pregnancyTimes 在字典中查找对应的胎数
            val children = BaseApplication.getDictionaryForId("1364495399519391744")?.children?.firstOrNull {
                it.value == (AccountHelper.pregnancyInfo?.pregnancyTimes?.toString() ?: "")
            }
            parity = children?.value ?: ""
        } else {
            parity = ""
        }
        // Pre-checks the radio button for a restored count; an empty parity checks none.
        when (parity) {
            "1" -> rbSingleton?.isChecked = true
            "2" -> rbTwin?.isChecked = true
            "3" -> rbTriplet?.isChecked = true
        }

        // The bar starts at 1 of 5 before a card is picked; choosing a card then overwrites both
        // values.
        binding.progressBar.progress = 1
        binding.progressBar.max = 5

        // Risk tags load asynchronously; the riskData observer fills the adapter.
        mViewModel.getRiskList("0")
    }


    /**
     * Builds the pp flow's menstrual step: three pickers fill text views, and its next button
     * advances only when all three have values.
     */
    private fun getMenstrualView(): ActivityPerfectUserDataNewMenstrualBinding {
        val mbind = ActivityPerfectUserDataNewMenstrualBinding.inflate(layoutInflater)

        // Dates range over the last 60 years up to today, and the picker opens on today.
        mbind.lllastMenstrualStartDate.setOnClickListener {
            TimePickerBuilderUtils(this) { date, v ->//choose time callback
                if (0 == 0) {
                    mbind.lastMenstrualStartDate?.text = sdf.format(date)
                }
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .apply {
                    val nDate = Calendar.getInstance().apply {
                        add(Calendar.YEAR, -60)
                    }
                    val nEDate = Calendar.getInstance()
                    setRangDate(nDate, nEDate)
                    setDate(nEDate)//touch to current day
                }.build().show()
        }

        // Offers 2 to 14 days. The dialog gets the current text as its preset and returns an index
        // into data; an out-of-range index clears the text.
        mbind.llmenstrualDurationOfDays.setOnClickListener {
            val data = ArrayList<String>()
            for (e: Int in 2..14) {
                data.add(e.toString())
            }
            val fragment = SelectDaysDialog(data, mbind.menstrualDurationOfDays.text.toString()) {
                val orNull = data.getOrNull(it)
                mbind.menstrualDurationOfDays.text = orNull ?: ""
                mbind.menstrualDurationOfDays.setHint("")
                mbind.menstrualDurationOfDaysUnit.visibility = View.VISIBLE

            }
            fragment.show(supportFragmentManager, "SelectDaysDialog")
        }

        // Same pattern as above, with 15 to 60 days between cycle starts.
        mbind.lltwiceGapDays.setOnClickListener {
            val data = ArrayList<String>()
            for (e: Int in 15..60) {
                data.add(e.toString())
            }
            val fragment = SelectDaysDialog(data, mbind.twiceGapDays.text.toString()) {
                val orNull = data.getOrNull(it)
                mbind.twiceGapDays.text = orNull ?: ""
                mbind.twiceGapDays.setHint("")
                mbind.twiceGapDaysUnit.visibility = View.VISIBLE
            }
            fragment.show(supportFragmentManager, "SelectDaysDialog2")
        }


        // All three fields must be non-empty before advancing, so saveInfo's toInt calls receive
        // digit strings from these lists.
        mbind.btnMenstrualNext.setOnClickListener {
            if(mbind.lastMenstrualStartDate.text.toString().isEmpty()){
                toast("请选择最近一次月经开始日")
                return@setOnClickListener
            }
            if(mbind.menstrualDurationOfDays.text.toString().isEmpty()){
                toast("请选择月经大概持续几天")
                return@setOnClickListener
            }
            if(mbind.twiceGapDays.text.toString().isEmpty()){
                toast("请选择两次月经开始日间隔几天")
                return@setOnClickListener
            }
            jumperPosition()
        }



        return mbind
    }

    override fun observe() {
        super.observe()

        // Each load replaces the tag data and recomputes the grade.
        mViewModel.riskData.observe(this) {
            riskInfoList = it
            mAdapter.setNewData(it)
            refreshLevel()
        }


        // Hospital selector result. A null payload clears hospitalInfo but keeps the shown name.
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(this) {
            hospitalInfo = it
            if (it != null) {
                tvHospital?.text = it.name
            }
        }
        LiveEventBus.get("city", String::class.java).observe(this) {
            city = it
        }

        // Last stage of a save. Once the user detail reloads, this posts refresh and completion
        // events (including AccountHelper.hospital on the same "hospital" channel this screen
        // observes), returns RESULT_OK and closes.
        mViewModel.loadUserDetail.observe(this) {
            LiveEventBus.get<Any?>("refresh.main.pregnancy.info").post(AccountHelper.pregnancyInfo?.status)
            LiveEventBus.get<Any?>("hospital").post(AccountHelper.hospital)
            LiveEventBus.get<Boolean>("perfect_user_data").post(true)
            setResult(RESULT_OK)
            finish()
        }

        // A non-null saveStatus follows a successful modifyArchives. The account is reinitialised
        // before requesting the detail whose result drives loadUserDetail.
        mViewModel.saveStatus.observe(this) {
            if (it != null) {
                LogCommon.e(TAG, "observe: 保存成功")
                AccountHelper.initAccount()
                mViewModel.getUserInfoDetail()

            }
        }
    }


    /**
     * Resolves the view for position: 0 gives the card screen, and n gives element n-1 of the
     * chosen array. On the last index the step button reads 保存 (save), otherwise 下一步 (next).
     * Example: pregnant flow at position 6 gives hospitalView with btnHospital set to save and
     * hitName shown.
     */
    fun switchStatus(position: Int) {
        val view: View? = when {
            position > 0 -> {
                when (pregnancyStatus) {
                    0 -> {
                        if (position <= (pregnantLayout?.size ?: 0)) {
                            val view = pregnantLayout?.getOrNull(position - 1)
                            if (position == selectStatus(pregnancyStatus)?.size) {
                                btnHospital?.text = "保存"
                                hitName?.visibility = View.VISIBLE
                            } else {
                                btnHospital?.text = "下一步"
                                hitName?.visibility = View.GONE
                            }
                            view
                        } else {
                            null
                        }
                    }

                    1 -> {
                        if (position <= (birthLayout?.size ?: 0)) {
                            val view = birthLayout?.getOrNull(position - 1)
                            // In the birth flow only the baby-info button is relabelled, since
                            // baby info is its last step.
                            if (position == selectStatus(pregnancyStatus)?.size) {
                                btnBabyinfo?.text = "保存"
                            } else {
                                btnBabyinfo?.text = "下一步"
                            }
                            view
                        } else {
                            null
                        }
                    }

                    4 -> {
                        if (position <= (ppLayout?.size ?: 0)) {
                            val view = ppLayout?.getOrNull(position - 1)
                            if (position == selectStatus(pregnancyStatus)?.size) {
                                btnHospital?.text = "保存"
                                hitName?.visibility = View.VISIBLE
                            } else {
                                btnHospital?.text = "下一步"
                                hitName?.visibility = View.GONE
                            }
                            view
                        } else {
                            null
                        }
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                mainView
            }
        }
        // Returning before removeAllViews keeps the current step on screen when there is nothing
        // to show.
        if (view == null) {
            return
        }
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(view)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The pp and birth cards title the height-weight step 身高体重; the pregnant card uses
            // 孕前身高体重 (pre-pregnancy).
            R.id.ppShadowLayout -> {
                progressMax = 4
                pregnancyStatus = 4
                position++
                progresss++
                binding.progressBar.progress = progresss
                binding.progressBar.max = progressMax
                switchStatus(position)
                tvTitle?.text = "身高体重"
            }

            R.id.pregnantShadowLayout -> {
                progressMax = 6
                pregnancyStatus = 0
                position++
                progresss++
                binding.progressBar.progress = progresss
                binding.progressBar.max = progressMax
                switchStatus(position)
                tvTitle?.text = "孕前身高体重"
            }

            R.id.birthShadowLayout -> {
                progressMax = 5
                pregnancyStatus = 1
                position++
                progresss++
                binding.progressBar.progress = progresss
                binding.progressBar.max = progressMax
                switchStatus(position)
                tvTitle?.text = "身高体重"
            }

            R.id.manImage -> {
                sexId = 1
                jumperPosition()
            }

            R.id.womanImage -> {
                sexId = 2
                jumperPosition()
            }

            R.id.tvHospital -> {
                // Opens the selector with the current city and hospital; the choice returns
                // through the "hospital" event.
                if (city?.isBlank() != true) {
                    SelectorHospitalActivity.start(this, city, hospitalInfo)
                } else {
                    SelectorHospitalActivity.start(this, city, hospitalInfo)
                }
            }

            R.id.btnHospital -> {
                // The check runs only when tvHospital exists. After it passes, the last step saves
                // and any earlier step advances, as in the birth flow, where hospital is step 3 of
                // 5.
                if (tvHospital?.let { CheckUtils.checkTextViewNotNull(arrayOf(it), arrayOf("请选择您的产检医院")) } != false) {
                    if (position == (selectStatus(pregnancyStatus)?.size ?: 0)) {
                        saveInfo(pregnancyStatus)
                    } else {
                        jumperPosition()
                    }
                }
            }

            R.id.tvAge -> {
                showBirthdayDialog()
            }


            R.id.tvProduction -> {
                // Type 2 picks the due date and derives the last period; type 3 below does the
                // reverse.
                showBirthdayDialog(type = 2)
            }

            R.id.hitProduction -> {
                showBirthdayDialog(type = 3)
            }


            R.id.btnProduction -> {
                if (tvProduction?.let { CheckUtils.checkTextViewNotNull(arrayOf(it), arrayOf("请选择您的预产期")) } != false) {
                    jumperPosition()
                }
            }

            R.id.btnHeight -> {
                jumperPosition()
            }

            R.id.tvBabyinfo -> {
                showBirthdayDialog(type = 1)
            }

            R.id.btnBabyinfo -> {
                // Both fields must be filled, then names shorter than 2 characters are rejected.
                // Baby info is the birth flow's last step, so a valid entry there saves.
                if (CheckUtils.checkTextViewNotNull(arrayOf(edBabyinfo!!, tvBabyinfo!!), arrayOf("请输入宝宝姓名", "请设置宝宝的出生日期"))) {
                    when {
                        (edBabyinfo?.text?.length ?: 0) < 2 -> {
                            toast("请输入2-12位的姓名")
                        }

                        position == (selectStatus(pregnancyStatus)?.size ?: 0) -> {
                            saveInfo(pregnancyStatus)
                        }

                        else -> {
                            jumperPosition()
                        }
                    }
                }
            }

            R.id.btnAge -> {
                // Name and birthday must both be set to leave the first step.
                if (CheckUtils.checkTextViewNotNull(arrayOf(tvName!!, tvAge!!), arrayOf("请输入真实姓名", "请设置出生日期"))) {
                    jumperPosition()
                }
            }

            // The risk step needs no selection; its button only advances.
            R.id.btn_complete -> {
                jumperPosition()
            }
        }
    }

    /**
     * Advances the step and the bar only while position is below the chosen flow's step count. On
     * the last step, or with an unknown status whose list is empty, it does nothing.
     */
    fun jumperPosition() {
        if (position < (selectStatus(pregnancyStatus)?.size ?: 0)) {
            position++
            progresss++
            binding.progressBar.progress = progresss
            switchStatus(position)
        }
    }

    /**
     * Shared date picker; type selects the target and the allowed range. 0: birthday, 60 to 18
     * years ago. 1: baby birth time, last 18 years up to now. 2: due date, today up to 280 days
     * ahead. 3: last period, 308 days (280 + 28) ago up to today. Each picker opens on the end of
     * its range.
     */
    private fun showBirthdayDialog(type: Int = 0) {
        TimePickerBuilderUtils(this) { date, v ->//choose time callback
            when (type) {
                0 -> {
                    tvAge?.text = sdf.format(date)
                }

                1 -> {
                    tvBabyinfo?.text = sdf2.format(date)
                }

                2 -> {
                    tvProduction?.text = sdf.format(date)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Last period is the due date minus 280 days.
                    calendar.add(Calendar.DAY_OF_YEAR, -280)
                    LogCommon.e("PerfectUserDataActivity", "showBirthdayDialog: ${sdf.format(calendar.time)}")
                    lastMenstrual1 = sdf.format(calendar.time)

                }

                3 -> {
                    lastMenstrual1 = sdf.format(date)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Due date is the last period plus 280 days, so a period picked 10 days ago
                    // gives a due date 270 days from now.
                    calendar.add(Calendar.DAY_OF_YEAR, 280)
                    LogCommon.e("PerfectUserDataActivity", "showBirthdayDialog: ${sdf.format(calendar.time)}")
                    tvProduction?.text = sdf.format(calendar.time)
                }
            }
        }.setType(booleanArrayOf(true, true, true, type == 1, type == 1, false))
            .apply {
                val nDate = Calendar.getInstance().apply {
                    when (type) {
                        0 -> add(Calendar.YEAR, -60)
                        1 -> add(Calendar.YEAR, -18)
                        3 -> add(Calendar.DAY_OF_YEAR, -280 - 28)
                    }
                }
                val nEDate = Calendar.getInstance().apply {
                    when (type) {
                        0 -> add(Calendar.YEAR, -18)
                        1 -> {}
                        2 -> add(Calendar.DAY_OF_YEAR, 280)
                    }
                }

                setRangDate(nDate, nEDate)
                setDate(nEDate)//touch to current day
            }
            .build().show()
    }


    private fun showLastMenstrual(type: Int = 0) {

    }

    /**
     * Maps status to its step array. Any other status gets an empty array, whose size 0 stops
     * jumperPosition and never equals a positive position.
     */
    fun selectStatus(pregnancyStatus: Int): Array<out View?>? {
        return when (pregnancyStatus) {
            0 -> {
                pregnantLayout
            }

            1 -> {
                birthLayout
            }

            4 -> {
                ppLayout
            }

            else -> {
                arrayOfNulls<View>(0)
            }
        }
    }

    /**
     * Builds a fresh ArchivesEntity from the wizard's fields and hands it to modifyArchives. Only
     * statuses 1, 0 and 4 fill it; any other status sends nothing.
     */
    fun saveInfo(status: Int) {
        val archives = ArchivesEntity(PregnancyInfo(), UserInfo())
        var babyInfo: BabyInfo? = null
        var isSave = false
        when (status) {
            1 -> {
                archives.susers?.chineseName = tvName?.text.toString()
                // Dates gain a time part: the birthday picked as yyyy-MM-dd is sent with "
                // 00:00:00".
                archives.susers?.birthday = tvAge?.text.toString() + " 00:00:00"
                archives.opregnant?.hospitalName = hospitalInfo?.name ?: tvHospital?.text.toString()
                archives.opregnant?.hospitalId = hospitalInfo?.id ?: hospitalId
                archives.opregnant?.status = 1
                // Only the birth flow creates a BabyInfo; other statuses pass null to
                // modifyArchives.
                babyInfo = BabyInfo()
                // sdf2 yields yyyy-MM-dd HH:mm, so ":00" completes the seconds.
                babyInfo.dateBirth = tvBabyinfo?.text.toString() + ":00"
                babyInfo.userId = AccountHelper.userId
                babyInfo.sex = sexId
                babyInfo.name = edBabyinfo?.text.toString()
                // Height is truncated to an Int string while weight keeps its Float string, so
                // 165.5 and 52.5 become "165" and "52.5".
                archives.opregnant?.frontHeight = mHeight.toInt().toString()
                archives.opregnant?.frontWeight = mWeight.toString()
                isSave = true
            }

            0 -> {
                archives.susers?.chineseName = tvName?.text.toString()
                archives.susers?.birthday = tvAge?.text.toString() + " 00:00:00"
                archives.opregnant?.hospitalName = hospitalInfo?.name ?: tvHospital?.text.toString()
                archives.opregnant?.hospitalId = hospitalInfo?.id ?: hospitalId
                // The pregnant flow sends the period start and fetus count; an empty parity
                // becomes null.
                archives.opregnant?.lastMenstrualFirst = "$lastMenstrual1 00:00:00"
                archives.opregnant?.pregnancyTimes = parity?.toIntOrNull()
                archives.opregnant?.status = 0
                archives.opregnant?.frontHeight = mHeight.toInt().toString()
                archives.opregnant?.frontWeight = mWeight.toString()


                isSave = true
            }

            4 -> {
                archives.susers?.chineseName = tvName?.text.toString()
                archives.susers?.birthday = tvAge?.text.toString() + " 00:00:00"
                archives.opregnant?.hospitalName = hospitalInfo?.name ?: tvHospital?.text.toString()
                archives.opregnant?.hospitalId = hospitalInfo?.id ?: hospitalId
                archives.opregnant?.frontHeight = mHeight.toInt().toString()
                archives.opregnant?.frontWeight = mWeight.toString()
                archives.opregnant?.status = 4
                // The pp flow sends the menstrual form's values. Period length and cycle come from
                // the picker lists, so they are whole numbers such as 5 and 28.
                archives.opregnant?.latestMenstrual = "${mMenstrualView?.lastMenstrualStartDate?.text} 00:00:00"
                archives.opregnant?.menstrualPeriod = mMenstrualView?.menstrualDurationOfDays?.text.toString().toInt()
                archives.opregnant?.menstrualCycle = mMenstrualView?.twiceGapDays?.text.toString().toInt()

                isSave = true
            }

        }
        if (isSave) {
            // For every status, record and user ids come from AccountHelper, and the ticked risks
            // are attached, although only the pregnant flow shows the risk step.
            archives.opregnant?.id = AccountHelper.pregnancyInfo?.id
            archives.opregnant?.userId = AccountHelper.userId
            archives.susers?.id = AccountHelper.userId
            archives.riskPregnants = selectList?.map {
                val riskPregnant = RiskPregnant()
                riskPregnant.riskId = it.id
                riskPregnant
            }
            mViewModel.modifyArchives(archives, babyInfo = babyInfo)
        }
    }


    companion object {
        private const val TAG = "PerfectUserDataActivity"

        /**
         * Launches the wizard with no extras; a null context starts nothing.
         */
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, PerfectUserDataNewActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Today as yyyy-MM-dd, the fallback start of the last period.
     */
    private fun getBaseLastMenstrual(): String {
        return Date().format("yyyy-MM-dd")
    }

    /**
     * Today plus 280 days as yyyy-MM-dd, the fallback due date.
     */
    private fun getBaseDueData(): String {
        return Calendar.getInstance().let {
            it.add(Calendar.DAY_OF_YEAR, 280)
            it.time
        }.format("yyyy-MM-dd")

    }

    /**
     * The grade is the highest riskLevel among the flow's selected tag positions, with 0 for none
     * or a missing item; it is posted on "save_risk_assessment". Levels 2, 3, 4 and 5 show
     * general, higher, high risk and infectious disease, and anything else, including 0 and 1,
     * shows low risk. Example: tags at levels 2 and 4 give 4, high risk.
     */
    private fun refreshLevel() {
        val maxOrNull = flow?.selectedList?.map {
            mAdapter.data.getOrNull(it)?.riskLevel ?: 0
        }?.maxOrNull() ?: 0

        val text = SpanUtils().append("孕产妇妊娠风险评估：")
        LiveEventBus.get<Any?>("save_risk_assessment").post(maxOrNull)
        when (maxOrNull) {
            2 -> {
                text.append("一般风险").setForegroundColor(getCol(com.daltalix.common.R.color.low))
            }

            3 -> {
                text.append("较高风险").setForegroundColor(getCol(com.daltalix.common.R.color.high))
            }

            4 -> {
                text.append("高风险").setForegroundColor(getCol(com.daltalix.common.R.color.high))
            }

            5 -> {
                text.append("传染疾病").setForegroundColor(Color.parseColor("#ae79ff"))
            }

            else -> {
                text.append("低风险").setForegroundColor(getCol(R.color.color_60d699))
            }
        }.setFontSize(15, true)
        tvGrade?.text = text.create()
    }
}
