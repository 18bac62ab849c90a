/*
 * Shows a pregnancy health record (pregnancy history, family and past history, physical burden,
 * medication, glucose tolerance and one hospital identifier) as an editable list and returns the
 * edited result. initData copies info into infos and asks the view model for hospital integration
 * data. When that data arrives, doHospitalIntegrationInfo builds the rows and loads them into the
 * lazily created adapter. Picker dialogs write new values onto rows 13 and 22, and
 * getPregnancyInfo later checks required rows and copies each changed row into infos. In save mode
 * the result is saved through the view model; otherwise it is posted on the save_other_info bus
 * and the screen closes at once.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.parser.UserProfileUtils
import com.daltalix.common.utils.toast
import kotlin.jvm.JvmStatic

class OtherInfoActivity :
    BaseNewVMActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(
        ActivityHealthRecordPregnancyNewBinding::inflate
    ) {

    @JvmField
    var info: PregnancyInfo? = null
    /**
     * Working copy that getPregnancyInfo fills in place and returns, so repeated saves send the
     * same object with the latest edits.
     */
    var infos: PregnancyInfo? = null
    /**
     * Read from the intent in initData. It picks the title and decides whether saving goes through
     * the view model or straight to the event bus.
     */
    private var saveMode = false

    companion object {
        private const val EXTRA_INFO = "info"
        private const val EXTRA_SAVE_MODE = "extra_save_mode"

        /**
         * A null context makes this a no-op. saveMode defaults to false, which means the caller
         * gets the result over the event bus without a server save.
         */
        @JvmStatic
        fun start(context: Context?, pregnancyInfo: PregnancyInfo?, saveMode: Boolean = false) {
            context?.startActivity(
                Intent(context, OtherInfoActivity::class.java)
                    .putExtra(EXTRA_INFO, pregnancyInfo)
                    .putExtra(EXTRA_SAVE_MODE, saveMode)
            )
        }
    }

    /**
     * Last hospital integration result from the view model; its code decides which PregnancyInfo
     * field row 29 is written to in getPregnancyInfo.
     */
    var hospitalIntegrationInfo: HospitalIntegrationInfo? = null

    /**
     * Lazy so that the adapter is created, and attached to binding.recyclerView, only on first
     * use. By then binding exists and onItemChildClickListener, declared further down, has been
     * initialised; an eager initializer would read it while it is still null.
     */
    private val pregnantPager: PregnantBasicInformationAdapter by lazy {
        PregnantBasicInformationAdapter().apply {
            this.setOnItemChildClickListener(onItemChildClickListener)
            RvUtils.with(this@OtherInfoActivity)
                .adapter(this)
                .into(binding.recyclerView)


        }
    }

    /**
     * Only rows 13 and 22 open dialogs here; clicks on other row ids fall through without action.
     */
    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        if (adapter is PregnantBasicInformationAdapter) {
            // The dialog preselects the row's edited ids if there are any, otherwise its original
            // ids, split on commas.
            val itemInfo = adapter.data[position] as ItemInfo
            when (itemInfo.id) {

                // Opens the pregnancy/birth count picker preset from the row's current text.
                13 -> {
                    this.showNumPickDialog(itemInfo)
                }

                // Opens a single-choice selector over one dictionary's children; the chosen
                // entries are merged into comma-joined text and ids and written back to row 22. An
                // empty selection stores empty strings.
                22 ->
                    showSelectorDialog(
                        dictionaryKey = "1382959473827647488",
                        selectedList = itemInfo.newValueId?.split(",") ?: itemInfo.valueId?.split(","),
                        listener = { list ->
                            mergeDictionary(list) { value, valueId ->
                                pregnantPager.setNewValue(22, value ?: "", valueId ?: "")
                            }
                        }
                    )
            }
        }
        return@OnItemChildClickListener
    }


    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }

    override fun ActivityHealthRecordPregnancyNewBinding.initViewVB() {

    }

    override fun initData() {
        // Defaults to false when the extra is missing.
        saveMode = intent.getBooleanExtra(EXTRA_SAVE_MODE, false)
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        if (saveMode) setTopTitle(R.string.health_history)
        else setTopTitle(R.string.otherInformation)
        binding.view.visibility = View.VISIBLE
        val pregnancyInfo = AccountHelper.pregnancyInfo
        // The id comes from the cached account pregnancy info, not from info; an empty id is sent
        // when none is cached. The list stays empty until hospitalIntegrationInfoData emits,
        // because the rows are only built in doHospitalIntegrationInfo.
        mViewModel.getHospitalPregnantDataSyncBo(pregnancyInfo?.id ?: "", true)

        // Only these fields, plus pregnancyHistoryNum and status, are copied from info. Everything
        // else on infos starts null until getPregnancyInfo sets it.
        infos = PregnancyInfo(
            familyGeneticHistory = info?.familyGeneticHistory,
            id = info?.id,
            pastHistory = info?.pastHistory,
            physicalBurden = info?.physicalBurden,
            pregnancyMedication = info?.pregnancyMedication,
            pregnancyNumber = info?.pregnancyNumber,
            ogtt = info?.ogtt
        )
        infos?.status = info?.status
        infos?.pregnancyHistoryNum = info?.pregnancyHistoryNum


        // A null from getPregnancyInfo means a required row is empty; its hint has already been
        // toasted, so nothing else happens.
        binding.btnSave.setOnClickListener {
            getPregnancyInfo()?.apply {
                userId = AccountHelper.userId
                if (saveMode) {
                    // A missing status is sent as 0 in save mode; closing waits for the
                    // savePregnancyInfo observer.
                    status = status ?: 0
                    mViewModel.modifyPregnancyInfo(this)
                } else {
                    // Outside save mode nothing is saved here: the listener on this key receives
                    // infos and the screen closes immediately.
                    LiveEventBus.get<Any?>("save_other_info").post(this)
                    finish()
                }
            }
        }


    }


    override fun ActivityHealthRecordPregnancyNewBinding.initDataVB() {

    }


    override fun observe() {
        super.observe()
        // Null results are ignored and the screen stays open. On success the cached account data
        // is updated and persisted, and the saved object is posted on the same key used outside
        // save mode, so one listener serves both paths.
        mViewModel.savePregnancyInfo.observe(this) {
            it?.let {
                toast("保存成功")
                AccountHelper.setPregnancyInfo(it)
                AccountHelper.saveLoginData()
                info = it
                LiveEventBus.get<Any?>("save_other_info").post(info)
                finish()
            }

        }

        mViewModel.hospitalIntegrationInfoData.observe(this) {
            this.doHospitalIntegrationInfo(it)
        }
    }


    /**
     * Each call builds fresh rows and replaces the adapter's list. A null result shows only the
     * six basic rows. A result with an empty pregnantValue adds row 29 empty with its hint, and
     * one with a pregnantValue adds row 29 prefilled with no hint.
     */
    private fun doHospitalIntegrationInfo(hospitalIntegrationInfo1: HospitalIntegrationInfo?) {
        this.hospitalIntegrationInfo = hospitalIntegrationInfo1

        val list = getBasicItemList()
        when {
            hospitalIntegrationInfo1 == null -> {

            }

            hospitalIntegrationInfo1.pregnantValue.isNullOrEmpty() -> {
                list.add(
                    ItemInfo(
                        29, 0,
                        Utils.getHospitalIntegrationLabel(hospitalIntegrationInfo1.code),
                        Utils.getHospitalIntegrationHint(hospitalIntegrationInfo1.code),
                        1,
                        value = ""
                    )
                )
            }

            else -> {

                list.add(
                    ItemInfo(
                        29, 0,
                        Utils.getHospitalIntegrationLabel(hospitalIntegrationInfo1.code),
                        "",
                        1,
                        value = hospitalIntegrationInfo1.pregnantValue ?: ""
                    )
                )
            }
        }
        pregnantPager.setNewInstance(list)

    }


    /**
     * Rows in display order with ids 13, 19, 18, 22, 21 and 23, each prefilled from info; when
     * info is null every row starts without a value. Rows 19 and 18 use the same text as both
     * value and valueId.
     */
    private fun getBasicItemList(): MutableList<ItemInfo> {
        val list = mutableListOf<ItemInfo>()
        list.add(
            ItemInfo(
                13,
                0,
                "孕产史",
                "请选择",
                3,
                value = info?.pregnancyHistoryString,
                valueId = info?.pregnancyHistoryValueId
            )
        )

        list.add(
            ItemInfo(
                19,
                0,
                "家族史",
                "请输入家族史",
                1,
                value = info?.familyGeneticHistory,
                valueId = info?.familyGeneticHistory
            )
        )

        list.add(
            ItemInfo(
                18,
                0,
                "既往病史",
                "请输入既往病史",
                1,
                value = info?.pastHistory,
                valueId = info?.pastHistory
            )
        )

        list.add(
            ItemInfo(
                22,
                0,
                "体力负担",
                "请选择",
                3,
                value = info?.burdenString,
                valueId = info?.physicalBurden,
            )
        )
        list.add(
            ItemInfo(
                21,
                0,
                "服用药物",
                "请在此输入（未服用药物不用填写）",
                1,
                value = info?.pregnancyMedication,
            )
        )

        list.add(
            ItemInfo(
                23,
                0,
                "糖耐量",
                "请输入",
                1,
                value = info?.ogtt,
            )
        )

        return list
    }


    private fun showNumPickDialog(item: ItemInfo) {
        TimLog.i("showNumPickDialog " + item.value)
        // The first element of the parsed pair presets the pregnancy count and the second the
        // birth count. Row 13's text is read from its edited value when there is one.
        val pregnancyHistory = UserProfileUtils.parsePregnancyInfo(item.newValue ?: item.value)
        val pregnancyCount = pregnancyHistory.first
        val birthCount = pregnancyHistory.second
        // Choosing 2 pregnancies and 1 birth stores the text "孕2次,产1次" and the valueId "2,1",
        // which getPregnancyInfo later copies into pregnancyHistoryNum.
        HealNumPickDialog { pregnancies, births ->
            pregnantPager.setNewValue(13, "孕${pregnancies}次,产${births}次", "$pregnancies,$births")
        }.setCurrentPosition(pregnancyCount, birthCount)
            .show(supportFragmentManager, "HealNumPickDialog")
    }

    private fun showSelectorDialog(
        dictionaryKey: String,
        single: Boolean = true,
        openNull: Boolean = false,
        selectedList: List<String>? = null,
        listener: ((list: List<DictionaryChildren>?) -> Unit)? = null,
    ) {
        val dic = BaseApplication.getDictionaryForId(dictionaryKey)
        var data = dic?.children
        // The call returns silently without a dialog when the dictionary is not found or has no
        // children.
        if (null == data || data.isEmpty()) return
        HealSelectorDialog().apply {
            this.setListener(listener)
            setSingle(single).setOpenNull(openNull)
            setData(data, selectedList)
            show(supportFragmentManager, "HealSelectorDialog")
        }
    }

    /**
     * Joins names into value and ids into valueId, in list order. For example, entries (A,1) and
     * (B,2) give "A,B" and "1,2". A blank value so far is replaced rather than followed by a
     * comma. An empty list passes two nulls; a null list never calls result.
     */
    private fun mergeDictionary(list: List<DictionaryChildren>?, result: (value: String?, valueId: String?) -> Unit) {
        if (list == null) return
        val res: MutableMap<String, String?> = HashMap()
        list.forEach {
            res["value"] = res["value"]?.let { s ->
                if (s.isNotBlank()) StringBuilder(s).append(",").append(it.name).toString() else it.name
            } ?: it.name
            res["valueId"] = res["valueId"]?.let { s ->
                if (s.isNotBlank()) StringBuilder(s).append(",").append(it.value).toString() else it.value
            } ?: it.value
        }
        result(res["value"], res["valueId"])
    }

    /**
     * Rows are checked in adapter order, and the first required row with blank new text and no new
     * id aborts with its hint. Rows with no new text and no new id are skipped, so unchanged
     * fields keep what was copied from info. Row 13 and row 22 store the id text; the others store
     * the entered text.
     */
    fun getPregnancyInfo(): PregnancyInfo? {
        val data = pregnantPager.data
        data.forEach {
            if (it.newValue.isNullOrBlank() && it.newValueId == null && it.must) {
                toast(it.hint)
                // Because forEach is inline, this returns from getPregnancyInfo itself, not just
                // from the lambda.
                return null
            }
            if (it.newValue == null && it.newValueId == null) return@forEach
            when (it.id) {
                13 -> {
                    infos?.apply {
                        pregnancyHistoryNum = it.newValueId
                    }
                }

                21 -> {
                    infos?.pregnancyMedication = it.newValue
                }

                22 -> {
                    infos?.physicalBurden = it.newValueId

                }

                18 -> {
                    infos?.pastHistory = it.newValue

                }

                19 -> {
                    infos?.familyGeneticHistory = it.newValue

                }

                23 -> {
                    infos?.ogtt = it.newValue

                }

                29 -> {
                    builderHospitalIntegrationData(hospitalIntegrationInfo?.code, it.newValue, pregnancyInfo = infos)
                }
            }
        }
        return infos

    }

    /**
     * Routes the value to exactly one of five fields by code; a null or unlisted code, or a null
     * pregnancyInfo, changes nothing.
     */
    fun builderHospitalIntegrationData(code: String?, value: String?, pregnancyInfo: PregnancyInfo?) {
        if ("NO" == code) {
            pregnancyInfo?.apply { no = value }
        } else if ("BE_HOSPITALIZED_NO" == code) {
            pregnancyInfo?.apply { beHospitalizedNo = value }
        } else if ("OUTPATIENT_NO" == code) {
            pregnancyInfo?.apply { outpatientNo = value }
        } else if ("PATIENT_ID_CARD" == code) {
            pregnancyInfo?.apply { patientIdCard = value }
        } else if ("PATIENT_REGISTER_NUMBER" == code) {
            pregnancyInfo?.apply { patientRegisterNumber = value }
        }

    }

}
