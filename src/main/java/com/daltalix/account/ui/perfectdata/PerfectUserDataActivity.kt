/*
 * Collects a user's profile and pregnancy archive data on one screen, builds an ArchivesEntity
 * from it and passes it to the view model's modifyArchives. The screen takes one of three modes
 * (1, 2, 3), which decide the fields shown, the fields checked, and the pregnancy status code
 * saved (0, 4 or 1). Screen state lives in the fields status, hospitalInfo, hospitalId, city,
 * lastMenstrual1 and parity. Date pickers, a dictionary list dialog and the LiveEventBus events
 * "hospital" and "city" fill these fields. initData first prefills them from AccountHelper, and a
 * non-null saveStatus then opens PerfectNextActivity.
 */
package com.daltalix.account.ui.perfectdata

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityPerfectUserDataBinding
import com.daltalix.account.ui.city.SelectorCityActivity
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.utils.CheckUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.closeEmoji
import com.daltalix.common.utils.format
import com.daltalix.common.utils.isNotZero
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setGone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 完善用户信息
 * 待废弃
 */
@Deprecated(level = DeprecationLevel.WARNING, message = "废弃,recycleview有问题")
class PerfectUserDataActivity : BaseVMActivity<ActivityPerfectUserDataBinding,PregnancyDataViewModel>(ActivityPerfectUserDataBinding::inflate) {

