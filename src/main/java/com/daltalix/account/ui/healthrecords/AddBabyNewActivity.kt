/*
 * Shows an editable form for one baby's record, loads the stored record by id and saves the edited
 * record back through the view model. initData reads the id and requests the record; observe
 * stores the result in babyInfo and calls initViewData, which builds the rows and wires the save
 * button. Row clicks are routed by item id to pickers and dialogs that write newValue and
 * newValueId into that row's ItemInfo and refresh it. On save those fields are copied back into
 * babyInfo by the same ids; after saving, a launch type of 101 opens the vaccine plan route and
 * closes the screen.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import com.aleyn.router.LRouter
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.daltalix.account.AccountHelper
import com.daltalix.account.R
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.ItemInfo
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.databinding.ActivityHealthRecordPregnancyNewBinding
import com.daltalix.account.ui.perfectdata.PregnancyDataViewModel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.dialog.ListDialog
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddBabyNewActivity:BaseVMActivity<ActivityHealthRecordPregnancyNewBinding, PregnancyDataViewModel>(
    ActivityHealthRecordPregnancyNewBinding::inflate) {

    /**
     * Read from the launch intent; sent to getById and forwarded to the vaccine plan route after
     * saving.
     */
    var babyId : String?= null
    /**
     * Null until the getById result arrives; the save button creates an empty BabyInfo if it is
     * still null.
     */
    var babyInfo : BabyInfo ?= null
    /**
     * Start date for the birth date picker, taken from the loaded birth date or from the last
     * picker choice.
     */
    var dateBaby : Date?= null
    /**
     * Current height passed into the height dialog, updated whenever that dialog saves.
     */
    var heightValue : Float?= null

    var weightValue : Float?= null
    var weightGValue : Int?= null
    /**
     * 1 when the first sex radio button is checked, otherwise 2; reset from the loaded record each
     * time the rows are rebuilt.
     */
    var sexId : Int = 1
    /**
     * Minute precision with 16 characters, which is why birth dates are cut with substring(0,16)
     * before parsing or display.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

    var weightUnit : Int = 1

    /**
     * Created on first access from initViewData, so the RecyclerView gets its adapter only once
     * the record has arrived.
     */
    private val pregnantPager: PregnantBasicInformationAdapter by lazy {
        PregnantBasicInformationAdapter().apply {
            setOnItemChildClickListener(onItemChildClickListener)
            val rvUtils = RvUtils.with(this@AddBabyNewActivity)
            binding.recyclerView.itemDecorationCount
            rvUtils.adapter(this).into(binding.recyclerView)
        }
    }

    companion object {
        /**
         * A type of 101 makes the screen navigate onward after a successful save; a null context
         * starts nothing.
         */
        fun start(context: Context?, babyId: String? = null, babyName: String? = null,type: Int? = 0) {
            val intent = Intent(context, AddBabyNewActivity::class.java)
                .putExtra("babyId", babyId)
                .putExtra("babyName", babyName)
                .putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<PregnancyDataViewModel> {
        return PregnancyDataViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // Every emission rebuilds all rows and rebinds the save button, so edits not yet saved are
        // lost if the record is delivered again.
        mViewModel.getByIdList.observe(this) {
            babyInfo = it
            initViewData(AccountHelper.getUserInfo())

        }
        // Only launches with type 101 leave the screen; any other type stays open after saving.
        mViewModel.saveOrUpdateNewbornLiveData.observe(this) {
            if (intent != null && intent?.getIntExtra("type", 0) == 101){
                // The name comes from babyInfo, which the save step has just filled from the name
                // row.
                val babyNameValue = babyInfo?.name
                LRouter.build("/im/VaccinePlanActivity")
                    .withString("babyId", babyId)
                    .withString("babyName",babyNameValue)
                    .navigation(this)
                finish()
            }
        }
    }


    override fun initData() {
        babyId = intent.getStringExtra("babyId")
        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle("确认宝宝信息")

        // A missing extra is sent as an empty id.
        mViewModel.getById(babyId?:"")
    }

    private fun initViewData(userInfo: MutableLiveData<UserInfo?>) {
        pregnantPager.setNewInstance(getBasicItemList())

        heightValue = babyInfo?.heigh?.toFloat()
        weightValue = babyInfo?.weight?.toFloat()
        weightGValue = babyInfo?.weightG
        // Validation and copying happen on each click, reading the rows' current values rather
        // than the loaded record.
        binding.btnSave.setOnClickListener {
            if (babyInfo == null){
                babyInfo = BabyInfo()
            }
            // The first required row that is blank and has no id shows its hint and cancels the
            // whole save; rows with neither value are skipped, so their fields keep the loaded
            // values.
            pregnantPager.data.forEach {
                if (it.must && it.newValue.isNullOrBlank() && it.newValueId == null){
                    toast(it.hint)
                    return@setOnClickListener
                }else if(it.newValue == null && it.newValueId == null){
                    return@forEach
                }
                // These ids match those given to the rows in getBasicItemList; header rows match
                // no branch.
                when(it.id){
                    2 -> babyInfo?.name = it.newValue
                    // The picker stores minutes only, so seconds are appended to the 16-character
                    // value before saving.
                    3 -> babyInfo?.dateBirth = it.newValue + ":00"
                    // Sex comes from sexId, kept in step with the radio buttons, not from the
                    // row's own values.
                    4 -> babyInfo?.sex = sexId
                    // The weight picker stores grams as text; text that is not a whole number
                    // saves as null.
                    5 -> babyInfo?.weightG = it.newValue?.toIntOrNull()
                    6 -> babyInfo?.brithType = it.newValueId?.toIntOrNull()
                    // The id is "weeks,days" from showNumPickDialog; with no id the previous value
                    // is kept.
                    7 -> babyInfo?.birthValue = it.newValueId ?: babyInfo?.birthValue
                    8 -> babyInfo?.heigh = it.newValue?.toIntOrNull()
                    10 -> babyInfo?.jaundiceRiskItem = it.newValueId ?: babyInfo?.jaundiceRiskItem
                    11 -> babyInfo?.riskItem = it.newValueId ?: babyInfo?.riskItem

                }
            }
            mViewModel.saveOrUpdateNewborn(babyInfo)
        }
    }

    private val onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        if (adapter is PregnantBasicInformationAdapter) {
            // The position counts header rows too, so it indexes the adapter's full data list.
            val itemData = adapter.data[position] as ItemInfo
            when(itemData.id){
                3 ->{
                    showDatePickDialog(position)
                }
                4 ->{
                    val rbSingleton = adapter.getViewByPosition(position,
                        R.id.rbSingleton
                    ) as RadioButton
                    if (rbSingleton.isChecked) {
                        sexId = 1
                    } else {
                        sexId = 2
                    }
                }
                5 ->{
                    // The weight row has two click targets: the value area opens the picker, using
                    // the view tag as the current weight in grams; the other target refreshes the
                    // row and reads the unit radio buttons.
                    if (view.id ==R.id.weight_value_linear){
                        val tag = view.tag
                        showWeightNumPickDialog(position, tag!!)
                    }else{
                        adapter.notifyItemChanged(position)
                        val rb1 = adapter.getViewByPosition(position,
                            R.id.jin
                        ) as RadioButton
                        weightUnit = if (rb1.isChecked) 1 else 2
                    }
                }
                10 ->{
                    // Both risk rows allow several choices; only the second passes true for
                    // openNull.
                    showSelectorDialog(position, "1392001057151913984",false,false)
                }
                11 ->{
                    showSelectorDialog(position, "1374616534005190656",false,true)
                }
                8 ->{
                    // On save the height is truncated to a whole number for display and saving, so
                    // 50.7 becomes "50"; the row is found by item id, not position.
                    val heightDialog = SelectWeightAndHeightDialog(10, 1, heightValue)
                    heightDialog.saveClick(object : SelectWeightAndHeightDialog.SaveClick{
                        override fun setSave(value: Float) {
                            heightValue = value
                            pregnantPager.setNewValue(8, value.toInt().toString(), "")
                        }
                    })
                    heightDialog.show(supportFragmentManager,"selectWeightAndHeightDialog")
                }
                7 ->{
                    showNumPickDialog(position)
                }
            }
        }
    }

    private fun getBasicItemList(): MutableList<ItemInfo> {
        val itemInfoList = arrayListOf<ItemInfo>()

        // Recomputed before the rows are built so the sex row and sexId start from the same value.
        sexId = babyInfo?.sex?:1
        // Falls back to the current time when no birth date is stored; the same string also
        // becomes the birthday row's initial value.
        val dateStr = babyInfo?.dateBirth?.substring(0,16)?: sdf.format(Date())
        dateBaby = sdf.parse(dateStr)
        //基本信息
        itemInfoList.add(ItemInfo(title = "基本信息"))
        itemInfoList.add(
            ItemInfo(
                2,
                type = 1,
                title = "宝宝姓名",
                hint = "请输入宝宝姓名",
                maxLength = 6,
                newValue = babyInfo?.name ?: "宝宝",
                must = true
            )
        )
        val birth = babyInfo?.dateBirth?.substring(0,16)?: sdf.format(Date())
        itemInfoList.add(
            ItemInfo(
                3,
                type = 3,
                title = "宝宝生日",
                hint = "请输入宝宝生日",
                newValue = birth,
                must = true
            )
        )
        // The sex row carries the stored sex as its id so the radio buttons can show it.
        itemInfoList.add(ItemInfo(4, type = 6, title = "宝宝性别", hint = "请选择宝宝性别", newValueId = babyInfo?.sex.toString()))
        itemInfoList.add(ItemInfo(7, type = 3, title = "出生孕周", hint = "请选择",newValue = babyInfo?.birthWeekString))
        itemInfoList.add(
            ItemInfo(
                5,
                type = 9,
                title = "出生体重",
                hint = "请输入宝宝出生体重",
                inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL,
                newValue = babyInfo?.weightG?.toString()
            )
        )
        itemInfoList.add(
            ItemInfo(
                8,
                type = 3,
                title = "出生身高(cm)",
                hint = "选填",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                newValue = babyInfo?.heigh?.toString()
            , decimals = 1)
        )


        //高危标签
        itemInfoList.add(ItemInfo(9, title = "高危标签"))
        itemInfoList.add(ItemInfo(10, type = 3, title = "黄疸高危", hint = "请选择",newValue = babyInfo?.jaundiceRiskString))
        itemInfoList.add(ItemInfo(11, type = 3, title = "本次妊娠高危因素", hint = "请选择",newValue = babyInfo?.riskString))

        return itemInfoList
    }

    /**
     * 使用 ListDialog 的弹框
     */
    private fun showListDialog(itemSize: Int, position: Int, key: String? = null){
        val list = if (key != null){
            BaseApplication.getDictionaryForId(key)?.children?.map { it.name } ?: listOf("男","女")
        }else{
            listOf("男","女")
        }
        if(list.isNotEmpty()){
            val dialog = ListDialog()
            dialog.addList(list).setOnClickItemListener { adapter, view, position1 ->
                val itemInfo = pregnantPager.data[position] as ItemInfo
                itemInfo.newValue = adapter.data[position1] as String
                if (key != null) {
                    val valueId = BaseApplication.getDictionaryForId(key)?.children?.getOrNull(position1)?.value
                    if (valueId == null) {
                        itemInfo.newValueId = if (position1 == 0) {
                            "1"
                        } else {
                            "2"
                        }
                    } else {
                        itemInfo.newValueId = valueId
                    }
                } else {
                    itemInfo.newValueId = if (position1 == 0) {
                        "1"
                    } else {
                        "2"
                    }
                }

                pregnantPager.notifyItemChanged(position)
            }
            dialog.show(supportFragmentManager, "PreStatusDialog")
        }

    }

    /**
     * 出生孕周
     */
    private fun showNumPickDialog(position: Int) {
        // The first column index is offset by 35, so indexes 2 and 3 give the id "37,3" and a
        // label of 37 weeks 3 days.
        val heightDialog = HealNumPickDialog { index1, index2 ->
            val index1Int = index1+35
            (pregnantPager.data[position] as ItemInfo).newValueId = "${index1Int},$index2"
            (pregnantPager.data[position] as ItemInfo).newValue = "${index1Int}周${index2}天"
            pregnantPager.notifyItemChanged(position)
        }.setTitle("周","天")
            .setMinNum(35,0)
            .setMaxNum(43,7)
            .setCurrentPosition(5,0)
        heightDialog.show(supportFragmentManager,"HealNumPickDialog")
    }

    private fun showWeightNumPickDialog(position: Int,tag: Any) {
        // Without a numeric tag the picker opens at 7 and 0, which is 3500 g.
        var index1 = 7
        var index2 = 0
        if (tag is String){
            tag.toIntOrNull()?.let{
                // Grams split into units of 500 and 50: "3250" gives 6 and 5, and 6*500 + 5*50
                // rebuilds 3250; a remainder below 50 is dropped, so 3270 also opens at 6 and 5.
                index1 = it.div(500)
                index2  = it.rem(500).div(50)
            }
        }
        val heightDialog = HealNumPickDialog { index1, index2 ->
            val weightValue = index1*500 + index2*50
            (pregnantPager.data[position] as ItemInfo).newValue = weightValue.toString()
            pregnantPager.notifyItemChanged(position)

        }.setTitle("斤","两")
            .setMinNum(0,0)
            .setMaxNum(21,10)
            .setCurrentPosition(index1,index2)
        heightDialog.show(supportFragmentManager,"HealNumPickDialog")
    }

    //字典选项选择弹框
    private fun showSelectorDialog(position: Int, dictionaryKey:String, single:Boolean = true, openNull:Boolean = false) {
        // Nothing is shown when the dictionary is missing or has no children.
        val dictionaryForId = BaseApplication.getDictionaryForId(dictionaryKey)
        if (dictionaryForId != null) {
            val list = dictionaryForId.children
            if (list != null && list.isNotEmpty()) {

                val dialog = HealSelectorDialog()
                dialog.setListener {
                    // An empty selection yields nulls, stored as empty strings; on save the
                    // non-null empty id overwrites the stored risk item.
                    mergeDictionary(it){ value, valueId ->
                        (pregnantPager.data[position] as ItemInfo).newValue = value?:""
                        (pregnantPager.data[position] as ItemInfo).newValueId = valueId?:""
                        pregnantPager.notifyItemChanged(position)
                    }
                }
                dialog.setSingle(single).setOpenNull(openNull)
                dialog.setData(list)
                dialog.show(supportFragmentManager, "HealSelectorDialog")
            }
        }
    }

    /**
     * Joins the chosen names and values separately with commas in selection order, so names A and
     * B with values x and y yield "A,B" and "x,y"; null or empty data yields two nulls.
     */
    private fun mergeDictionary(data: List<DictionaryChildren>?,result:(String?,String?)->Unit) {
        val map = HashMap<String?,String?>()
        data?.forEach {
            val value = map["value"]
            val valueId = map["valueId"]
            if (value.isNullOrBlank()){
                map["value"] = it.name
            }else{
                map["value"] = "$value,${it.name}"
            }
            if (valueId.isNullOrBlank()){
                map["valueId"] = it.value
            }else{
                map["valueId"] = "$valueId,${it.value}"
            }
        }
        result(map["value"],map["valueId"])
    }


    /**
     * 出生日期选择
     */
    private fun showDatePickDialog(itemSize: Int) {
        // itemSize is the adapter position of the birthday row, not a size.
        val builder = TimePickerBuilderUtils(pregnantPager.recyclerView.context,
            OnTimeSelectListener { date, v ->
                dateBaby = date
                val replace = (pregnantPager.data[itemSize] as ItemInfo)
                val timeValue = sdf.format(date)
                replace.newValue = timeValue.substring(0,16)
                pregnantPager.notifyItemChanged(itemSize)
            })
            .setType(booleanArrayOf(true,true, true, true,true, false))
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Only dates from eighteen years ago up to now can be chosen; future dates cannot.
        startDate.add(Calendar.YEAR,-18)
        val datePickerDate = Calendar.getInstance()
        // The picker opens on the loaded or last chosen birth date, otherwise on now.
        dateBaby?.let {
            datePickerDate.time = it
        }
        builder.setDate(datePickerDate)
        builder.setRangDate(startDate,endDate)
        val timePickerView = builder.build()
        timePickerView.show()
    }



}
