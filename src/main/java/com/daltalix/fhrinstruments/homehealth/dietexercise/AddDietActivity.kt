/*
 * Lets the user pick foods from category lists, gather them into a selection and save that
 * selection as one diet record. Category values and titles come from the global dictionary when
 * the activity is constructed. initData requests each category's foods and sets up both lists, and
 * observe feeds the first category's foods into the food adapter. Dialog edits and search results
 * are merged into checkList by id, then setDietData and setNum refresh the adapter and footer.
 * Submitting asks for a time, stamps every item, and either returns the record as JSON to the
 * caller or saves it through the view model, whose success LiveData closes the screen.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddDietBinding
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietBottomDialog
import com.daltalix.fhrinstruments.homehealth.dialog.AddDietDialog
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietAIRecognitionActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietExerciseActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.Calendar

class AddDietActivity :
    BaseVMActivity<ActivityAddDietBinding, HomeHealthViewModel>(ActivityAddDietBinding::inflate),
    View.OnClickListener {

    /**
     * value and title are parallel lists filled in the init block, so index i of one matches index
     * i of the other, and selectPos indexes both.
     */
    private val value: MutableList<Int> = mutableListOf()
    private val title: MutableList<String> = mutableListOf()
    /**
     * Holds the foods chosen so far, with at most one entry per id; it drives the adapter's
     * selection, the footer count and the saved Definition.
     */
    private lateinit var checkList: MutableList<DefinitionCommonList>
    lateinit var adapter: AddDietAdapter
    lateinit var commonAdapter: CommonAdapter<*>
    /**
     * Meal slot passed in by the caller; after a successful save it is compared with the slot
     * number from calculateMealTime.
     */
    var timeType = 0
    var selectPos: Int = 0
    var time = ""
    lateinit var definition: Definition

    var fromAiAgent = false
    var fromImGroup = false
    var fromAiRecognition = false

    /**
     * Runs during construction, before initData, so value and title are ready for the requests and
     * the category adapter; if dictionaryList is null both stay empty and no food data is
     * requested.
     */
    init {
        BaseApplication.dictionaryList?.let {
            for (i in 0 until it.size) {
                // Only children of the entry with this fixed id are used, and each child's value
                // must parse as an Int or toInt throws.
                if (it[i].id == "1373093850922487808") {
                    for (k in 0 until it[i].children.size) {
                        value.add(it[i].children[k].value.toInt())
                        title.add(it[i].children[k].name)
                    }
                }
            }
        }
    }

    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun initData() {
        setToptitleBack(resources.getColor(R.color.white))
        setTopTitle(com.daltalix.common.R.string.addDiet)
        timeType = intent.getIntExtra("timeType", 0)
        // The string template turns a missing extra into the text "null" rather than null.
        time = "${intent.getStringExtra("time")}"
        fromAiAgent = intent.getBooleanExtra("fromAiAgent", false)
        fromImGroup = intent.getBooleanExtra("fromImGroup", false)
        fromAiRecognition = intent.getBooleanExtra("fromAiRecognition", false)
        // The AI recognition screen is opened with the same time string this screen received.
        setRightText("AI饮食识别", getColorExt(com.daltalix.common.R.color.text_content)) {
            DietAIRecognitionActivity.start(this, time)
        }
        checkList = mutableListOf()
        binding.recyclerViewClass.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewFood.layoutManager = LinearLayoutManager(this)
        adapter = AddDietAdapter(R.layout.activity_add_diet_item)
        setAdapterEmpty(adapter)
        adapter.setOnItemChildClickListener(itemChildClickListener)
        adapter.setOnItemClickListener(itemClickListener)
        binding.recyclerViewFood.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewFood.adapter = adapter
        // One request per category value; each result is read back through getLiveData with the
        // same value.
        value.forEach {
            mViewModel.getDefinitionCommonData(it, 2, null)
        }

        commonAdapter =
            object :
                CommonAdapter<String>(this, R.layout.fragment_shopping_mall_class, title) {
                override fun convert(holder: ViewHolder, s: String, position: Int) {
                    holder.getView<TextView>(R.id.text).text = s
                    val text = holder.getView<TextView>(R.id.text)
                    val view = holder.getView<View>(R.id.view)
                    // Only the row at selectPos gets the highlight colour and a visible indicator;
                    // INVISIBLE keeps the indicator's space so rows do not shift.
                    if (position == selectPos) {
                        //选中状态
                        text.setTextColor(resources.getColor(R.color.colorInit))
                        view.visibility = View.VISIBLE
                    } else {
                        //未选中状态
                        text.setTextColor(resources.getColor(R.color.black))
                        view.visibility = View.INVISIBLE
                    }

                }
            }

        binding.recyclerViewClass.adapter = commonAdapter
        binding.homeFooter.image.setImageResource(R.mipmap.yinshi)
        binding.homeFooter.constraintLayout.setOnClickListener(this)
        binding.homeFooter.submit.setOnClickListener(this)
        binding.homeHeader.rlSearchFood.setOnClickListener(this)
    }

    override fun observe() {
        super.observe()
        mViewModel.run {
            // Only the first category's LiveData is observed, and with no categories nothing is
            // bound to the food adapter.
            value.firstOrNull()?.let { firstValue ->
                getLiveData(firstValue).observe(this@AddDietActivity) { liveData ->
                    liveData.let {
                        adapter.setDiffNewData(it.toMutableList())
                    }
                }
            }
            addDietLiveData.observe(this@AddDietActivity) {
                if (it) {
                    toast("添加成功")
                    // startDiet runs only when timeType matches the current hour's slot; for
                    // example at 12:30 the slot is 3, so a record opened with timeType 3 triggers
                    // it.
                    if (timeType == calculateMealTime().second){
                        mViewModel.startDiet()
                    }
                    // Goes on to DietExerciseActivity only when opened from the AI agent and not
                    // from an IM group; finish runs on every successful save.
                    if (fromAiAgent && !fromImGroup) {
                        DietExerciseActivity.start(this@AddDietActivity)
                    }
                    finish()
                }
            }
        }
    }


    /**
     * tvNum and tvNums both show the selection count, and the tvNums badge is hidden when nothing
     * is selected.
     */
    fun setNum() {
        binding.homeFooter.tvName.text = "总共选食物"
        binding.homeFooter.tvNum.text = "${checkList.size}"
        binding.homeFooter.tvUnit.text = "种"
        binding.homeFooter.tvNums.text = "${checkList.size}"
        if (checkList.size != 0) {
            binding.homeFooter.tvNums.visibility = View.VISIBLE
        } else {
            binding.homeFooter.tvNums.visibility = View.INVISIBLE
        }
    }

    fun setDietData(definitionCommonList: MutableList<DefinitionCommonList>) {
        adapter.setSelectedList(definitionCommonList)
    }

    private val itemChildClickListener: OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->

        }

    /**
     * Reads the cached list for value[selectPos] and hands the dialog a copy of the tapped item,
     * so the list entry itself is not the object being edited.
     */
    private val itemClickListener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            val list: List<DefinitionCommonList>? =
                mViewModel.getLiveData(value[selectPos]).value
            var addDietDialog = AddDietDialog(list?.get(position)?.copy(), timeType, 0)
            addDietDialog.setOnclickSave { it ->
                if (it == null) return@setOnclickSave
                // Merges by id: num counts entries with a different id, and a matching entry is
                // replaced in place. With ids A and B selected, saving B replaces it and num ends
                // at 1, so nothing is appended; saving C gives num 2, equal to the size, so C is
                // appended.
                var num = 0
                checkList.forEachIndexed { index, definitionCommonList ->
                    if (definitionCommonList.id == it?.id) {
                        checkList[index] = it!!
                    } else {
                        num++
                    }
                }
                if (num == checkList.size || checkList.size == 0)
                    checkList.add(it)
                setDietData(checkList)
                setNum()
            }
            addDietDialog.show(supportFragmentManager, "addDietDialog")
        }

    /**
     * 保存饮食
     */
    fun saveDiet() {
        // The dialog returns a timestamp string, which is formatted with seconds set to zero and
        // applied to every item's recordTime and to beginTime.
        val dialog = AddSaveDietTimeDialog {
            val formatTimestampToYearMonthDayHourMinuteWithZeroSeconds = DateUtil
                .formatTimestampToYearMonthDayHourMinuteWithZeroSeconds(it.toLong())
            checkList.forEach { definitionCommonList ->
                definitionCommonList.recordTime =
                    "${formatTimestampToYearMonthDayHourMinuteWithZeroSeconds}"
            }
            definition = Definition()
            definition.beginTime =
                "${formatTimestampToYearMonthDayHourMinuteWithZeroSeconds}"
            definition.data = checkList
            // The same businessId and dataSource values are sent with every record.
            definition.businessId = 9
            definition.dataSource = "0"
            // When opened for AI recognition, the record goes back to the caller as JSON under
            // "definition" and nothing is saved here; otherwise saving succeeds through
            // addDietLiveData in observe.
            if (fromAiRecognition) {
                intent.putExtra("definition", Gson().toJson(definition))
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else mViewModel.saveSportDietData(definition)
        }
        dialog.show(supportFragmentManager, "addSaveDietTimeDialog")
    }

    /**
     * Joins the time string with the current time of day from Tools and parses the result to
     * millis, so it depends on both formats matching what Tools.getStringDate expects.
     */
    fun setReplaceDate(): Long {
        val timeByMillionTime = Tools.getTimeByMillionTime(
            System.currentTimeMillis()
        )
        return Tools.getStringDate(
            "$time $timeByMillionTime"
        )
    }

    /**
     * Maps the current hour to a meal slot: 7–8 gives 1, 11–12 gives 3 and 17–18 gives 5; any
     * other hour, such as 15, falls back to 3.
     */
    fun calculateMealTime(): Pair<String, Int> {
        val currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (currentTime) {
            in 7..8 -> Pair("早餐", 1)
            in 11..12 -> Pair("午餐", 3)
            in 17..18 -> Pair("晚餐", 5)
            else -> Pair("午餐", 3)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.constraintLayout -> {
                showBottomDialog(v)
            }

            R.id.submit -> {
                // Submitting needs at least one selected food.
                if (checkList.isEmpty()) {
                    toast("请选择食物")
                    return
                }
                saveDiet()
            }

            R.id.rl_search_food -> {
                // The search screen is started with request code 7, and onActivityResult accepts
                // its reply only when the result code is also 7.
                SearchMoveActivity.start(this, 2, timeType, 7)
            }
        }
    }

    fun showBottomDialog(v: View) {
        // The selection dialog opens only when at least one food is selected.
        if (checkList.isEmpty()) {
            return
        }
        val addDietBottomDialog = AddDietBottomDialog(checkList, 1)
        addDietBottomDialog.setDeleteClick(object : AddDietBottomDialog.DeleteClick {
            override fun setDelete(definitionCommonLists: MutableList<DefinitionCommonList>?) {
                // The dialog hands back the remaining list, which replaces checkList; a null list
                // keeps the current one.
                definitionCommonLists?.let {
                    checkList = it
                }
                setDietData(checkList)
                setNum()
                // Once the last item is deleted the dialog closes itself.
                if (checkList.isEmpty()) {
                    addDietBottomDialog.dismiss()
                }
            }

            override fun setSave() {
                saveDiet()
            }

        })
        addDietBottomDialog.show(supportFragmentManager, "addDietBottomDialog")
    }

    /**
     * 处理添加搜索跳转逻辑
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A searched food is added only if its id is not already in checkList; a duplicate shows a
        // toast and leaves the list unchanged.
        if (requestCode == 7 && resultCode == 7) {
            val definitionCommonList: DefinitionCommonList =
                data?.getSerializableExtra("definitionCommonList") as DefinitionCommonList
            if (checkList.size == 0) {
                checkList.add(definitionCommonList)
            } else {
                var num = 0
                checkList.forEach {
                    if (it.id != definitionCommonList.id) {
                        num++
                    } else {
                        toast("该运动已添加")
                    }
                }
                if (num == checkList.size) checkList.add(definitionCommonList)
            }
            setDietData(checkList)
            setNum()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context?, timeType: Int?, time: String?,
            fromAiAgent: Boolean = false, fromImGroup: Boolean = false
        ) {
            val intent = Intent(context, AddDietActivity::class.java)
                .putExtra("timeType", timeType)
                .putExtra("time", time)
                .putExtra("fromAiAgent", fromAiAgent)
                .putExtra("fromImGroup", fromImGroup)
            // With a null context the intent is built but no activity is started.
            context?.startActivity(intent)
        }
    }
}