    override fun viewModelClass(): Class<PregnancyDataViewModel> =PregnancyDataViewModel::class.java
    /**
     * Current mode: 1 fills due date and parity, 2 fills only the common fields, 3 adds the baby's
     * birthday and sex. On save, modes 1, 2 and 3 become pregnancy status 0, 4 and 1.
     */
    private var status = 1
    /**
     * Date-only format, used for the mother's birthday, the due date and the last menstrual date.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Date-and-time format for the baby's birthday; the ":00" added on save supplies the seconds.
     */
    private val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Set only by the "hospital" event. While null, saving falls back to the label text for the
     * name and to the prefilled hospitalId for the id.
     */
    private var hospitalInfo: HospitalInfo? = null
    override fun initData() {
        setTopTitle("完善个人信息")
        // The back icon is hidden and onBackPressed is empty, so the screen can only be left by a
        // path the code opens, such as saving.
        topBinding?.topConlayout?.llLeftImg?.let { setGone(it, true) }
        // Marks the required titles with an asterisk before refreshStatue resets the text of
        // tvTitle7.
        setMust(
            binding.tvTitle2,
            binding.tvTitle3,
            binding.tvTitle4,
            binding.tvTitle5,
            binding.tvTitle6,
            binding.tvTitle7,
            binding.tvTitle8
        )
        // Mode 1 is the default; the stored pregnancy status read further down may replace it.
        refreshStatue(1)
        binding.tvWasPregnant.setOnClickListener { refreshStatue(1) }
        binding.tvPreganecy.setOnClickListener { refreshStatue(2) }
        binding.tvHasBaby.setOnClickListener { refreshStatue(3) }
        binding.tvBirthday.setOnClickListener { showBirthdayDialog() }
        binding.tvBabyBirthday.setOnClickListener { showBirthdayDialog(1) }
        binding.tvSexMan.setOnClickListener { setSex(true) }
        binding.tvSexWoman.setOnClickListener { setSex(false) }
        // A hospital can only be chosen within a city. With no city yet, the first tap opens the
        // city selector, whose "city" event fills city. Later taps open the hospital selector with
        // that city and the current hospitalInfo.
        binding.tvHospital.setOnClickListener {
            if (city.isNullOrBlank()) {
                SelectorCityActivity.start(this@PerfectUserDataActivity)
            } else {
                SelectorHospitalActivity.start(this@PerfectUserDataActivity, city, hospitalInfo)
            }
        }
        binding.tvDueDate.setOnClickListener { showBirthdayDialog(2) }
        binding.tvParity.setOnClickListener {
            // The callback stores the entry's dictionary value as a string; on save it becomes
            // pregnancyTimes through toIntOrNull.
            showListDialog("1364495399519391744") { bean ->
                binding.tvParity.text = bean?.name
                parity = bean?.value
            }
        }
        binding.editName.apply { closeEmoji() }
        // Each tap builds a fresh entity. flag stays false when checking fails or status is
        // outside 1 to 3, and then nothing is sent.
        binding.btnNext.setOnClickListener {
            val archivesEntity = ArchivesEntity(PregnancyInfo(), UserInfo())
            var flag = false
            var babyInfo: BabyInfo? = null
            when (status) {
                1 -> {
                    // The second array gives one prompt per checked item, in the same order as the
                    // items.
                    flag = CheckUtils.checkTextViewNotNull(
                        arrayOf(
                            binding.editName,
                            binding.tvBirthday,
                            binding.tvHospital,
                            binding.tvDueDate
                        ), arrayOf("请输入真实姓名", "请设置您的出生日期", "请选择您的产检医院", "请选择您的预产期")
                    )
                    if (flag) {
                        archivesEntity.susers?.apply {
                            chineseName = binding.editName.text.toString()
                        }
                        archivesEntity.susers?.apply {
                            // The picker writes yyyy-MM-dd, so the stored birthday gets a midnight
                            // time appended.
                            birthday = "${binding.tvBirthday.text} 00:00:00"
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalName = hospitalInfo?.name ?: binding.tvHospital.text.toString()
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalId = hospitalInfo?.id ?: this@PerfectUserDataActivity.hospitalId
                        }
                        archivesEntity.opregnant?.apply {
                            // lastMenstrual1 comes from the prefill, or from either date picker:
                            // choosing a due date sets it 280 days earlier.
                            lastMenstrualFirst = "$lastMenstrual1 00:00:00"
                        }
                        // A null or non-numeric parity value stores a null pregnancyTimes.
                        archivesEntity.opregnant?.apply { pregnancyTimes = parity?.toIntOrNull() }
                        archivesEntity.opregnant?.apply { status = 0 }
                    }
                }
                2 -> {
                    flag = CheckUtils.checkTextViewNotNull(
                        arrayOf(
                            binding.editName,
                            binding.tvBirthday,
                            binding.tvHospital
                        ), arrayOf("请输入真实姓名", "请设置您的出生日期", "请选择您的常用医院")
                    )
                    if (flag) {
                        archivesEntity.susers?.apply {
                            chineseName = binding.editName.text.toString()
                        }
                        archivesEntity.susers?.apply {
                            birthday = "${binding.tvBirthday.text} 00:00:00"
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalName = hospitalInfo?.name ?: binding.tvHospital.text.toString()
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalId = hospitalInfo?.id ?: this@PerfectUserDataActivity.hospitalId
                        }
                        // Mode 2 saves no due date, last menstrual date or parity.
                        archivesEntity.opregnant?.apply { status = 4 }
                    }
                }
                3 -> {
                    flag = CheckUtils.checkTextViewNotNull(
                        arrayOf(
                            binding.editName,
                            binding.tvBirthday,
                            binding.tvHospital,
                            binding.tvBabyBirthday,
                            binding.tvSexMan.isSelected || binding.tvSexWoman.isSelected
                        ), arrayOf("请输入真实姓名", "请设置您的出生日期", "请选择您的产检医院", "请设置宝宝的出生日期", "请选择宝宝性别")
                    )
                    if (flag) {
                        archivesEntity.susers?.apply {
                            chineseName = binding.editName.text.toString()
                        }
                        archivesEntity.susers?.apply {
                            birthday = "${binding.tvBirthday.text} 00:00:00"
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalName = hospitalInfo?.name ?: binding.tvHospital.text.toString()
                        }
                        archivesEntity.opregnant?.apply {
                            hospitalId = hospitalInfo?.id ?: this@PerfectUserDataActivity.hospitalId
                        }
                        archivesEntity.opregnant?.apply { status = 1 }
                        babyInfo = BabyInfo()
                        // The baby's birthday is in yyyy-MM-dd HH:mm form, and appending ":00"
                        // adds seconds.
                        babyInfo?.dateBirth = binding.tvBabyBirthday.text.toString() + ":00"
                        babyInfo?.userId = AccountHelper.getUserId()
                        babyInfo?.sex = getSex()
                    }
                }
                else -> {

                }
            }
            // These fields are shared by all modes: the stored pregnancy id (null if none is
            // stored) and the current user id on both parts.
            if (flag) {
                archivesEntity.opregnant?.apply { id = AccountHelper.getPregnancyInfo()?.id }
                archivesEntity.opregnant?.apply { userId = AccountHelper.getUserId() }
                archivesEntity.susers?.apply { id = AccountHelper.getUserId() }
                mViewModel.modifyArchives(archivesEntity, babyInfo = babyInfo)
            }
        }
        binding.tvLastMenstruation.apply {
            // Without LinkMovementMethod the click span below would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Tapping the highlighted words opens picker type 3, which sets the last menstrual
            // date and derives the due date from it.
            text = SpanUtils()
                .append("不知道预产期？填写")
                .append("末次月经")
                .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
                .setClickSpan(
                    getCol(com.daltalix.common.R.color.color_FF406F),
                    false
                ) { showBirthdayDialog(3) }
                .create()
        }
        // Maps stored status codes back to modes: 0 to 1, 1 to 3, 4 to 2. Any other code keeps
        // mode 1.
        AccountHelper.getPregnancyInfo()?.status?.let {
            when(it){
                0 -> refreshStatue(1)
                1 -> refreshStatue(3)
                4 -> refreshStatue(2)
            }
        }
        binding.editName.setText(AccountHelper.getUserInfo().value?.chineseName ?: "")
        // Keeps the first ten characters, the yyyy-MM-dd part of the stored date-time.
        binding.tvBirthday.text = AccountHelper.getUserInfo().value?.birthday?.subSequence(0, 10)
        binding.tvHospital.text = AccountHelper.getPregnancyInfo()?.hospitalName ?: ""
        hospitalId = AccountHelper.getPregnancyInfo()?.hospitalId
        // A stored value longer than ten characters is cut to its date part. Otherwise the default
        // is today's date.
        if (!AccountHelper.getPregnancyInfo()?.lastMenstrualFirst.isNullOrBlank() && (AccountHelper.getPregnancyInfo()?.lastMenstrualFirst?.length ?: 0) > 10) {
            lastMenstrual1 = AccountHelper.getPregnancyInfo()?.lastMenstrualFirst?.substring(0, 10)
        } else {
            lastMenstrual1 = getBaseLastMenstrual()
        }
        // With no stored due date, the default is 280 days from today.
        val ddata = AccountHelper.getPregnancyInfo()?.dueDate ?: getBaseDueData()
        binding.tvDueDate.text = ddata

        var ptext=""
        // A stored pregnancyTimes that passes isNotZero selects the dictionary entry whose value
        // equals its text; for example, 2 matches value "2". Otherwise the first entry becomes the
        // default.
        if(AccountHelper.getPregnancyInfo()?.pregnancyTimes.isNotZero()){
            BaseApplication.getDictionaryForId("1364495399519391744")?.children?.let {
                val data = it.find { it.value==(AccountHelper.getPregnancyInfo()?.pregnancyTimes?.toString()?:"") }
                if(data!=null){
                    parity = data?.value
                    ptext = data?.name?:""
                }
            }
        }else{
            BaseApplication.getDictionaryForId("1364495399519391744")?.children?.apply {
               val data= firstOrNull()
                if(data!=null){
                    parity = data?.value
                    ptext = data?.name?:""
                }
            }
        }
        binding.tvParity.text = ptext

    }

