/*
 * Edits a user's maternal health record as one list-based form: it builds rows for a pregnant,
 * trying-to-conceive or no-record status, lets the user fill them through pickers and child
 * screens, then saves. `refreshPregnancyPage` turns `info` and the account's user data into
 * `ItemInfo` rows in `pregnantPager`, and it runs again whenever observed LiveEventBus events or
 * user data change. Row taps in `onItemChildClickListener` open dialogs or other activities; their
 * results come back as `setNewValue` calls on the adapter or as bus events that change `info`. The
 * save button copies each row's new value into a `UserInfo` and into `info`, then either continues
 * to baby entry or asks the view model to save. A successful save is followed by an account reload
 * and refresh broadcasts.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.RiskInfo
import com.daltalix.account.bean.RiskPregnant
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.hospital.SelectorHospitalActivity
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.account.ui.perfectdata.PregnantRiskActivity
import com.daltalix.account.ui.perfectdata.dialog.SelectDaysDialog
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Launched through `start`; the base class supplies `binding`, `mViewModel`, the title-bar helpers
 * and the `initDataVB`/`initViewVB`/`observe` hooks.
 */
class HealthRecordPregnancyNewActivity : BaseNewVMPregnancyActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(ActivityHealthRecordPregnancyNewBinding::inflate) {

    /**
     * Seeds the height dialog for row 10; it is read from `info` in `initview2` and updated
     * whenever the dialog saves.
     */
    var heightValue: Float? = null
    /**
     * Seeds the weight dialog for row 9, in the same way as `heightValue`.
     */
    var weightValue: Float? = null
    /**
     * Initial selections for the birthday, due-date and last-period pickers; the list builders set
     * them and picker callbacks overwrite them.
     */
    var dateBirthday: Date? = null
    var dateDue: Date? = null
    var dateLast: Date? = null
    /**
     * Initial selection for the row 30 picker, taken from that row's current new value each time
     * the row is tapped.
     */
    var menstrualdateLast: Date? = null
    /**
     * Risk items received as JSON on "refresh_rish_info"; saving sends only their ids, and a tap
     * on row 25 sends them back to the risk screen.
     */
    var riskPregnants: MutableList<RiskInfo>? = null
    /**
     * The intent extras below are read in `initview2`, so `start` sets their values. Here 1 shows
     * the "modify" right-hand title text.
     */
    var showUpdate: Int? = 0
    /**
     * Gestational weeks and days: `refreshPregnancyPage` loads them from `info`, the number picker
     * overwrites them, and they set the picker's starting position.
     */
    var week = 0
    var day = 0
    /**
     * 1 makes the hospital row show its right-hand indicator; 1 in `updateStatus` swaps the "保存"
     * button text for a "start this state" label.
     */
    var canUpdateHospital: Int? = 0
    var updateStatus: Int? = 0
    /**
     * After a successful save, 1 opens the health-records route through `BaseProxyHolder`.
     */
    var type = 0
    /**
     * Last hospital chosen on the "hospital" event; it is passed back to the selector as the
     * current choice.
     */
    private var hospitalInfo: HospitalInfo? = null
    /**
     * Record being edited. Bus events, row taps and the save handler all read it or mutate it in
     * place, and `refreshPregnancyPage` rebuilds rows from it.
     */
    @JvmField
    var info: PregnancyInfo? = null
    @JvmField
    var isPregnancy: Int? = 0
    /**
     * Set from `info?.status` on every refresh, so it follows the record rather than the status
     * argument passed in; the value 1 sends saving to `AddBabyActivity`.
     */
    private var pregnancyStatus = 0

