/*
 * Shows a form for adding or editing a baby's record and saves it together with the pregnancy and
 * user data passed in the launch Intent. initData reads the extras, fills the lazily created
 * adapter with rows from getBasicItemList and wires the save button. Row taps go to
 * onItemChildClickListener, which opens pickers and dialogs that write newValue and newValueId
 * back into the adapter rows. On save the rows are copied into babyInfo, wrapped in an
 * ArchivesEntity and sent to modifyArchives, and observe handles the view model's save status and
 * new baby id. babyInfo, sexId, dateBaby and heightValue are shared by the row callbacks and the
 * save step, so babyInfo has to be read before the rows are built.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.RadioButton
import com.aleyn.router.LRouter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.JPTipsDialog
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.mmkv.MMKVTools
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Whether the screen adds or edits is decided only by whether the babyInfo extra has a non-blank
 * id (see isEditBabyInfo).
 */
class AddBabyActivity :
    BaseVMActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(
        ActivityHealthRecordPregnancyNewBinding::inflate
    ) {

    /**
     * 更新的宝宝信息
     */
    var babyInfo: BabyInfo? = null

    /**
     * Birth time in the picker. getBasicItemList sets it from babyInfo's dateBirth, or from now.
     * Each date picker choice replaces it, so the picker reopens on the last chosen time.
     */
    var dateBaby: Date? = null

    /**
     * 身高
     */
    var heightValue: Float? = null

    /**
     * 体重
     */
    var weightValue: Float? = null

    /**
     * 体重（克）
     */
    var weightGValue: Int? = null

    /**
     * 孕期信息
     */
    var info: PregnancyInfo? = null
    /**
     * Passed through unchanged as the entity's susers on save.
     */
    var userInfo: UserInfo? = null
    /**
     * On save, replaces the pregnancy's id, but only when isPregnancy is non-zero and this is not
     * null.
     */
    var pregnancyInfoId: String? = null
    /**
     * Read from the isPregnancy extra. A value of 1 relabels the save button, any non-zero value
     * keeps or overrides the pregnancy id, and 0 clears that id and makes modifyArchives create a
     * new file.
     */
    var isPregnancy: Int? = 0

    /**
     * 1：男 2：女
     */
    var sexId = 1

    /**
     * 日期时间格式
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Created on first access, which is setNewInstance in initData. That access also attaches the
     * adapter to binding.recyclerView. Because creation is lazy, onItemChildClickListener,
     * declared below, is already set by then; an eager initializer here would read it before it
     * was assigned.
     */
    private val pregnantPager: PregnantBasicInformationAdapter by lazy {
        PregnantBasicInformationAdapter().apply {
            setOnItemChildClickListener(this@AddBabyActivity.onItemChildClickListener)
        }.also {
            RvUtils.with(this).adapter(it).into(binding.recyclerView)
        }
    }
    var weightUnit = 1 //1 斤， 2 公斤
    /**
     * Dispatches on the tapped row's ItemInfo id, not its position, so reordering rows in
     * getBasicItemList does not change which handler runs.
     */
    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        if (adapter is PregnantBasicInformationAdapter) {
            when ((adapter.data[position] as ItemInfo).id) {
                3 -> showDatePickDialog(position)
                4 -> {
                    val rbSingleton: RadioButton =
                        adapter.getViewByPosition(position, R.id.rbSingleton) as RadioButton
                    // Only sexId changes here. The save step writes sexId into babyInfo.sex rather
                    // than reading the row's value.
                    sexId = if (rbSingleton.isChecked) 1 else 2
                }
                5 -> {
                    // The weight row's clickable view must carry the current weight in grams as
                    // its tag; the non-null assertion throws if the tag is unset.
                    if (view.id == R.id.weight_value_linear) {
                        showWeightNumPickDialog(
                            position,
                            view.tag!!
                        )
                    } else {
                        adapter.notifyItemChanged(position)
                        val rbjin: RadioButton =
                            adapter.getViewByPosition(position, R.id.jin) as RadioButton
                        weightUnit = if (rbjin.isChecked) 1 else 2
                    }
                }
                7 -> showNumPickDialog(position)
                8 -> {
                    //出生身高
                    val dialog =
                        SelectWeightAndHeightDialog(10, 1, heightValue).apply {
                            saveClick(object : SelectWeightAndHeightDialog.SaveClick {
                                override fun setSave(weight: Float) {
                                    this@AddBabyActivity.heightValue = weight
                                    pregnantPager.setNewValue(8, weight.toInt().toString(), "")
                                }
                            })
                        }
                    dialog.show(supportFragmentManager, "selectWeightAndHeightDialog")
                }
                10 -> {
                    // Opens a multi-select (single = false) picker over the children of this
                    // dictionary key.
                    showSelectorDialog(position, "1392001057151913984", false, false)
                }
                11 -> {
                    // Also multi-select, but with openNull passed as true.
                    showSelectorDialog(position, "1374616534005190656", false, true)
                }
                13 -> {
                    // Flips isDefault on the shared babyInfo object and the switch directly,
                    // without notifying the adapter. Save then sends whatever isDefault holds.
                    if (canChangeDefaultBaby) {
                        val flag = babyInfo?.isDefault == true
                        babyInfo?.isDefault = !flag
                        (adapter.getViewByPosition(
                            position,
                            R.id.sh
                        ) as? SwitchMaterial)?.isChecked = !flag
                    } else {
                        // New babies and the baby that is already the default cannot be toggled;
                        // the user gets an explanatory tip dialog instead.
                        JPTipsDialog(this)
                            .title("温馨提示")
                            .msg("首页展示宝宝不可关闭，如需展示其他宝宝信息，可选择对应宝宝并开启该状态")
                            .leftBtn(null).rightBtn("我知道了") {
                                it.dismiss()
                            }.show()
                    }
                }
            }
        }

    }

    var canChangeDefaultBaby: Boolean = true

    override fun observe() {
        super.observe()
        // Receives the id of a newly created baby.
        mViewModel.newBornIdLiveData.observe(this) {
            if (intent != null) {
                val anInt = intent.getIntExtra("type", 0)
                // Goes to the vaccine plan route only when the screen was started with type 101;
                // otherwise the id is ignored.
                if (anInt == 101) {
                    LRouter.build("/im/VaccinePlanActivity")
                        .withString("babyId", it)
                        .withString("babyName", babyInfo?.name)
                        .navigation(this)
                }

            }
        }
        mViewModel.saveStatus.observe(this) {
            if (it == true) {
                // A baby is cached in MMKV under this key. If the saved baby has the same id, the
                // cache is overwritten so readers of the key see the edited data.
                val linbean: BabyInfo? = MMKVTools.decodeParcelable(
                    "key_jaundice_baby_HW",
                    BabyInfo::class.java
                )
                if (babyInfo?.id == linbean?.id) {
                    MMKVTools.encode(
                        "key_jaundice_baby_HW",
                        babyInfo
                    )
                }
                toast("保存成功")
                // Tells listeners to refresh pregnancy info, then closes the screen.
                LiveEventBus.get<Boolean>("end.refresh.pregnancy.info").post(true)
                finish()
            }
        }
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }


    override fun initData() {
        //这个是保存宝宝信息
        babyInfo = intent.getParcelableExtra<BabyInfo>("babyInfo")
        // Must run after babyInfo is read. The switch can change only in edit mode and only for a
        // baby that is not already the default.
        this.canChangeDefaultBaby = this.isEditBabyInfo() && babyInfo?.isDefault != true
        //孕期信息
        info = intent.getParcelableExtra("info")
        userInfo = intent.getParcelableExtra("userInfo")
        pregnancyInfoId = intent.getStringExtra("pregnancyInfoId")
        //判断是否育儿模式
        isPregnancy = intent.getIntExtra("isPregnancy", 0)
        // Only the button label changes here; the effect of isPregnancy on saving is in the save
        // handler.
        if (isPregnancy == 1) {
            binding.btnSave.text = "开启育儿模式"
        }

        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        if (this.isEditBabyInfo()) {
            setTopTitle("宝宝信息")
            // The delete action exists only in edit mode. On success it posts delete_baby_result,
            // dismisses the dialog and finishes. On failure it shows msg and leaves the dialog
            // open.
            setRightText("删除") {
                JPTipsDialog(this)
                    .title("温馨提示")
                    .msg("删除后，该宝宝下的所有记录都将被删除，确定要删除吗？")
                    .leftBtn("取消")
                    .rightBtn("确定") {
                        mViewModel.delBabyInfo(babyInfo?.id) { isOk, msg ->
                            if (isOk) {
                                LiveEventBus.get<Boolean>("delete_baby_result").post(true)
                                it.dismiss()
                                finish()
                            } else
                                com.daltalix.common.utils.toast(msg)

                        }
                    }
                    .show()
            }
        } else {
            setTopTitle("添加宝宝")
        }

        // Builds the rows from babyInfo. Being the first access to pregnantPager, it also creates
        // and attaches the adapter.
        pregnantPager.setNewInstance(getBasicItemList())
        // Seeds the height dialog with the stored height, or null for a new baby.
        heightValue = babyInfo?.heigh?.toFloat()
        weightValue = babyInfo?.weight?.toFloat()
        weightGValue = babyInfo?.weightG
        binding.btnSave.setOnClickListener {
            // Adding starts from an empty BabyInfo, so every field comes from the rows or from the
            // defaults below.
            if (babyInfo == null) {
                babyInfo = BabyInfo()
            }
            //新增宝宝时直接标记为默认宝宝
            if (!this.isEditBabyInfo()) {
                // A newly added baby is always sent as the default baby, which is why its switch
                // cannot be toggled.
                babyInfo?.isDefault = true
            }
            val list: ArrayList<BabyInfo> = ArrayList()
            pregnantPager.data.forEach {
                // A required row with blank text and no id cancels the whole save. Its hint is
                // shown and nothing is sent.
                if ((it.newValue.isNullOrBlank() && it.newValueId == null) && it.must) {
                    com.daltalix.common.utils.toast(it.hint)
                    return@setOnClickListener
                }
                // Rows with neither value, such as the title-only header rows, are skipped, so the
                // matching babyInfo field keeps its old value.
                if (it.newValue == null && it.newValueId == null) {
                    return@forEach
                }
                when (it.id) {
                    2 -> babyInfo?.name = it.newValue
                    // Rows hold minute precision ("yyyy-MM-dd HH:mm"), so ":00" adds the seconds
                    // part.
                    3 -> babyInfo?.dateBirth = "${it.newValue}:00"
                    // The sex row's newValueId is never null (see row 4), so this always runs and
                    // stores the radio choice held in sexId.
                    4 -> babyInfo?.sex = sexId
                    // The row text holds grams. Text that is not a number becomes null and clears
                    // weightG.
                    5 -> babyInfo?.weightG = it.newValue?.toIntOrNull();
                    6 -> babyInfo?.brithType = it.newValueId?.toIntOrNull()
                    // If the row has no id, the elvis keeps the previous value. The same pattern
                    // is used for rows 10 and 11.
                    7 -> babyInfo?.birthValue = it.newValueId ?: babyInfo?.birthValue
                    8 -> babyInfo?.heigh = it.newValue?.toIntOrNull()
                    10 -> babyInfo?.jaundiceRiskItem = it.newValueId ?: babyInfo?.jaundiceRiskItem
                    11 -> babyInfo?.riskItem = it.newValueId ?: babyInfo?.riskItem
                }
            }

            // The current user's id is filled in only when the baby has none, so an existing owner
            // is kept.
            if (babyInfo?.userId.isNullOrBlank()) {
                babyInfo?.userId = AccountHelper.getUserId()
            }

            // This is null when no info extra was passed.
            babyInfo?.pregnantId = info?.id
            babyInfo?.let { baby -> list.add(baby) }
            // opregnant is the same object as info, so the status and id changes below also change
            // info.
            val entity = ArchivesEntity(
                opregnant = info,
                susers = userInfo,
                newborn = babyInfo
            )
            entity.opregnant?.status = isPregnancy


            // When non-zero, the existing pregnancy is updated, with its id taken from
            // pregnancyInfoId if that was given. When zero, the id and defaultFlag are cleared and
            // the pregnancy is sent as a new file.
            if (isPregnancy != 0) {
                if (pregnancyInfoId != null) {
                    entity.opregnant?.id = pregnancyInfoId
                }
            } else {
                entity.opregnant?.id = null
                entity.opregnant?.defaultFlag = 0
            }
            entity.opregnant?.userId = AccountHelper.getUserId()

            // isCreateNewFile is true exactly when isPregnancy is 0.
            mViewModel.modifyArchives(entity, isCreateNewFile = isPregnancy == 0)
        }
    }


    private fun getBasicItemList(): MutableList<ItemInfo> {
        //基本信息
        val basicInformationList = arrayListOf<ItemInfo>()
        // Resets sexId from the stored sex, or 1 when absent, so saving without touching the radio
        // keeps the current sex.
        sexId = babyInfo?.sex ?: 1
        // The first 16 characters match sdf's "yyyy-MM-dd HH:mm" pattern. A stored dateBirth
        // shorter than 16 characters makes substring throw.
        val duebabyTo = babyInfo?.dateBirth?.substring(0, 16) ?: (sdf.format(Date()))
        dateBaby = sdf.parse(duebabyTo)
        basicInformationList.add(
            ItemInfo(
                title = "基本信息"
            )
        )
        // The name defaults to "宝宝", so this required row passes validation even if it is left
        // untouched.
        basicInformationList.add(
            ItemInfo(
                id = 2,
                title = "宝宝姓名",
                hint = "请输入宝宝姓名",
                type = 1,
                maxLength = 6,
                newValue = babyInfo?.name ?: "宝宝",
                must = true
            )
        )
        basicInformationList.add(
            ItemInfo(
                id = 3,
                title = "宝宝生日",
                hint = "请输入宝宝生日",
                type = 3,
                newValue = babyInfo?.dateBirth?.substring(0, 16)
                    ?: sdf.format(Date()),
                must = true
            )
        )
        // The template turns a null sex into the text "null", so this row is never skipped on
        // save.
        basicInformationList.add(
            ItemInfo(
                id = 4,
                title = "宝宝性别",
                hint = "请选择宝宝性别",
                type = 6,
                newValueId = "${babyInfo?.sex}"
            )
        )
        // Rows are listed in display order, not id order (7 comes before 5). Both the click
        // handler and the save step match rows by id.
        basicInformationList.add(
            ItemInfo(
                id = 7,
                title = "出生孕周",
                hint = "请选择",
                type = 3,
                newValue = babyInfo?.birthWeekString
            )
        )

        // newValue holds the weight in grams as text, matching what showWeightNumPickDialog
        // writes.
        basicInformationList.add(
            ItemInfo(
                id = 5,
                title = "出生体重",
                hint = "请输入宝宝出生体重",
                type = 9,
                inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL,
                newValue = babyInfo?.weightG?.toString()
            )
        )
        basicInformationList.add(
            ItemInfo(
                id = 8,
                inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER,
                title = "出生身高(cm)",
                hint = "选填",
                type = 3,
                newValue = (babyInfo?.heigh?.toString()),
                decimals = 1
            )
        )
        // A row with only a title acts as a section header. It carries no values, so saving skips
        // it.
        basicInformationList.add(
            ItemInfo(
                id = 9,
                title = "高危标签"
            )
        )

        basicInformationList.add(
            ItemInfo(
                id = 10,
                title = "黄疸高危",
                hint = "请选择",
                type = 3,
                newValue = babyInfo?.jaundiceRiskString,

                )
        )
        basicInformationList.add(
            ItemInfo(
                id = 11,
                title = "本次妊娠高危因素",
                hint = "请选择",
                type = 3,
                newValue = babyInfo?.riskString,

                )
        )
        basicInformationList.add(
            ItemInfo(
                id = 12,
                title = "其他设置"
            )
        )
        // The row carries the babyInfo object itself, so the switch can show and flip its
        // isDefault.
        basicInformationList.add(
            ItemInfo(
                id = 13,
                title = "首页展示",
                type = 11,
                babyInfo = babyInfo
            )
        )
        return basicInformationList
    }


    /**
     * 宝宝性别
     */
    private fun showListDialog(param: Int, position: Int, dictionaryKey: String? = null) {
        val bbsex = if (dictionaryKey != null) {
            BaseApplication.getDictionaryForId(dictionaryKey)
                ?.children?.map { it.name } ?: listOf(
                "男", "女"
            )
        } else {
            listOf("男", "女")
        }
        if (bbsex.isNotEmpty()) {
            ListDialog()
                .addList(bbsex)
                .setOnClickItemListener { adapter, view, position1 ->

                    pregnantPager.data[position].newValue = adapter.data[position1] as String

                    if (dictionaryKey != null) {
                        BaseApplication.getDictionaryForId(dictionaryKey)?.children?.let {
                            it.getOrNull(position1)?.value?.let {
                                pregnantPager.data[position].newValueId = it
                                pregnantPager.notifyItemChanged(position)
                                return@setOnClickItemListener
                            }
                        }
                    }
                    pregnantPager.data[position].newValueId = if (position1 == 0) "1" else "2"
                    pregnantPager.notifyItemChanged(position)
                }
                .show(supportFragmentManager, "PreStatusDialog")
        }


    }

    private fun showNumPickDialog(position: Int) {
        // The first number is offset by 35 before it is stored. For example, num1 = 3 and num2 = 2
        // give newValueId "38,2" and text "38周2天". The save step copies the id into birthValue.
        HealNumPickDialog { num1, num2 ->
            pregnantPager.data[position].newValueId = "${num1 + 35},${num2}"
            pregnantPager.data[position].newValue = "${num1 + 35}周${num2}天"
            pregnantPager.notifyItemChanged(position)
        }
            .setTitle("周", "天")
            .setMinNum(35, 0)
            .setMaxNum(43, 7)
            .setCurrentPosition(5, 0)
            .show(supportFragmentManager, "HealNumPickDialog")
    }

    private fun showWeightNumPickDialog(position: Int, any: Any) {
        // Defaults to 7 斤 0 两 (3500 g) when the tag is not a number.
        var num1 = 7
        var num2 = 0
        (any as? String)?.toIntOrNull()?.let {
            // Grams are split at 500 g per 斤 and 50 g per 两. For example, "3250" gives 6 and (250
            // / 50) = 5. The callback reverses this (6 × 500 + 5 × 50 = 3250), so the row always
            // stores grams.
            num1 = it / 500
            num2 = (it % 500) / 50
        }

        HealNumPickDialog { num1, num2 ->
            pregnantPager.data[position].newValue = (num1 * 500 + num2 * 50).toString()
            pregnantPager.notifyItemChanged(position)
        }
            .setTitle("斤", "两")
            .setMinNum(0, 0)
            .setMaxNum(21, 10)
            .setCurrentPosition(num1, num2)
            .show(supportFragmentManager, "HealNumPickDialog")
    }


    private fun showSelectorDialog(
        position: Int,
        dictionaryKey: String,
        single: Boolean = true,
        openNull: Boolean = false
    ) {
        // If the dictionary is missing or has no children, no dialog is shown.
        BaseApplication.getDictionaryForId(dictionaryKey)
            ?.children
            ?.let { dictionaries ->
                if (dictionaries.isNotEmpty()) {
                    val dialog = HealSelectorDialog().apply {
                        setListener {
                            // The selected entries are joined and stored. An empty selection
                            // stores "" in both fields. The id is then not null, so the save step
                            // writes "" over the previous value.
                            mergeDictionary(it) { value, valueId ->
                                pregnantPager.data[position].newValue = value ?: ""
                                pregnantPager.data[position].newValueId = valueId ?: ""
                                pregnantPager.notifyItemChanged(position)
                            }
                        }
                    }
                    dialog.setSingle(single).setOpenNull(openNull)
                    dialog.setData(dictionaries)
                    dialog.show(supportFragmentManager, "HealSelectorDialog")
                }
            }


    }

    /**
     * Joins the names and values of the selected entries with commas, in list order. For example,
     * names A and B with values x and y give ("A,B", "x,y"). A null or empty list gives (null,
     * null).
     */
    private fun mergeDictionary(
        it: List<DictionaryChildren>?,
        result: (value: String?, valueId: String?) -> Unit
    ) {
        val map = HashMap<String, String?>()
        it?.forEach {
            map["value"] = if (map["value"].isNullOrBlank()) {
                it.name
            } else {
                "${map["value"]},${it.name}"
            }

            map["valueId"] = if (map["valueId"].isNullOrBlank()) {
                it.value
            } else {
                "${map["valueId"]},${it.value}"
            }
        }

        result.invoke(map["value"], map["valueId"])
    }

    private fun showDatePickDialog(position: Int) {
        // The time the user picks updates both dateBaby and the row text, at minute precision.
        TimePickerBuilderUtils(
            pregnantPager.recyclerView.context,
            OnTimeSelectListener { date, v ->
                dateBaby = date
                pregnantPager.data[position].newValue =
                    sdf.format(date).substring(0, 16)
                pregnantPager.notifyItemChanged(position)
            }).setType(
            booleanArrayOf(
                true,
                true,
                true,
                true,
                true,
                false
            )
        )
            .run {
                val endDickDate = Calendar.getInstance()
                val startDateDate = Calendar.getInstance()
                // The selectable range runs from 18 years before now up to now.
                endDickDate.add(Calendar.YEAR, -18)
                val selectDate = Calendar.getInstance()
                // Preselects the last chosen or stored birth time, or now when none is set.
                if (dateBaby != null) {
                    selectDate.time = dateBaby
                }
                setDate(selectDate)
                //可选范围：18年前至今
                setRangDate(
                    endDickDate,
                    startDateDate
                )
                build()
                    .show()
            }
    }


    /**
     * Edit mode means babyInfo has a non-blank id. A new BabyInfo created on save has no id, so
     * the mode does not change while the screen is open.
     */
    fun isEditBabyInfo(): Boolean {
        return !this.babyInfo?.id.isNullOrBlank()
    }

    companion object {
        /**
         * The extra keys used here are the ones read in initData and observe. A type of 101 adds
         * the vaccine plan step after a baby is created.
         */
        fun start(
            context: Context?,
            babyInfo: BabyInfo? = null,
            info: PregnancyInfo? = null, userInfo: UserInfo? = null,
            pregnancyInfoId: String? = null,
            isPregnancy: Int? = 0,
            type: Int? = 0
        ) {
            context?.startActivity(
                Intent(
                    context,
                    AddBabyActivity::class.java
                ).putExtra("babyInfo", babyInfo)
                    .putExtra("info", info)
                    .putExtra("pregnancyInfoId", pregnancyInfoId)
                    .putExtra("userInfo", userInfo)
                    .putExtra("isPregnancy", isPregnancy)
                    .putExtra("type", type)
            )
        }
    }


}
