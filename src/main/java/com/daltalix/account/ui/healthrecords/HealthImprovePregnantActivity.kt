/*
 * Shows and edits the pregnancy record as one list of rows, then saves it. `initData` reads the
 * launch extras, asks the view model for the baby by id and wires the save button. The
 * `getByIdList` result rebuilds the rows through `builderView`. Row clicks open pickers, dialogs
 * or other screens, and event-bus messages from those screens write back into `info` and the
 * adapter rows. On save, the rows are validated and copied into a `UserInfo` and `info`, then sent
 * to `modifyArchives`; a `saveStatus` emission broadcasts a refresh and closes the screen.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HealthImprovePregnantActivity :
    BaseVMActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(
        ActivityHealthRecordPregnancyNewBinding::inflate
    ) {

    /**
     * Starting values handed to the weight/height dialog. They are read from `info` in `initData`
     * with `toFloat`, so a stored value must be a plain number string.
     */
    var heightValue: Float?=null
    var weightValue: Float?=null
    /**
     * Date the pickers open on. It is set to the user's birthday (or today) whenever the rows are
     * built, then overwritten by each picked date, so all three date pickers share it.
     */
    var dateBaby: Date? = null
    /**
     * Resolved in `initData` from the "babyId" extra, else `info.newbornId`, else an empty string;
     * reused when a refresh event reloads the rows.
     */
    private var babyId: String? = null
    /**
     * Last hospital received on the "hospital" event; passed back to the hospital selector as the
     * current choice.
     */
    private var hospitalInfo: HospitalInfo? = null

    //孕档案信息
    var info: PregnancyInfo? = null

    //type - 0：默认，1：保存后跳转h5健康档案
    var type = 0

    //0：不显示修改入口，1：显示右上角修改档案入口
    var showUpdate: Int? = 0

    companion object {
        /**
         * Launch used when the caller controls the modify entry and what happens after saving; no
         * "babyId" extra is sent, so the id falls back to `info.newbornId` or "".
         */
        @JvmStatic
        fun start(
            context: Context?,
            pregnancyInfo: PregnancyInfo?,
            showUpdate: Int? = 0,
            type: Int = 0
        ) {
            val intent = Intent(context, HealthImprovePregnantActivity::class.java)
                .putExtra("info", pregnancyInfo)
                .putExtra("showUpdate", showUpdate)
                .putExtra("type", type)
            // With a null context nothing is started.
            context?.startActivity(intent)
        }

        /**
         * Launch with an explicit baby id; "showUpdate" and "type" are not sent, so `initData`
         * reads both as 0.
         */
        @JvmStatic
        fun start(
            context: Context?,
            pregnancyInfo: PregnancyInfo?,
            babyId: String? = null
        ) {
            val intent = Intent(context, HealthImprovePregnantActivity::class.java)
                .putExtra("info", pregnancyInfo)
                .putExtra("babyId", babyId)
            context?.startActivity(intent)
        }
    }

    /**
     * Formats and parses every date row as yyyy-MM-dd; stored birthdays are cut to their first 10
     * characters to match this pattern.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /**
     * Created on first access: the adapter gets the row click listener and is bound to the
     * RecyclerView, so any later use reaches the same adapter.
     */
    internal val pregnantPager by lazy {
        val adapter = PregnantBasicInformationAdapter()
        adapter.setOnItemChildClickListener(onItemChildClickListener)
        val rvUtils = RvUtils.with(this)
        binding.recyclerView.itemDecorationCount
        rvUtils.adapter(adapter).into(binding.recyclerView)
        adapter
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> = PregnancyDataViewModel::class.java

    override fun initData() {
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle("生育档案")

        // Missing extras default to 0, which hides the modify entry and skips the deep link after
        // saving.
        showUpdate = intent.getIntExtra("showUpdate", 0)
        type = intent.getIntExtra("type", 0)
        TimLog.i("type from navigate: $type")
        heightValue = info?.frontHeight?.toFloat()
        weightValue = info?.frontWeight?.toFloat()

        // Passing this activity as the listener routes the right-hand text's clicks to `onClick`.
        if (showUpdate == 1) {
            setRightText(
                com.daltalix.account.R.string.string_modify_health_record,
                getColorExt(com.daltalix.common.R.color.theme_color_pink),
                this
            )
        }

        binding.btnSave.text = "保存"
        babyId = intent.getStringExtra("babyId")
            ?: info?.newbornId
                    ?: ""

        // The `!!` cannot fail, because the fallback chain above ends in "".
        this.mViewModel.getById(babyId!!)
        binding.btnSave.setOnClickListener {
            val userInfo = UserInfo()
            // Any required row with neither a text value nor an id shows its hint (or "请选择" plus
            // its title) and aborts the whole save, so nothing is sent.
            pregnantPager.data.forEach { item: ItemInfo ->
                if (item.newValue.isNullOrBlank() && item.newValueId == null && item.must) {
                    toast(item.hint ?: "请选择${item.title}")
                    return@setOnClickListener
                }
                // Only rows with a value or an id are copied; rows other than 1, 2, 9, 10 and 14
                // are skipped here, because those are held in `info` by their own screens.
                if (item.newValue != null || item.newValueId != null) {
                    when (item.id) {
                        1 -> {
                            // Names shorter than two characters are rejected, e.g. a one-character
                            // name shows the toast and stops the save.
                            if (item.newValue!!.length < 2) {
                                toast("姓名最少2个字")
                                return@setOnClickListener
                            }
                            userInfo.chineseName = item.newValue
                        }
                        // The picked date gets a time suffix, e.g. "1990-05-01" becomes
                        // "1990-05-01 00:00:00".
                        2 -> userInfo.birthday = item.newValue + " 00:00:00"
                        // Writes through `info?.`, so when `info` is null, weight, height and
                        // hospital are not stored.
                        9 -> info?.frontWeight = item.newValue
                        10 -> info?.frontHeight = item.newValue
                        14 -> {
                            info?.hospitalName = item.newValue
                            info?.hospitalId = item.newValueId
                        }
                    }
                }
            }
            val archivesEntity = ArchivesEntity(info,userInfo)
            // Both parts of the entity are stamped with the current user id before the request.
            archivesEntity.opregnant?.userId = AccountHelper.getUserId()
            archivesEntity.susers?.id = AccountHelper.getUserId()
            this.mViewModel.modifyArchives(archivesEntity)
        }
    }


    override fun observe() {
        super.observe()
        // Reacts to any emission without checking its value: it broadcasts a refresh, may open the
        // health-record deep link, reinitialises the account and closes.
        mViewModel.saveStatus.observe(this@HealthImprovePregnantActivity) {
            //发通知，更新基本信息列表，并返回上级页面
            TimLog.i("save info by save status and send event")
            LiveEventBus.get<Boolean>("action.refresh.pregnancy.info").post(true)
            // Type 1 means the caller wants the health-record page opened after saving.
            if (type == 1) {
                //from mine need to new h5 profile
                TimLog.i("from mine need to new h5 profile")
                BaseProxyHolder.get()
                    .jumputils(this@HealthImprovePregnantActivity, "angeldoctor://CSHealthRecords")
            }
            AccountHelper.initAccount()
            finish()
        }
        // The single result is wrapped in a list and replaces every row, so values picked but not
        // yet saved are rebuilt from `AccountHelper` and `info`.
        mViewModel.getByIdList.observe(this@HealthImprovePregnantActivity) {
            builderView(listOf(it))
        }

        //新生儿信息刷新
        LiveEventBus.get<Any>("end.refresh.pregnancy.info")
            .observe(this) { refresh ->
                //刷新孕档案详情list
                this.mViewModel.getById(babyId ?: "")
            }

        //医院保存
        LiveEventBus.get<HospitalInfo>("hospital", HospitalInfo::class.java)
            .observe(this) { it ->
                hospitalInfo = it
                //设置医院缓存
                it?.let { pregnantPager.setNewValue(14, it.name,it.id) }
            }

        //紧急联系人更新
        LiveEventBus.get<PregnancyInfo>("save_emergencyc", PregnancyInfo::class.java)
            .observe(this) { it ->
                if (it == null) return@observe
                // Copies only the contact fields into the in-memory record; they reach the server
                // with the next save.
                info?.emergencyContact = it.emergencyContact
                info?.contactMobile = it.contactMobile
                info?.relationship = it.relationship
                LiveEventBus.get<Boolean>("action.refresh.pregnancy.info")
                    .post(true)
                // A non-null value marks row 24 as filled.
                pregnantPager.setNewValue(24, "紧急联系人", "")
            }

        //其他信息更新
        LiveEventBus.get<PregnancyInfo>("save_other_info", PregnancyInfo::class.java)
            .observe(this) { it ->
                if (it == null) return@observe
                // Copies the twelve extra fields into `info`; unlike the contact handler, this
                // broadcasts no refresh.
                info?.pregnancyNumber = it.pregnancyNumber
                info?.deliveriesNumber = it.deliveriesNumber
                info?.familyGeneticHistory = it.familyGeneticHistory
                info?.pastHistory = it.pastHistory
                info?.physicalBurden = it.physicalBurden
                info?.pregnancyMedication = it.pregnancyMedication
                info?.ogtt = it.ogtt
                info?.no = it.no
                info?.beHospitalizedNo = it.beHospitalizedNo
                info?.outpatientNo = it.outpatientNo
                info?.patientIdCard = it.patientIdCard
                info?.patientRegisterNumber = it.patientRegisterNumber
                // A non-null value marks row 26 as filled.
                pregnantPager.setNewValue(26, "更多信息", "")
            }

        //删除宝宝结果
        LiveEventBus.get<Any>("delete_baby_result").observe(this) { delete ->
            if (delete == true) {
                // Closes this screen after the baby shown here has been deleted elsewhere.
                finish()
            }
        }

    }

    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        when (adapter) {
            is PregnantBasicInformationAdapter -> {
                // Actions are chosen by the row's id, not its position, so reordering rows does
                // not change behaviour.
                val itemInfo = adapter.data[position]
                when (itemInfo.id) {
                    // Ids 6 and 8 are linked: picking either also fills the other and row 7.
                    2, 6, 8 -> showSelectorDateDialog(itemInfo.id)
                    9 -> {
                        // The dialog opens on the last known weight; the save callback gets this
                        // activity.
                        val sel = SelectWeightAndHeightDialog(9, values = weightValue)
                        sel.saveClick(HealthImprovePregnantWeightSaveClick(this))
                        sel.show(supportFragmentManager, "selectWeightAndHeightDialog")
                    }
                    10 -> {
                        val sel = SelectWeightAndHeightDialog(10, values = heightValue)
                        sel.saveClick(HealthImprovePregnantHeightSaveClick(this))
                        sel.show(supportFragmentManager, "selectWeightAndHeightDialog")
                    }
                    14 -> {
                        // The hospital selector opens only when there is no record or the record
                        // has no id yet; clicks on a saved record's hospital row do nothing.
                        if (info != null) {
                            if (info?.id == null) {
                                SelectorHospitalActivity.start(this, null, hospitalInfo)
                            }
                        } else {
                            SelectorHospitalActivity.start(this, null, hospitalInfo)
                        }
                    }
                    // The 1 is passed through unchanged to the contact screen.
                    24 -> EmergencyContactActivity.start(
                        this,
                        info,
                        1
                    )
                    26 -> OtherInfoActivity.start(this, info)
                    // Id 27 edits the baby attached to the clicked row.
                    27 -> AddBabyActivity.start(
                        this,
                        babyInfo = itemInfo.babyInfo,
                        info = info,
                        pregnancyInfoId = info?.id,
                        isPregnancy = info?.status
                    )
                    // Id 28 (the baby header) adds a new baby, starting from the current user
                    // info.
                    28 -> AddBabyActivity.start(
                        this,
                        userInfo = AccountHelper.getUserInfo().value,
                        info = info,
                        pregnancyInfoId = info?.id,
                        isPregnancy = info?.status
                    )
                }
            }
        }
    }

    /**
     * Basic rows first, then the baby, contact and other-info sections; the adapter's data is
     * replaced, not appended.
     */
    private fun builderView(baby: List<BabyInfo?>) {
        val list = mutableListOf<ItemInfo>()
        list.addAll(getBasicItemList())
        list.addAll(getHasChildItemList(baby))

        pregnantPager.setNewInstance(list)
    }

    //基础信息
    private fun getBasicItemList(): MutableList<ItemInfo> {
        val list = mutableListOf<ItemInfo>()
        // Expects a stored birthday of at least 10 characters; with none, today is used.
        val birth = AccountHelper.getUserInfo().value?.birthday?.substring(0, 10) ?: sdf.format(Date())
        dateBaby = sdf.parse(birth)

        // Rows built with only a title act as section headers.
        list.add(ItemInfo(title = "基本信息"))

        var userInfo = AccountHelper.getUserInfo().value
        list.add(
            ItemInfo(
                id = 1,
                title = "姓名",
                hint = "请输入您的姓名",
                type = 1,
                inputType = InputType.TYPE_CLASS_TEXT,
                maxLength = 20,
                newValue = userInfo?.chineseName,
                must = true
            )
        )

        // Read again so the birthday row reflects the current account value.
        userInfo = AccountHelper.getUserInfo().value
        list.add(
            ItemInfo(
                id = 2,
                title = "出生年月",
                hint = "请选择你的生日",
                type = 3,
                newValue = userInfo?.birthday?.substring(0, 10),
                must = true
            )
        )

        // Height (id 10) is listed before weight (id 9); ids, not order, drive the save mapping.
        list.add(
            ItemInfo(
                id = 10,
                title = "身高(cm)",
                hint = "请输入您的身高",
                type = 3,
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 3,
                newValue = info?.frontHeight,
                must = true
            )
        )

        list.add(
            ItemInfo(
                id = 9,
                title = "体重(kg)",
                hint = "请输入您的体重",
                type = 3,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                newValue = info?.frontWeight,
                must = true,
                decimals = 1
            )
        )

        // An empty name with a non-null `hospitalId` still passes validation, because either value
        // counts.
        list.add(
            ItemInfo(
                id = 14, title = "档案医院", type = 3, newValue = info?.hospitalName ?: "",
                newValueId = info?.hospitalId, must = true,
            )
        )
        return list
    }

    //宝宝信息
    private fun getHasChildItemList(baby: List<BabyInfo?>): List<ItemInfo> {
        val list = mutableListOf<ItemInfo>()
        // Header row of the baby section; its id 28 opens the add-baby screen.
        list.add(
            ItemInfo(
                id = 28,
                title = "宝宝信息",
                type = 7,
            )
        )
        // One id-27 row per baby; the constant value keeps each row non-empty for validation.
        baby.forEach {
            list.add(
                ItemInfo(
                    id = 27,
                    title = it?.name,
                    type = 5,
                    newValue = "emergencyContact",
                    babyInfo = it
                )
            )
        }
        list.add(ItemInfo(title = "紧急联系人"))
        // Shown as filled only when the contact name, mobile and relation are all present; any
        // null leaves the row empty.
        list.add(
            ItemInfo(
                id = 24,
                title = "添加紧急联系人",
                type = 4,
                newValue = if (info != null
                    && info?.emergencyContact != null
                    && info?.contactMobile != null
                    && info?.realRelation != null
                ) "紧急联系人" else null
            )
        )

        list.add(ItemInfo(title = "其他信息"))
        // Shown as filled when at least one of the six fields is set; it stays empty only when all
        // are null.
        list.add(
            ItemInfo(
                id = 26,
                title = "完善更多信息",
                type = 4,
                newValue = if (info?.pregnancyHistoryValueId == null
                    && info?.familyGeneticHistory == null
                    && info?.pastHistory == null
                    && info?.physicalBurden == null
                    && info?.pregnancyMedication == null
                    && info?.ogtt == null
                ) null else "更多信息"
            )
        )
        return list
    }

    private fun showSelectorDateDialog(type: Int = 0) {
        // The callback stores the picked date in `dateBaby`, then writes the rows that belong to
        // the picker's id.
        val pick = TimePickerBuilderUtils(this@HealthImprovePregnantActivity) { date, v ->
            dateBaby = date
            when (type) {
                2 -> {
                    pregnantPager.setNewValue(type, sdf.format(date))
                }
                // The last period date is derived by counting back 280 days from the due date.
                // Example: a due date 100 days ahead gives a period 180 days ago, i.e. "孕25周+5天".
                6 -> {
                    pregnantPager.setNewValue(type, sdf.format(date))

                    val calendarPregnancy = Calendar.getInstance()
                    calendarPregnancy.time = date
                    calendarPregnancy.add(Calendar.DAY_OF_YEAR, -280)
                    pregnantPager.setNewValue(8, sdf.format(calendarPregnancy.time))

                    // Whole days are counted with integer division, so a partial day is dropped; a
                    // future start makes the count negative.
                    val day =
                        (System.currentTimeMillis() - calendarPregnancy.timeInMillis) / (1000 * 60 * 60 * 24)
                    val week = day / 7
                    val rd = day % 7
                    pregnantPager.setNewValue(7, "孕${week}周+${rd}天")
                }

                // The due date is derived by counting forward 280 days. Example: a period 70 days
                // ago gives "孕10周+0天" and a due date 210 days ahead.
                8 -> {
                    pregnantPager.setNewValue(type, sdf.format(date))

                    val calendarDelivery = Calendar.getInstance()
                    calendarDelivery.time = date
                    calendarDelivery.add(Calendar.DAY_OF_YEAR, 280)
                    pregnantPager.setNewValue(6, sdf.format(calendarDelivery.time))

                    val day =
                        (System.currentTimeMillis() - date.time) / (1000 * 60 * 60 * 24)
                    val week = day / 7
                    val rd = day % 7
                    pregnantPager.setNewValue(7, "孕${week}周+${rd}天")
                }
            }
        }.setType(booleanArrayOf(true, true, true, false, false, false))
        // Both bounds start at now and are moved per picker type below.
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance() // 默认当前时间
        when (type) {
            2 -> {
                // Birthdays must fall between 120 and 18 years ago.
                startDate.add(Calendar.YEAR, -120)
                endDate.add(Calendar.YEAR, -18)
                dateBaby?.let { selectedDate.time = it }
                when {
                    // The opening date is clamped into range, e.g. when `dateBaby` is today it
                    // opens at 18 years ago.
                    selectedDate.after(endDate) -> selectedDate.time = endDate.time
                    selectedDate.before(startDate) -> selectedDate.time = startDate.time
                }
            }
            6 -> {
                // 预产期
                endDate.add(Calendar.DAY_OF_YEAR, 280)
                dateBaby?.let { selectedDate.time = it }
            }
            8 -> {
                // 末次月经
                startDate.add(Calendar.DAY_OF_YEAR, -280)
                dateBaby?.let { selectedDate.time = it }
            }
        }
        pick.setDate(selectedDate)
        pick.setRangDate(startDate, endDate)
        pick.build().show()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The right-hand text is shown only when `showUpdate` is 1; it opens the record list.
        if (v.id == com.daltalix.common.R.id.rightText) {
            MyRecordListActivity.startActivity(this)
        }
    }

}
