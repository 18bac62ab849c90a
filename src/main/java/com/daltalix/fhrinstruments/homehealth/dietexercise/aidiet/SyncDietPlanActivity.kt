/*
 * Shows one day's dining scheme for the date passed in the intent and lets the user pick dishes
 * per meal and save them as diet records. When the scheme arrives, observe flattens each meal into
 * a header row (itemType 0), its dish rows (itemType 1) and a footer row (itemType 2), all sharing
 * the meal's mealCode, and hands the list to the adapter. Ticking a dish recomputes that meal's
 * header calorie total and whether its footer counts as selected. Saving maps the meal's ticked
 * dishes to DefinitionCommonList entries, asks for a time in a dialog and posts them through the
 * view model; on success the screen closes. yMDtime must be set in initViewVB before either time
 * helper runs.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.newUtil.toRound2Digits
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySyncDietPlanBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.bean.Dish
import com.daltalix.fhrinstruments.homehealth.bean.Nutrient
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddSaveDietTimeHmsDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * 同步方案
 */
class SyncDietPlanActivity :
    BaseNewVMActivity<ActivitySyncDietPlanBinding, HomeHealthViewModel>(
        ActivitySyncDietPlanBinding::inflate
    ) {

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * The adapter callback's second argument is compared with mealCode, so it selects a meal
     * rather than a row position. first throws if that meal has no header row.
     */
    val mAdapter by lazy {
        SyncPlanAdapter { adapter, pos ->

            val dishSych = adapter.data
                .filter { it.itemType == 1 && it.mealCode == pos && it.isSelect }

            val mealItemSych = adapter.data.first { it.itemType == 0 && it.mealCode == pos }

            var totalCal = 0.0
            dishSych.forEach {
                val singleKcal = it.singlePortionWeight?.toDouble() ?: 0.0
                // Each ticked dish adds singlePortionWeight × sourceQuantity / 100, rounded on its
                // own before summing. For example, 250 and 80 give 200.0. The sum is rounded again
                // on the next assignment.
                totalCal += (singleKcal * ((it.sourceQuantity ?: 0) / 100.0)).toRound2Digits()
            }
            mealItemSych.toTalKcal = totalCal.toRound2Digits()
            adapter.notifyItemChanged(adapter.getItemPosition(mealItemSych))
        }
    }

    override fun ActivitySyncDietPlanBinding.initViewVB() {
        // yMDtime is the date prefix that setReplaceDate and setReplaceSelectDate join with a time
        // of day.
        yMDtime = intent.getStringExtra("date").toString()
        setTopTitle("同步方案")
    }

    var yMDtime: String = ""
    override fun ActivitySyncDietPlanBinding.initDataVB() {

        mViewModel.getDiningSchemeDaily(intent.getStringExtra("date") ?: "")

        RvUtils.with(this@SyncDietPlanActivity)
            .adapter(mAdapter)
            .into(binding.recyclerView)

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {

                R.id.btnSelect -> {
                    // The tick flips first, so the filter below already sees the new state.
                    item.isSelect = !item.isSelect

                    val dishSych = mAdapter.data
                        .filter { it.itemType == 1 && it.mealCode == item.mealCode && it.isSelect}

                    val mealItemSych = mAdapter.data.first { it.itemType == 0 && it.mealCode == item.mealCode }

                    var totalCal = 0.0
                    dishSych.forEach {
                        val singleKcal = it.singlePortionWeight?.toDouble() ?: 0.0
                        totalCal += (singleKcal * ((it.sourceQuantity ?: 0) / 100.0)).toRound2Digits()
                    }
                    mealItemSych.toTalKcal = totalCal.toRound2Digits()

                    val bottomItemSych = mAdapter.data.first { it.itemType == 2 && it.mealCode == item.mealCode }

                    // The footer is marked selected only while at least one dish of this meal
                    // stays ticked.
                    bottomItemSych.isSelect = dishSych.isNotEmpty()

                    // A full refresh is used because the header total, the dish row and the footer
                    // all change.
                    mAdapter.notifyDataSetChanged()
                }
                R.id.btnSave -> {
                    val dishSych = mAdapter.data
                        .filter { it.itemType == 1 && it.mealCode == item.mealCode && it.isSelect }
                    // Only ticked dish rows of the clicked row's meal are saved. Each saved entry
                    // gets unit 1 and uses the portion weight as its quantity.
                    val list = dishSych.map {
                        val save = DefinitionCommonList()
                        save.imgSmallUrl = it.dishImage
                        save.name = it.name
                        it.mealCode?.let { time ->
                            save.timeType = time
                        }
                        save.unit = 1
                        save.quantity = it.singlePortionWeight?.toDouble() ?: 0.0
                        val singleKcal = it.singlePortionWeight?.toDouble() ?: 0.0
                        save.calorie = (singleKcal * ((it.sourceQuantity ?: 0) / 100.0)).toRound2Digits()
                        //处理营养素
                        it.nutrients?.let { nutrients ->
                            val json = Gson().toJson(nutrients)
                            // The Gson round trip builds new Nutrient objects, so the scaling
                            // below leaves the adapter's nutrient data unchanged.
                            val newNutrientList = Gson().fromJson<MutableList<Nutrient>>(
                                json,
                                object : TypeToken<MutableList<Nutrient>>() {
                                }.type
                            )
                            // Each nutrient quantity is read as an amount per 100 and scaled to
                            // the saved quantity. For example, 12 with a quantity of 250 becomes
                            // 30.0, stored as a string.
                            newNutrientList.forEach { n ->
                                n.quantity = ((n.quantity?.toDouble() ?: 0.0) / 100.0 * (save.quantity ?: 0.0)).toRound2Digits().toString()
                            }
                            save.nutrients = newNutrientList
                        }
                        if ((save.quantity ?: 0.0) <= 0.0) {
                            toast("选中食物的重量不能为空")
                            // map is inline, so this labelled return leaves the whole click
                            // listener. One ticked dish with no weight therefore cancels the save
                            // for the entire meal.
                            return@setOnItemChildClickListener
                        } else {
                            save
                        }
                    }

                    //开始保存食谱
                    saveDiet(list)
                }
                else -> {

                }
            }
        }
    }

    //AI保存记录面板
    fun saveDiet(list: List<DefinitionCommonList>) {
        // The dialog opens at the date's current-time default. Its callback keeps only the chosen
        // time and puts it on yMDtime before posting.
        val mDialog = AddSaveDietTimeHmsDialog(setReplaceDate()) { tagDate: Long ->
            val hich_time = setReplaceSelectDate(tagDate)
            val definition = Definition()
            definition.beginTime = hich_time.toString()
            definition.data = list
            definition.businessId = 9
            definition.dataSource = "2"
            mViewModel.saveSportDietData(
                definition
            )
        }
        mDialog.show(supportFragmentManager, "addSaveDietTimeDialog")
    }

    /**
     * 设定替换时间(补录)
     */
    fun setReplaceDate(): Long {
        // The current instant is turned into time text by Tools and joined with yMDtime, so the
        // default falls on the viewed date at the present clock time.
        val selectedTime =
            Tools.getTimeByMillionTime(System.currentTimeMillis())
        return Tools.getStringDate("$yMDtime $selectedTime")
    }

    /**
     * 用所选时间的时分秒替换到当前日期
     */
    fun setReplaceSelectDate(time: Long): Long {
        val selectedTime = Tools.getTimeByMillionTime(time)
        return Tools.getStringDate("$yMDtime $selectedTime")
    }

    override fun observe() {
        super.observe()

        //AI保存食谱
        mViewModel.saveAiDietLiveData.observe(this) {
            // The save LiveData only signals success here. Its value is not read.
            toast("同步成功")
            finish()
        }

        // Within each meal, rows are added in the order header, dishes, footer, which the first
        // lookups above rely on.
        mViewModel.getDiningSchemeDailyLiveData.observe(this) { it ->
            mutableListOf<Dish>().apply {
                it?.forEach {
                    LogCommon.d(">>> ", "mealName:${it.mealCode} mealsync:${it.isSync}")
                    this.add(Dish(itemType = 0, mealCode = it.mealCode, mealName = it.mealName))
                    // map is used only for its side effects. Each dish takes its meal's code, name
                    // and sync flag and is marked as a dish row.
                    it.dishList.map { d ->
                        d.itemType = 1
                        d.mealCode = it.mealCode
                        d.mealName = it.mealName
                        d.isMealSync = it.isSync
                    }
                    this.addAll(it.dishList)
                    this.add(Dish(itemType = 2, mealCode = it.mealCode, mealName = it.mealName))
                }
                // setNewInstance replaces the adapter's data outright, so each new result drops
                // earlier selections.
                mAdapter.setNewInstance(this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, date: String) {
            // The date string travels as the "date" extra, which both initViewVB and initDataVB
            // read. A null context starts nothing.
            val intent =
                Intent(context, SyncDietPlanActivity::class.java).putExtra("date", date)
            context?.startActivity(intent)
        }
    }

}