    /**
     * Every date in the form uses this day-only format, and saving appends " 00:00:00" to it.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }

    companion object {
        /**
         * Packs the record and flags into extras; `originStatus`/`newStatus` left null read back
         * as -1 in `refreshPregnancyPage`, and a null context starts nothing.
         */
        @JvmStatic
        fun start(
            context: Context?,
            pregnancyInfo: PregnancyInfo?,
            isPregnancy: Int? = 0,
            showUpdate: Int? = 0,
            canUpdateHospital: Int? = 0,
            updateStatus: Int? = 0,
            type: Int? = 0,
            originStatus: Int? = null, //原始状态
            newStatus: Int? = null, //新状态
        ) {
            // CLEAR_TOP removes any activities above an existing instance of this screen before it
            // is shown.
            val intent = Intent(context, HealthRecordPregnancyNewActivity::class.java)
                .putExtra("info", pregnancyInfo)
                .putExtra("isPregnancy", isPregnancy)
                .putExtra("showUpdate", showUpdate)
                .putExtra("canUpdateHospital", canUpdateHospital)
                .putExtra("updateStatus", updateStatus)
                .putExtra("updateStatus", updateStatus)
                .putExtra("type", type)
                .putExtra("originStatus", originStatus)
                .putExtra("newStatus", newStatus)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(intent)
        }
    }

    /**
     * Runs from `initViewVB`. It reads the flag extras before the first refresh, because
     * `refreshPregnancyPage` and the list builders depend on `updateStatus` and
     * `canUpdateHospital`.
     */
    fun initview2() {
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle(R.string.healthRecords)
        setRightTextGone(true)
        showUpdate = intent.getIntExtra("showUpdate", 0)
        canUpdateHospital = intent.getIntExtra("canUpdateHospital", 0)
        updateStatus = intent.getIntExtra("updateStatus", 0)
        type = intent.getIntExtra("type", 0)
        TimLog.i("type from navigate: $type")
        // The right-hand text uses `this` as its click listener, and `onClick` handles it.
        if (showUpdate == 1) {
            setRightText(R.string.string_modify_health_record, getColorExt(com.daltalix.common.R.color.theme_color_pink), this)
        }
        // This first build uses `pregnancyStatus`, which is still 0 unless it was set before, so
        // the page starts as the pregnant form; the refresh then updates the field from `info`.
        refreshPregnancyPage(pregnancyStatus)
        // `toFloat` throws on non-numeric text, so the stored height and weight must be numeric
        // strings or null.
        heightValue = info?.frontHeight?.toFloat()
        weightValue = info?.frontWeight?.toFloat()
        // Validation and copying happen in one pass: the first required row with no new value and
        // no new id stops the save and shows its hint as a toast.
        binding.btnSave.setOnClickListener {
            val userInfo = UserInfo()
            userInfo.id = AccountHelper.userInfo.value?.id
            // Rows are handled in adapter order, so when a row fails, changes already copied from
            // earlier rows remain in `info`.
            pregnantPager.data.forEach {
                if (it.newValue.isNullOrBlank() && it.newValueId == null && it.must) {
                    toast(it.hint)
                    return@setOnClickListener
                }
                // Rows left untouched are skipped, so `info` and `userInfo` keep their earlier
                // values for those fields.
                if (it.newValue == null && it.newValueId == null) return@forEach
                // Row ids are shared with the list builders and the click handler; they are not
                // list positions.
                when (it.id) {
                    // The chosen name must be at least two characters long, or the save stops with
                    // a toast.
                    1 -> {
                        if (it.newValue!!.length < 2) {
                            toast("姓名最少2个字")
                            return@setOnClickListener
                        } else {
                            userInfo.chineseName = it.newValue
                        }
                    }
                    14 -> {
                        info?.hospitalName = it.newValue
                        info?.hospitalId = it.newValueId
                    }
                    // Date rows hold "yyyy-MM-dd"; adding midnight produces the datetime format
                    // this code sends for these fields.
                    2 -> userInfo.birthday = "${it.newValue} 00:00:00"
                    30 -> info?.latestMenstrual = "${it.newValue} 00:00:00"
                    8 -> info?.lastMenstrualFirst = "${it.newValue} 00:00:00"
                    9 -> info?.frontWeight = it.newValue
                    10 -> info?.frontHeight = it.newValue
                    // Row 11 saves the birth count from its id (for example "2" gives 2);
                    // non-numeric ids give null.
                    11 -> info?.pregnancyTimes = it.newValueId?.toIntOrNull()
                    31 -> info?.menstrualPeriod = it.newValue?.toIntOrNull()
                    32 -> info?.menstrualCycle = it.newValue?.toIntOrNull()
                }
            }
            // Status 1 saves nothing here: it passes the collected user and record data to
            // `AddBabyActivity` and keeps the current `type` extra.
            if (pregnancyStatus == 1) {
                AddBabyActivity.start(
                    this,
                    BabyInfo(), info, userInfo, isPregnancy = isPregnancy,
                    type = intent?.getIntExtra("type", 0)
                )
            } else {
                // Only the risk ids are sent, each wrapped in a new `RiskPregnant`.
                val entity = ArchivesEntity(info, userInfo, riskPregnants = riskPregnants?.map {
                    RiskPregnant().apply { riskId = it.id }
                })
                TimLog.i("save info id: ${entity.opregnant?.id} and info id: ${info?.id}")
                // Sets the record id and owner explicitly so the entity points at the record being
                // edited and at the current account.
                entity.opregnant?.id = info?.id
                entity.opregnant?.userId = AccountHelper.userId
                // The result arrives through `saveStatus` in `observe`.
                mViewModel.modifyArchives(entity, isCreateNewFile = true)
            }


        }
    }

    /**
     * Loads user details; the `AccountHelper.userInfo` observer then rebuilds the page.
     */
    override fun ActivityHealthRecordPregnancyNewBinding.initDataVB() {
        mViewModel.getUserInfoDetail()
    }

    override fun ActivityHealthRecordPregnancyNewBinding.initViewVB() {
        initview2()
    }

    /**
     * Registers bus and LiveData observers tied to this activity's lifecycle. Most of them change
     * `info` or a single adapter row instead of rebuilding the whole list.
     */
    override fun observe() {
        super.observe()

        // When the account data is completed elsewhere: status 1 hands over to the
        // improve-pregnancy screen, and any other non-null status reloads `info` and rebuilds the
        // form.
        LiveEventBus.get<Any>("perfect_user_data").observe(this) {
            if (AccountHelper.pregnancyInfo?.status == 1) {
                finish()
                HealthImprovePregnantActivity.start(this, AccountHelper.pregnancyInfo, 1)
                return@observe
            }
            AccountHelper.pregnancyInfo?.status?.let {
                info = AccountHelper.pregnancyInfo
                refreshPregnancyPage(it)
            }
        }

        // Each user-info change rebuilds the list, so the name and birthday rows follow the
        // account data. The rebuild replaces the adapter data with fresh items.
        AccountHelper.userInfo.observe(this) {
            refreshPregnancyPage(pregnancyStatus)
        }

        mViewModel.modifyStatusId.observe(this) {
            LogCommon.e("TAG", "observe: 保存成功")
        }

        // A save is reported only after the account has reloaded; if `initAccount` fails, the
        // screen stays open and nothing is broadcast.
        mViewModel.saveStatus.observe(this) {
            AccountHelper.initAccount { success, _ ->
                if (success) {
                    LogCommon.e("TAG", "observe: 保存成功")
                    setResult(666)
                    LiveEventBus.get<Any>("action.refresh.pregnancy.info.my").post(true)
                    LiveEventBus.get("liveevent_key_home_bt_double_click_refresh_api", Boolean::class.java)
                        .post(true)
                    // Closes the menstrual record screen by class name, whether or not it is open.
                    ActivityManager.finishActivity("com.daltalix.fhrinstruments.main.mainpage.beiyun.MenstrualRecordActivity")
                    // For status 1 the screen stays open, because saving continues through the
                    // baby flow.
                    if (pregnancyStatus != 1) {
                        LiveEventBus.get<Any>("action.refresh.pregnancy.info").post(true)
                        if (type == 1) {
                            TimLog.i("type from navigate: $type")
                            BaseProxyHolder.get().jumputils(this, "angeldoctor://CSHealthRecords")
                        }
                        finish()
                    }
                }
            }
        }
        // Replaces `info` with the broadcast record; a null payload is ignored.
        LiveEventBus.get("save.pregnancy.info", PregnancyInfo::class.java).observe(this) {
            it ?: return@observe
            info = it
        }
        // Result of `SelectorHospitalActivity`; row 14 keeps the name as its value and the id as
        // its value id, which saving copies to `hospitalName`/`hospitalId`.
        LiveEventBus.get("hospital", HospitalInfo::class.java).observe(this) {
            hospitalInfo = it
            it?.also {
                pregnantPager.setNewValue(14, it.name, it.id)
            }
        }

        // Another screen ended the flow, so this one asks for a refresh and closes.
        LiveEventBus.get<Any>("end.refresh.pregnancy.info").observe(this) {
            LiveEventBus.get<Any>("action.refresh.pregnancy.info").post(true)
            finish()
        }
        // The payload is a JSON list of `RiskInfo`. Row 25 is then marked changed with the current
        // risk level as its id, which keeps the required check satisfied.
        LiveEventBus.get("refresh_rish_info", String::class.java).observe(this) {
            val type = object : TypeToken<MutableList<RiskInfo?>?>() {}.type
            riskPregnants = Gson().fromJson<List<RiskInfo>>(it, type).toMutableList()
            pregnantPager.setNewValue(25, "", "${info?.riskLevel}")
        }
        // Copies only the three contact fields. The fixed label marks row 24 as filled, which
        // matches the label `getPregnantItemList` shows when all contact fields are present.
        LiveEventBus.get("save_emergencyc", PregnancyInfo::class.java).observe(this) {
            info?.emergencyContact = it?.emergencyContact
            info?.contactMobile = it?.contactMobile
            info?.relationship = it?.relationship
            pregnantPager.setNewValue(24, "紧急联系人", "")
        }

        // Copies the extra-detail fields into `info` in place. The fixed "更多信息" label marks row 26
        // as completed, so the whole record does not need to be rebuilt.
        LiveEventBus.get("save_other_info", PregnancyInfo::class.java).observe(this) {
            it ?: return@observe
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
            pregnantPager.setNewValue(26, "更多信息", "")
        }

        // A new risk level is stored on `info` and mirrored into row 25's value id.
        LiveEventBus.get("save_risk_assessment", Int::class.java).observe(this) {
            info?.riskLevel = it
            pregnantPager.setNewValue(25, "", "${info?.riskLevel}")
        }
    }

    /**
     * Rebuilds the form for statuses 0, 1, 3 and 4; any other status leaves the current rows as
     * they are. After that, a record with no id that is switching from status 1 has its rows
     * changed further.
     */
    private fun refreshPregnancyPage(status: Int) {
        // Week, day and `pregnancyStatus` come from `info` even when `status` differs, so the
        // number picker and the save path follow the record.
        week = info?.week ?: 0
        day = info?.day?.toInt() ?: 0
        pregnancyStatus = info?.status ?: 0

        if (status == 0 || status == 1 || status == 4 || status == 3) {
            var itemList: MutableList<ItemInfo>? = null
            when (status) {
                0 -> {
                    setTopTitle("怀孕档案")
                    itemList = getBasicItemList()
                    itemList.addAll(getPregnantItemList())
                    pregnantPager.setNewInstance(itemList)

                    if (updateStatus != 1) {
                        binding.btnSave.text = "保存"
                    } else {
                        binding.btnSave.text = "开启怀孕状态"
                    }
                }
                // Status 1 drops the hospital row (id 14) and shows "下一步" (next), matching the
                // save handler's hand-off to baby entry.
                1 -> {
                    itemList = getBasicItemList().filter { it.id != 14 }.toMutableList()
                    setTopTitle("完善孕妈档案")
                    binding.btnSave.text = "下一步"
                    pregnantPager.setNewInstance(itemList)
                }
                // Statuses 3 and 4 share the contact and other-info rows. Only status 4 gets
                // menstrual rows, because it passes 4 to `getBasicItemList`.
                3 -> {
                    setTopTitle("尚无孕育档案")
                    itemList = getBasicItemList()
                    itemList.addAll(getReadyItemList())
                    pregnantPager.setNewInstance(itemList)
                    if (updateStatus != 1) {
                        binding.btnSave.text = "保存"
                    } else {
                        binding.btnSave.text = "开启尚无孕育状态"
                    }
                }
                4 -> {
                    setTopTitle("备孕档案")
                    itemList = getBasicItemList(4)
                    itemList.addAll(getReadyItemList())
                    pregnantPager.setNewInstance(itemList)
                    if (updateStatus != 1) {
                        binding.btnSave.text = "保存"
                    } else {
                        binding.btnSave.text = "开启备孕状态"
                    }
                }
                else -> {}
            }
            // Defaults of -1 make both checks below fail when the extras are missing.
            val originStatus = intent.getIntExtra("originStatus", -1)
            val newStatus = intent.getIntExtra("newStatus", -1)
            // Rows are prefilled or cleared only for a record that has no id yet, and only when it
            // comes from status 1.
            if (info?.id.isNullOrBlank()) {
                itemList?.let {
                    if (originStatus == 1) {
                        when (newStatus) {
                            // Becoming pregnant again reuses the account's stored pre-pregnancy
                            // weight and height and posts its emergency contact, which the
                            // "save_emergencyc" observer copies into `info`.
                            0 -> {
                                itemList.forEach {
                                    when (it.id) {
                                        9 -> it.newValue = AccountHelper.pregnancyInfo?.frontWeight
                                        10 -> it.newValue = AccountHelper.pregnancyInfo?.frontHeight
                                    }
                                }
                                LiveEventBus.get<Any>("save_emergencyc").post(AccountHelper.pregnancyInfo)
                            }

                            // Moving to status 3 or 4 clears every row except name (1) and
                            // birthday (2), so no data from the previous record carries over.
                            3, 4 -> itemList.forEach {
                                if (it.id != 1 && it.id != 2) {
                                    it.value = null
                                    it.valueId = null
                                    it.newValue = null
                                    it.newValueId = null
                                }
                            }
                        }
                        // The list is set again so the adapter shows the rows changed above; for
                        // other `newStatus` values it shows the same rows as before.
                        pregnantPager.setNewInstance(it)
                    }
                }
            }
        }
    }

    /**
     * Builds the header, name, birthday, height, weight and hospital rows. With `status` 4 it also
     * adds menstrual rows between weight and hospital.
     */
    private fun getBasicItemList(status: Int = 0): MutableList<ItemInfo> {
        return mutableListOf<ItemInfo>().apply {
            // Birthday text must have at least 10 characters because of `substring(0, 10)`.
            // Without a birthday the picker starts from today's date.
            dateBirthday = sdf.parse("${AccountHelper.userInfo.value?.birthday?.substring(0, 10) ?: sdf.format(Date())}")
            add(ItemInfo(0, title = "基本信息"))
            add(
                ItemInfo(
                    1, title = "姓名", hint = "请输入您的姓名", type = 1,
                    inputType = EditorInfo.TYPE_CLASS_TEXT,
                    maxLength = 20,
                    value = AccountHelper.userInfo.value?.chineseName,
                    must = true
                )
            )
            add(
                ItemInfo(
                    2, title = "出生年月", hint = "请选择你的生日", type = 3,
                    value = AccountHelper.userInfo.value?.birthday?.substring(0, 10),
                    must = true
                )
            )
            add(
                ItemInfo(
                    10, title = "身高(cm)", hint = "请输入您的身高", type = 3,
                    inputType = EditorInfo.TYPE_CLASS_NUMBER, maxLength = 3, value = info?.frontHeight,
                    must = true
                )
            )
            add(
                ItemInfo(
                    9, title = "孕前体重(kg)", hint = "请输入您的体重", type = 3, decimals = 1,
                    inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL,
                    value = info?.frontWeight, must = true
                )
            )
            // Rows 30 to 32 are used only here, and their new values are saved into
            // `latestMenstrual`, `menstrualPeriod` and `menstrualCycle`.
            if (status == 4) {
                // Row 30 is added only when `info` has no `latestMenstrual` yet.
                if (TextUtils.isEmpty(info?.latestMenstrual))
                    add(
                        ItemInfo(
                            30, title = "最近一次月经开始日", hint = "请选择", type = 3,
                            value = info?.latestMenstrual?.split(" ")?.getOrNull(0), must = true
                        )
                    )
                add(
                    ItemInfo(31, title = "月经持续天数", hint = "请选择", type = 3, value = info?.menstrualPeriod?.toString(), must = true)
                )
                add(
                    ItemInfo(32, title = "两次月经开始日间隔天数", hint = "请选择", type = 3, value = info?.menstrualCycle?.toString(), must = true)
                )
            }
            // An empty string rather than null is used when no hospital name exists; `valueId`
            // holds the hospital id for the save handler.
            add(
                ItemInfo(
                    14, title = "档案医院", hint = "请填写您的医院", type = 3,
                    value = info?.hospitalName ?: "",
                    must = true,
                    valueId = info?.hospitalId,
                    showRight = canUpdateHospital == 1
                )
            )
        }
    }

    /**
     * Builds the pregnancy-only rows: fetus count, due date, week, last period, and the contact,
     * risk and other-info entry rows under their headers.
     */
    private fun getPregnantItemList(status: Int = 0): MutableList<ItemInfo> {
        return mutableListOf<ItemInfo>().apply {
            // Without stored dates, the due-date and last-period pickers start at today.
            dateDue = sdf.parse("${info?.dueDate ?: sdf.format(Date())}")
            dateLast = sdf.parse("${info?.lastMenstrualString ?: sdf.format(Date())}")
            add(
                ItemInfo(
                    11, title = "怀孕胎数", hint = "请选择胎数", type = 3,
                    value = info?.fetusNumString, must = true,
                    valueId = info?.pregnancyTimes?.toString()
                )
            )
            add(
                ItemInfo(
                    6, title = "预产期", hint = "请选择您的预产期", type = 3,
                    value = info?.dueDate, must = true
                )
            )
            // When a corrected due date exists, it is shown as row 30 and the week row uses type
            // 2; the click handler also skips row 7 in this case.
            if (!TextUtils.isEmpty(info?.correctedDueDate)) {
                add(
                    ItemInfo(
                        30, title = "校正后的预产期", type = 2,
                        value = info?.correctedDueDate?.split(" ")?.get(0)
                            ?: ""
                    )
                )
                add(
                    ItemInfo(
                        7, title = "孕周", hint = "请选择末次月经时间", type = 2,
                        value = info?.getWeekString("%d周+%d天"), must = true
                    )
                )
            } else {
                add(
                    ItemInfo(
                        7, title = "孕周", hint = "请选择末次月经时间", type = 3,
                        value = info?.getWeekString("%d周+%d天"), must = true
                    )
                )
            }
            add(
                ItemInfo(
                    8, title = "末次月经", hint = "请选择您的末次月经时间", type = 3,
                    value = info?.lastMenstrualString, must = true
                )
            )

            add(
                ItemInfo(
                    0,
                    title = "紧急联系人"
                )
            )
            // The contact row shows a label only when name, mobile and relation are all present;
            // otherwise its value is null.
            val contactTitle = if (info?.emergencyContact != null && info?.contactMobile != null && info?.realRelation != null) {
                "紧急联系人"
            } else null
            add(
                ItemInfo(24, title = "添加紧急联系人", value = contactTitle, type = 4)
            )
            add(
                ItemInfo(
                    0,
                    title = "风险评估"
                )
            )
            // The risk level goes in as text, so a missing level becomes the string "null" and not
            // a null id.
            add(
                ItemInfo(25, title = "完善风险信息", type = 4, valueId = "${info?.riskLevel}")
            )
            add(
                ItemInfo(
                    0,
                    title = "其他信息"
                )
            )
            // Any one of these history fields is enough to mark the other-info row as filled.
            val otherTitle = if (info?.pregnancyHistoryValueId != null || info?.familyGeneticHistory != null || info?.pastHistory != null ||
                info?.physicalBurden != null || info?.pregnancyMedication != null || info?.ogtt != null
            ) {
                "更多信息"
            } else null
            add(
                ItemInfo(26, title = "完善更多信息", value = otherTitle, type = 4)
            )
        }
    }


    /**
     * Row set for statuses 3 and 4: the contact and other-info entries, built with the same
     * completeness rules as the pregnant list but with no risk or pregnancy rows.
     */
    private fun getReadyItemList(status: Int = 4): MutableList<ItemInfo> {
        return mutableListOf<ItemInfo>().apply {
            add(
                ItemInfo(
                    0,
                    title = "紧急联系人"
                )
            )
            val contactTitle = if (info?.emergencyContact != null && info?.contactMobile != null && info?.realRelation != null) {
                "紧急联系人"
            } else null
            add(
                ItemInfo(24, title = "添加紧急联系人", value = contactTitle, type = 4)
            )
            add(
                ItemInfo(
                    0,
                    title = "其他信息"
                )
            )
            val otherTitle = if (info?.pregnancyHistoryValueId != null || info?.familyGeneticHistory != null || info?.pastHistory != null ||
                info?.physicalBurden != null || info?.pregnancyMedication != null || info?.ogtt != null
            ) {
                "更多信息"
            } else null
            add(
                ItemInfo(26, title = "完善更多信息", value = otherTitle, type = 4)
            )
        }
    }


    /**
     * Created on first access: it attaches the child-click listener and binds to
     * `binding.recyclerView`. That first access happens in `initview2`, after construction has
     * initialised `onItemChildClickListener`.
     */
    internal val pregnantPager: PregnantBasicInformationAdapter by lazy {
        PregnantBasicInformationAdapter().also {
            it.setOnItemChildClickListener(onItemChildClickListener)
            RvUtils.with(this).adapter(it).into(binding.recyclerView)
        }
    }

    /**
     * Sends a tap to a handler chosen by row id. Most handlers write results back through
     * `pregnantPager.setNewValue`; some open screens whose results return on the bus.
     */
    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        if (adapter is PregnantBasicInformationAdapter) {
            val it = adapter.data[position]
            when (it.id) {
                // Birthday, due date and last period share one date picker, and the due date and
                // last period update each other.
                2, 6, 8 -> {
                    showSelectorDateDialog(it.id)
                }
                // With no record, or with a new record that has no id, the hospital selector
                // opens. Once the record has an id the tap does nothing, so the hospital is fixed.
                14 -> {
                    if (info == null) {
                        SelectorHospitalActivity.start(this, null, hospitalInfo)
                        return@OnItemChildClickListener
                    }
                    if (info?.id != null) return@OnItemChildClickListener
                    SelectorHospitalActivity.start(this, null, hospitalInfo)
                }
                // The week can be picked only when no corrected due date exists.
                7 -> {
                    if (TextUtils.isEmpty(info?.correctedDueDate))
                        showNumPickDialog(position)
                }

                // The weight dialog shows a notice that the pre-pregnancy weight affects the
                // pregnancy weight-gain range. The chosen float is stored as text in row 9 and
                // reused as the next default.
                9 -> {
                    val dialog = SelectWeightAndHeightDialog(9, values = weightValue, context = "修改孕前体重会影响孕期体重增长范围计算,请填写准确孕前体重。")
                    dialog.saveClick {
                        pregnantPager.setNewValue(9, "$it", "")
                        weightValue = it
                    }
                    dialog.show(supportFragmentManager, "selectWeightAndHeightDialog")
                }
                10 -> {
                    val dialog = SelectWeightAndHeightDialog(10, values = heightValue)
                    dialog.saveClick {
                        pregnantPager.setNewValue(10, "$it", "")
                        heightValue = it
                    }
                    dialog.show(supportFragmentManager, "selectWeightAndHeightDialog")
                }
                // Fetus count comes from a fixed three-entry list, whatever the key passed in.
                11 -> {
                    showListDialogs("1364495399519391744") {
                        pregnantPager.setIdType(11, it)
                    }
                }
                // Date-only picker for the latest period start. The range runs from 60 years ago
                // to now, and the default is the row's current value or today.
                30 -> {//最近一次月经开始日
                    menstrualdateLast = sdf.parse("${it.newValue ?: sdf.format(Date())}")
                    val builder = TimePickerBuilderUtils(this) { date, _ ->
                        menstrualdateLast = date
                        pregnantPager.setNewValue(it.id, sdf.format(date) ?: "", "")
                    }
                    builder.setType(booleanArrayOf(true, true, true, false, false, false))
                    val startDate = Calendar.getInstance()
                    val endDate = Calendar.getInstance()
                    startDate.add(Calendar.YEAR, -60)
                    builder.setRangDate(startDate, endDate)
                    menstrualdateLast?.let { date->
                        val selectedDate = Calendar.getInstance()
                        selectedDate.time = date
                        // If setting the date returns null, the picker falls back to today.
                        if (builder.setDate(selectedDate) == null) builder.setDate(endDate)
                    } ?: run {
                        builder.setDate(endDate)
                    }
                    builder.build()?.show()
                }
                // Options cover 2 to 14 days. The callback index maps back through `options`, for
                // example index 3 gives "5"; an index out of range gives "".
                31 -> {//月经持续天数
                    val options = mutableListOf<String>()
                    for (day in 2..14) {
                        options.add(day.toString())
                    }
                    val defaultValue = it.newValue
                    val dialog = SelectDaysDialog(options, defaultValue) { selectedDay ->
                        val value = options.getOrNull(selectedDay)
                        pregnantPager.setNewValue(it.id, value ?: "", "")
                    }
                    dialog.show(supportFragmentManager, "SelectDaysDialog")
                }
                // Options cover 15 to 60 days, so index 13 gives "28".
                32 -> {// 两次月经开始日间隔天数
                    val options = mutableListOf<String>()
                    for (day in 15..60) {
                        options.add(day.toString())
                    }
                    val defaultValue = it.newValue
                    val dialog = SelectDaysDialog(options, defaultValue) { selectedDay ->
                        val value = options.getOrNull(selectedDay)
                        pregnantPager.setNewValue(it.id, value ?: "", "")
                    }
                    dialog.show(supportFragmentManager, "SelectDaysDialog2")
                }


                // Result returns on "save_emergencyc".
                24 -> EmergencyContactActivity.start(
                    this,
                    info = info, code = 1
                )
                // Previously chosen risks are passed back as JSON so the risk screen can show
                // them; the level returns on "save_risk_assessment".
                25 -> if (riskPregnants.isNullOrEmpty()) {
                    PregnantRiskActivity.start(this, 1, infoId = info?.id)
                } else {
                    val risk = Gson().toJson(riskPregnants)
                    PregnantRiskActivity.start(this, 1, infoId = info?.id, riskInfo = risk)
                }
                26 -> OtherInfoActivity.start(this, pregnancyInfo = info)
            }
        }

    }

    /**
     * Date-only picker for rows 2, 6 and 8. Each row gets its own range and default, and choosing
     * a due date or last-period date recalculates the other two pregnancy fields.
     */
    private fun showSelectorDateDialog(i: Int = 0) {
        val builder = TimePickerBuilderUtils(this) { date, _ ->
            when (i) {
                2 -> {
                    this.dateBirthday = date
                    pregnantPager.setNewValue(i, sdf.format(date))
                }
                // Last period = due date minus 280 days. For example, a due date 210 days from now
                // gives a last period 70 days ago, and the week row shows 10 weeks + 0 days.
                6 -> {//预产期，需要同步校正最后一次月经
                    this.dateDue = date
                    pregnantPager.setNewValue(i, sdf.format(date))
                    val lastMenstrual = Calendar.getInstance().also {
                        it.time = date
                        it.add(Calendar.DAY_OF_YEAR, -280)
                    }
                    pregnantPager.setNewValue(8, sdf.format(lastMenstrual.time))
                    this.dateLast = lastMenstrual.time
                    // Whole days since the last period, split into weeks and days: 75 days gives
                    // week 10, day 5. A future date gives negative values.
                    val diff = System.currentTimeMillis() - lastMenstrual.timeInMillis
                    val week = (diff / (1000 * 60 * 60 * 24) / 7).toInt()
                    val day = (diff / (1000 * 60 * 60 * 24) % 7).toInt()
                    if (TextUtils.isEmpty(info?.correctedDueDate)) pregnantPager.setNewValue(7, "孕${week}周+${day}天")
                }

                // Due date = last period plus 280 days. The week row is filled only when no
                // corrected due date locks it.
                8 -> {//末次月经，需要同步预产期
                    this.dateLast = date
                    pregnantPager.setNewValue(i, sdf.format(date))
                    val dueDate = Calendar.getInstance().also {
                        it.time = date
                        it.add(Calendar.DAY_OF_YEAR, 280)
                    }
                    pregnantPager.setNewValue(6, sdf.format(dueDate.time))
                    this.dateDue = dueDate.time
                    val diff = System.currentTimeMillis() - date.time
                    val week = (diff / (1000 * 60 * 60 * 24) / 7).toInt()
                    val day = (diff / (1000 * 60 * 60 * 24) % 7).toInt()
                    if (TextUtils.isEmpty(info?.correctedDueDate)) pregnantPager.setNewValue(7, "孕${week}周+${day}天")
                }
            }
        }
        // Only year, month and day can be chosen.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        when (i) {
            // The birthday range runs from 120 years ago to 18 years ago. The default is the
            // stored birthday, clamped into that range, or 18 years ago.
            2 -> {
                startDate.add(Calendar.YEAR, -120)
                endDate.add(Calendar.YEAR, -18)
                val selectedDate = Calendar.getInstance().also {
                    it.timeInMillis = dateBirthday?.time ?: endDate.timeInMillis
                    if (it.after(endDate)) {
                        it.timeInMillis = endDate.timeInMillis
                    } else if (it.before(startDate)) {
                        it.timeInMillis = startDate.timeInMillis
                    }
                }
                builder.setDate(selectedDate)
            }
            // Due dates run from today to 280 days ahead; the default is the stored due date or
            // today.
            6 -> {
                endDate.add(Calendar.DAY_OF_YEAR, 280)
                val selectedDate = Calendar.getInstance()
                dateDue?.apply { selectedDate.time = this }
                builder.setDate(selectedDate)
            }
            // Last periods run from 308 days ago to today, which gives the same date limits as the
            // due-date range once the 280-day offset is applied.
            8 -> {
                startDate.add(Calendar.DAY_OF_YEAR, -308)
                val selectedDate = Calendar.getInstance()
                dateLast?.apply { selectedDate.time = this }
                builder.setDate(selectedDate)
            }
        }
        val currentTime = System.currentTimeMillis()
        val startDiff = abs(currentTime - startDate.timeInMillis)
        val endDiff = abs(currentTime - endDate.timeInMillis)
        // The range is applied after the selected date is set; `build` can return null, and then
        // nothing is shown.
        builder.setRangDate(startDate, endDate)
        builder.build()?.show()
    }


    /**
     * Shows the names of the dictionary entry stored under `key`. The tapped child is looked up
     * again by `key` and index. An empty or missing dictionary shows no dialog.
     */
    private fun showListDialog(key: String, listener: ((dictionary: DictionaryChildren?) -> Unit)?) {
        val dictionary = BaseApplication.getDictionaryForId(key)
        val list = dictionary?.children?.map { it.name }
        if (list.isNullOrEmpty()) return
        val dialog = ListDialog().setList(list).setOnClickItemListener { _, _, position ->
            listener?.invoke(BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position))
        }
        dialog.show(supportFragmentManager, "ListDialog")
    }


    /**
     * Builds three fixed options, single, twin and multiple (values "1", "2", "3"), and passes the
     * tapped entry to `listener`; `key` is not read.
     */
    private fun showListDialogs(key: String, listener: ((dictionary: DictionaryChildren?) -> Unit)?) {
        val list = mutableListOf<DictionaryChildren?>()
        val dictionary1 = DictionaryChildren()
        dictionary1.name = "单胎"
        dictionary1.value = "1"
        list.add(dictionary1)

        val dictionary2 = DictionaryChildren()
        dictionary2.name = "双胎"
        dictionary2.value = "2"
        list.add(dictionary2)

        val dictionary3 = DictionaryChildren()
        dictionary3.name = "多胎"
        dictionary3.value = "3"
        list.add(dictionary3)

        val mList = list.map { it?.name ?: "" }
        if (mList.isNullOrEmpty()) return
        val dialog = ListDialog().setList(mList).setOnClickItemListener { _, _, position ->
            listener?.invoke(list[position])
        }
        dialog.show(supportFragmentManager, "ListDialog")
    }


    /**
     * Number picker for row `position` with 0–43 weeks and 0–7 days, starting at the current
     * `week`/`day`. Picking updates the week row, then works back to the last-period and due-date
     * rows.
     */
    private fun showNumPickDialog(position: Int) {
        // The pick is stored as "week,day" in `newValueId` and shown as text. For 12 weeks 3 days,
        // total is 87 days: the last period is set 87 days ago and the due date 193 days ahead,
        // which is 280 days minus 87.
        val dialog = HealNumPickDialog(listener = { left, right ->
            week = left.toInt()
            day = right.toInt()
            pregnantPager.data[position].newValueId = "$week,$day"
            pregnantPager.data[position].newValue = "${week}周${day}天"
            pregnantPager.notifyItemChanged(position)
            val total = (week * 7 + day) * 24 * 3600 * 1000L
            val selectLastTime = System.currentTimeMillis() - total
            val lastTime = Date()
            lastTime.time = selectLastTime
            pregnantPager.setNewValue(8, sdf.format(lastTime.time))

            val dueDate = Date()
            dueDate.time = System.currentTimeMillis() + (40 * 7L * 24 * 3600 * 1000L - total)
            pregnantPager.setNewValue(6, sdf.format(dueDate.time))
        }).setTitle("周", "天").setMinNum(0, 0).setMaxNum(43, 7).setCurrentPosition(week, day)
        dialog.show(supportFragmentManager, "HealNumPickDialog")
    }

    /**
     * The right-hand title text, shown when `showUpdate` is 1, opens the user's record list.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == com.daltalix.common.R.id.rightText) {
            MyRecordListActivity.startActivity(this)
        }
    }
}