    override fun observe() {
        super.observe()
        // Keeps the whole hospital object so that its id can be saved, not just the label text.
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(this) {
            hospitalInfo = it
            it?.apply {
                binding.tvHospital.text = name
            }
        }
        LiveEventBus.get("city", String::class.java).observe(this) {
            city = it
        }
        // Any non-null save result moves on to the next step.
        mViewModel.saveStatus.observe(this) {
            it?.apply {
                LogCommon.e(TAG, "observe: 保存成功")
                PerfectNextActivity.start(this@PerfectUserDataActivity)
            }
        }
    }

    /**
     * Sets the mode, highlights the matching option, and shows the baby group only for mode 3 and
     * the due-date group only for mode 1.
     */
    private fun refreshStatue(type: Int) {
        status = type
        binding.tvWasPregnant.isSelected = type == 1
        binding.tvPreganecy.isSelected = type == 2
        binding.tvHasBaby.isSelected = type == 3
        binding.groupBaby.visibility = if (type == 3) View.VISIBLE else View.GONE
        binding.groupDue.visibility = if (type == 1) View.VISIBLE else View.GONE
         // The parity group is tied to mode 1 as well.
         setGone(binding.groupParity, type != 1)
        binding.tvTitle7.text = if (type == 1) "产检医院" else "常用医院"
        // Setting the text removes the earlier asterisk, so it has to be added again.
        setMust(binding.tvTitle7)
        binding.btnNext.text = if (type == 1) getString(R.string.string_next) else "确认"
    }

    private var city: String? = null
    /**
     * type 0 sets the mother's birthday and 1 the baby's birthday with time. Type 2 sets the due
     * date and puts the last menstrual date 280 days before it. Any other type sets the last
     * menstrual date and puts the due date 280 days after it.
     */
    private fun showBirthdayDialog(type: Int = 0) {
        val pvTime = TimePickerBuilderUtils(this) { date, v ->
            when (type) {
                0 -> binding.tvBirthday.text = sdf.format(date)
                1 -> binding.tvBabyBirthday.text = sdf2.format(date)
                2 -> {
                    binding.tvDueDate.text = sdf.format(date)
                    val cal = Calendar.getInstance();
                    cal.time = date
                    cal.add(Calendar.DAY_OF_YEAR, -280)
                    LogCommon.e(TAG, "showBirthdayDialog: ${sdf.format(cal.time)}")
                    lastMenstrual1 = sdf.format(cal.time)
                }
                else -> {
                    lastMenstrual1 = sdf.format(date)
                    val cal = Calendar.getInstance();
                    cal.time = date
                    cal.add(Calendar.DAY_OF_YEAR, 280)
                    LogCommon.e(TAG, "showBirthdayDialog: ${sdf.format(cal.time)}")
                    binding.tvDueDate.text = sdf.format(cal.time)
                }
            }
        }
        // The fourth and fifth flags are true only for type 1, matching the hours and minutes in
        // sdf2.
        pvTime.setType(booleanArrayOf(true, true, true, (type == 1), (type == 1), false))
        // The range runs from selectDate to endDate. Type 0 covers 60 to 16 years ago, type 1 the
        // last 16 years, type 3 the last 280 days, and type 2 from today to 280 days ahead.
        var selectDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        when (type) {
            0 -> {
                selectDate.add(Calendar.YEAR, -60)
                endDate.add(Calendar.YEAR, -16)
            }
            1 -> {
                selectDate.add(Calendar.YEAR, -16)
            }
            3 -> {
                selectDate.add(Calendar.DAY_OF_YEAR, -280)
            }
            2 -> {
                endDate.add(Calendar.DAY_OF_YEAR, 280)
            }
        }
        pvTime.setRangDate(selectDate, endDate)
        // The picker opens at the end of the range, such as 16 years ago for the mother's
        // birthday.
        pvTime.setDate(endDate)
        pvTime.build()?.show()
    }

    var lastMenstrual1: String? = null
    var parity: String? = null
    /**
     * Keeps exactly one sex button selected.
     */
    private fun setSex(man: Boolean) {
        binding.tvSexMan.isSelected = man
        binding.tvSexWoman.isSelected = !man
    }

    /**
     * Returns 1 for the male button, 2 for the female button, and null when neither is selected.
     */
    private fun getSex(): Int? {
        val boy = binding.tvSexMan.isSelected
        val girl = binding.tvSexWoman.isSelected
        return if (boy) 1 else if (girl) 2 else null
    }

    /**
     * Appends a superscript asterisk in size 10 and the shared accent color to each non-null
     * title. Calling it twice on the same text adds a second asterisk.
     */
    private fun setMust(vararg view: TextView?) {
        view.forEach {
            it?.apply {
                val string = it.text
                text = SpanUtils()
                    .append(string)
                    .append("*")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
                    .setFontSize(10, true)
                    .setSuperscript()
                    .create()

            }
        }
    }

    private var hospitalId: String? = null


    /**
     * Shows the names of the dictionary entries for key. On a click it looks the dictionary up
     * again and passes the entry at the same position, or null if the position is out of range. A
     * missing or empty dictionary shows no dialog.
     */
    private fun showListDialog(key:String,listener: (bean: DictionaryChildren?) -> Unit) {
        val list =
            BaseApplication.getDictionaryForId(key)?.children?.map { it.name }
        if (!list.isNullOrEmpty()) {
            val listDialog = ListDialog()
            listDialog.setList(list).setOnClickItemListener { _, _, position ->
                listener(
                    BaseApplication.getDictionaryForId(key)?.children?.getOrNull(
                        position
                    )
                )
            }.show(supportFragmentManager, "ListDialog")
        }
    }

    /**
     * Empty, with no super call, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Default due date: today plus 280 days, as yyyy-MM-dd.
     */
    private fun getBaseDueData(): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_YEAR, 280)
        return c.time.format("yyyy-MM-dd")
    }

    /**
     * Default last menstrual date: today, as yyyy-MM-dd.
     */
    private fun getBaseLastMenstrual(): String {
        return Date().format("yyyy-MM-dd")
    }


    companion object{
        private const val TAG = "PerfectUserDataActivity"
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, PerfectUserDataActivity::class.java)
            // A null context starts nothing.
            context?.startActivity(starter)
        }
    }
}
