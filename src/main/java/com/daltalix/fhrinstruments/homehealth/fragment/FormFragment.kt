/*
 * Shows a table of blood glucose readings, one row per monitor record and one column per sugar
 * type, with the sugar-type columns grouped under meal-time headers. initData builds the meal-time
 * groups from the application dictionary. The first onResume requests the sugar types, and their
 * observer builds the columns and then calls setChart. setChart requests the history for the
 * selected 7, 30 or 90 day range, and the history observer flattens it into row objects and binds
 * them to the table together with cell colouring, red markers and click navigation. The sugar
 * types must arrive first, because the history observer does nothing while the column list is
 * null.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.aleyn.router.LRouter
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.format.bg.ICellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.table.TableData
import com.bin.david.form.listener.OnColumnItemClickListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.bean.BloodGlucoseMealTimes
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.getDp
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.databinding.FragmentFormBinding
import com.daltalix.fhrinstruments.homehealth.bean.MealTimes
import com.daltalix.fhrinstruments.homehealth.bean.Monitors
import com.daltalix.fhrinstruments.homehealth.bean.SugarData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet.DietUtils
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.zhy.adapter.recyclerview.CommonAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FormFragment : BaseVMFragment<FragmentFormBinding, HomeHealthViewModel>
    (FragmentFormBinding::inflate), View.OnClickListener {
    override fun viewModelClass() = HomeHealthViewModel::class.java

    /**
     * Full column list: a fixed date column followed by one entry per non-empty meal-time group.
     * It stays null until the sugar types arrive, and the history observer returns early while it
     * is null.
     */
    var mList: MutableList<Column<String>>? = null
    var mBreakfastList: List<Column<String>>? = null
    var mLunchList: List<Column<String>>? = null
    var mDinnerList: List<Column<String>>? = null
    var mMap: Map<String, String>? = null
    var stringList: List<String>? = null
    /**
     * Monitors from the latest history result, in the same order as the table rows. Background,
     * text colour and click handling all look up a cell's reading by taking the row index as an
     * index into this list.
     */
    var monitorsList: List<Monitors>? = null
    var sdad: Array<Int>? = null
    var commonAdapter: CommonAdapter<*>? = null
    /**
     * Selected range in days, 7 by default. It is sent as timeType, and the tab methods compare
     * against it so that tapping the tab already selected does nothing.
     */
    var days = 7
    /**
     * Makes onResume request sugar types only on the first resume, not on every return to the
     * fragment.
     */
    private var isLoaded = false
    /**
     * Sugar types in server order. The cell lookups match the type at index i against table column
     * i + 1, because column 0 holds the date.
     */
    var sugarTypesInfoList: List<SugarTypes>? = null
    /**
     * Row objects bound to the table; the list is rebuilt from scratch on every history result.
     */
    var bloodGlucoseMealTimesList: MutableList<BloodGlucoseMealTimes>? = null
    /**
     * Meal-time groups. Each group has a name, the list of sugar-type values it contains, and the
     * columns collected for it once the types arrive.
     */
    var mealTimesList: MutableList<MealTimes>? = null

    /**
     * Wires the three range tabs, builds the meal-time groups and gives the table rounded corners.
     */
    override fun initData() {
        binding.llToptitle.tvSenven.setOnClickListener(this)
        binding.llToptitle.tvThirty.setOnClickListener(this)
        binding.llToptitle.tvNinety.setOnClickListener(this)

        mealTimesList = mutableListOf()
        val dictionaryList = BaseApplication.dictionaryList

        sdad = emptyArray()
        // Groups come only from the dictionary entry with this id. Each child becomes one
        // MealTimes whose value is parsed as a JSON integer array, for example [4,5,6]; those
        // integers are later compared with each sugar type's valueList.
        if (dictionaryList != null) {
            for (i in dictionaryList.indices)
                if ("1394846533899390976" == dictionaryList[i].id) {
                    for (j in dictionaryList[i].children.indices) {
                        val property = MealTimes()
                        property.name = dictionaryList[i].children[j].name
                        val list = Gson().fromJson(dictionaryList[i].children[j].value, Array<Int>::class.java)
                        property.order = list.toList()
                        // Starts empty and is filled by the sugar-type observer.
                        property.columnList = mutableListOf()
                        mealTimesList?.add(property)
                    }
                }
        }

        //圆角
        val outLineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(0, 0,  view?.width ?: 0, view?.height ?:0, getDp(8).toFloat())
            }
        }
        binding.table.outlineProvider = outLineProvider
        binding.table.setClipToOutline(true)
    }

    /**
     * The sugar-type observer calls setChart, so the history request always comes after the types
     * are requested.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            mViewModel.getSugarTypes()
            isLoaded = true
        }
    }

    override fun observe() {
        super.observe()
        // An external refresh event re-requests the history for the currently selected range.
        LiveEventBus.get<Boolean>("refresh_monitor").observe(this) {
            //刷新图表数据
            setChart()
        }
        // Converts each monitor into one BloodGlucoseMealTimes row and then binds the table.
        mViewModel.sugarHistoryList.observe(this) {
            monitorsList = it?.monitors
            bloodGlucoseMealTimesList = mutableListOf()


            // Summary counts are copied straight from the result, so a null result sets null text.
            binding.testNum.text = it?.testNum
            binding.normalNum.text = it?.normalNum
            binding.highNum.text = it?.highNum
            binding.lowNum.text = it?.lowNum

            // For each monitor and each sugar type, every reading whose type string equals the
            // type's valueList fills the matching field. A monitor whose data list is empty
            // produces a row with no fields set.
            monitorsList?.forEach { monitor ->
                val property = BloodGlucoseMealTimes()
                sugarTypesInfoList?.forEach { sugarType ->
                    //该类型没有任何记录时置空
                    var unmatched = 0
                    monitor.data.forEach { data ->
                        property.date = Tools.getTimeByMillions(data.recordTime.toString())
                        // The Int type is compared as a string, so type 1 matches valueList "1".
                        if (data?.type.toString() == sugarType.valueList) {
                            when (data?.type) {
                                1 -> {//早餐前
                                    property.emptyStomach = data?.value.toString()
                                }
                                2 -> {//早餐后1小时
                                    property.afterBreakfast1hour = data?.value.toString()
                                }
                                3 -> {//早餐后2小时
                                    property.afterBreakfast2hour = data?.value.toString()
                                }
                                4 -> {//午餐前
                                    property.beforeLunch = data?.value.toString()
                                }
                                5 -> {//午餐后1小时
                                    property.afterLunch1hour = data?.value.toString()
                                }
                                6 -> {//午餐后2小时
                                    property.afterLunch2hour = data?.value.toString()
                                }
                                7 -> {//晚餐前
                                    property.beforeDinner = data?.value.toString()
                                }
                                8 -> {//晚餐后1小时
                                    property.afterDinner1hour = data?.value.toString()
                                }
                                9 -> {//晚餐后2小时
                                    property.afterDinner2hour = data?.value.toString()
                                }
                                10 -> {//睡前
                                    property.beforeBed = data?.value.toString()
                                }
                                11 -> {//夜间
                                    property.night = data?.value.toString()
                                }
                            }
                        } else {
                            unmatched++
                            if (unmatched == monitor.data.size) {
                                when (sugarType.valueList) {
                                    "1" -> {//早餐前
                                        property.emptyStomach = ""
                                    }
                                    "2" -> {//早餐后1小时
                                        property.afterBreakfast1hour = ""
                                    }
                                    "3" -> {//早餐后2小时
                                        property.afterBreakfast2hour = ""
                                    }
                                    "4" -> {//午餐前
                                        property.beforeLunch = ""
                                    }
                                    "5" -> {
                                        property.afterLunch1hour = ""//午餐后1小时
                                    }
                                    "6" -> {//午餐后2小时
                                        property.afterLunch2hour = ""
                                    }
                                    "7" -> {//晚餐前
                                        property.beforeDinner = ""
                                    }
                                    "8" -> {//晚餐后1小时
                                        property.afterDinner1hour = ""
                                    }
                                    "9" -> {//晚餐后2小时
                                        property.afterDinner2hour = ""
                                    }
                                    "10" -> {//睡前
                                        property.beforeBed = ""
                                    }
                                    "11" -> {//夜间
                                        property.night = ""
                                    }
                                }
                            }
                        }
                    }
                }
                // One row per monitor, appended in monitorsList order, so row index and monitor
                // index stay equal.
                bloodGlucoseMealTimesList?.add(property)
            }

            // Skips binding until the sugar-type observer has built the columns.
            if (bloodGlucoseMealTimesList == null || mList == null) {
                return@observe
            }
            if (mList.isNullOrEmpty()) binding.table.visibility = View.GONE
            binding.table.visibility = View.VISIBLE
            //样式设置
            if (mList != null) {
                // The minimum table width is the screen width minus the table's left and right
                // margins, so the table fills the space it has. Row and column sequence numbers
                // and the table title are hidden.
                binding.table.config
                    .setVerticalPadding(getDp(8))
                    .setMinTableWidth(AppUtils.getPhoneWidthPixels(activity) - ((binding.table.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((binding.table.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
                    .setShowXSequence(false)
                    .setShowYSequence(false)
                    .setShowColumnTitle(true)
                    .setShowTableTitle(false)
                    .setColumnTitleHorizontalPadding(10)
                    .setHorizontalPadding(10)  //单元格文字左右的padding
                    .setColumnTitleStyle(FontStyle().setTextSize(26))  //title样式大小
                    .setContentStyle(FormFontStyle().setTextSize(22))
                    .setColumnTitleBackground(BaseBackgroundFormat(getColorExt(R.color.color_FBFAFA)))

                    .setContentCellBackgroundFormat(object : ICellBackgroundFormat<CellInfo<*>> {

                        // Even rows are filled white and odd rows color_FCFBFB. If the reading for
                        // the cell has a non-empty proposal, a red dot with a 6px radius is then
                        // drawn 10px in from the top-right corner of the cell.
                        override fun drawBackground(canvas: Canvas, rect: Rect, cellInfo: CellInfo<*>, paint: Paint) {
                            //此处可以绘制不同的背景色
                            if (cellInfo.row % 2 == 1) {
                                paint.color = ContextCompat.getColor(requireContext(), R.color.color_FCFBFB)
                            } else {
                                paint.color = ContextCompat.getColor(requireContext(), com.daltalix.fhrinstruments.R.color.white)
                            }
                            paint.style = Paint.Style.FILL
                            canvas.drawRect(rect, paint)
                            //其中rect为此格的矩形，paint是画笔，
                            // 绘制小红点
                            monitorsList?.forEachIndexed { index, monitor ->
                                sugarTypesInfoList?.forEachIndexed { index1, sugarType ->
                                    monitor.data.forEach { data ->
                                        if (cellInfo.row == index && cellInfo.col == index1 + 1 && data != null && data.type.toString() == sugarType.valueList) {
                                            //提示不为空
                                            if (!data.proposal.isNullOrEmpty()) {
                                                paint.color = Color.RED
                                                paint.style = Paint.Style.FILL
                                                canvas.drawCircle((rect.right - 10).toFloat(), (rect.top + 10).toFloat(), 6f, paint)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Colours the cell text by the matching reading's resultId: 1 gives
                        // normal, 2 high and 3 low. With no match, or any other resultId, the
                        // colour stays 0. If several readings match, the last one wins.
                        override fun getTextColor(cellInfo: CellInfo<*>): Int {
                            var color = 0
                            monitorsList?.forEachIndexed { index, monitor ->
                                sugarTypesInfoList?.forEachIndexed { index1, sugarType ->
                                    monitor.data.forEach { data ->
                                        if (cellInfo.row == index && cellInfo.col == index1 + 1 && data != null && data.type.toString() == sugarType.valueList) {
                                            color = when (data.resultId) {
                                                1 -> getColorExt(R.color.nowmal)
                                                2 -> getColorExt(R.color.high)
                                                3 -> getColorExt(R.color.low)
                                                else -> 0
                                            }
                                        }
                                    }
                                }
                            }
                            return color
                        }
                    })
                //创建数据源
                binding.table.tableData = TableData<Any>("", bloodGlucoseMealTimesList as List<Any>?, mList)
                // Click listeners are attached in a posted runnable, after the table has taken the
                // new data. A click on a cell with a matching reading opens MonitorResultActivity
                // for that monitor and reading.
                binding.table.post {
                    // The column and row indexes are matched against monitor and sugar type positions the
                    // same way the background and text colour are.
                    binding.table.tableData.childColumns.forEachIndexed { columnIndex, column ->
                        column.onColumnItemClickListener = OnColumnItemClickListener<Any> { column, value, t, rowIndex ->
                            monitorsList?.forEachIndexed { monitorIndex, monitor ->
                                sugarTypesInfoList?.forEachIndexed { typeIndex, sugarType ->
                                    monitor.data.forEach { data ->
                                        if (rowIndex == monitorIndex && columnIndex == typeIndex + 1 && data != null && data.type.toString() == sugarType.valueList) {
                                            // Passes the monitor id and the reading id, with type
                                            // 0 and showHospitalIntegrationInfo set to true.
                                            LRouter.build("/monitor/MonitorResultActivity")
                                                .withString("monitorId", monitor.monitorId)
                                                .withString("sugarId", data.id)
                                                .withInt("type",0)
                                                .withBoolean("showHospitalIntegrationInfo",true)
                                                .navigation(context)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        // Rebuilds the columns whenever the sugar types change, then requests the history.
        mViewModel.sugarTypesList.observe(this) {
            sugarTypesInfoList = it?.toMutableList()
            mMap = mutableMapOf()

            mList = mutableListOf()//总数据
            mBreakfastList = mutableListOf()//早餐数据
            mLunchList = mutableListOf()//午餐数据
            mDinnerList = mutableListOf()//晚餐数据
            //遍历血糖类型集合
            sugarTypesInfoList?.forEach { sugarType ->
                var column: Column<String>? = null
                // Maps valueList "1" to "11" to the BloodGlucoseMealTimes property names. Any
                // other value leaves column null, and the null checks below skip it.
                when (sugarType.valueList) {
                    "1" -> column = Column<String>(sugarType.name, "emptyStomach")
                    "2" -> column = Column<String>(sugarType.name, "afterBreakfast1hour")
                    "3" -> column = Column<String>(sugarType.name, "afterBreakfast2hour")
                    "4" -> column = Column<String>(sugarType.name, "beforeLunch")
                    "5" -> column = Column<String>(sugarType.name, "afterLunch1hour")
                    "6" -> column = Column<String>(sugarType.name, "afterLunch2hour")
                    "7" -> column = Column<String>(sugarType.name, "beforeDinner")
                    "8" -> column = Column<String>(sugarType.name, "afterDinner1hour")
                    "9" -> column = Column<String>(sugarType.name, "afterDinner2hour")
                    "10" -> column = Column<String>(sugarType.name, "beforeBed")
                    "11" -> column = Column<String>(sugarType.name, "night")
                }
                column?.drawFormat = FormMultiLineDrawFormat(context, 20, 30f)
                // The column is added to every group whose order contains its value. A type that
                // appears in no group never reaches mList.
                mealTimesList?.forEach { mealTime ->
                    mealTime.order.forEach { order ->
                        if (sugarType.valueList == order.toString() && column != null) {
                            mealTime.columnList.add(column)
                        }
                    }
                }

            }

            // The date column comes first and is marked fixed.
            val column = Column<String>("日期", "date")
            column.drawFormat = FormMultiLineDrawFormat(context, 20, 22f)
            column.isFixed = true
            mList?.add(column)

            // Groups with no columns are skipped. A group whose only column is night, beforeBed or
            // emptyStomach is added as that plain column with no parent header. Any other group
            // becomes a parent column named after the group. For example, group "Lunch" with a
            // child "Lunch 1h" gets header "Lunch" over the child " 1h".
            mealTimesList?.forEach { mealTime ->
                if (mealTime.columnList == null || mealTime.columnList.size == 0) return@forEach
                val mColumn = if (mealTime.columnList.size == 1 &&
                    (mealTime.columnList[0].getFieldName() == "night"
                            || mealTime.columnList[0].getFieldName() == "beforeBed"
                            || mealTime.columnList[0].getFieldName() == "emptyStomach")
                ) mealTime.columnList[0] else {
                    Column<String>(mealTime.name, mealTime.columnList).also {
                        mealTime.columnList.forEach { column1 ->
                            if (column1.getColumnName()?.contains(mealTime.name) == true)
                                // replace removes every occurrence of the group name from the
                                // child title.
                                column1.setColumnName(column1.getColumnName().replace(mealTime.name, ""))
                        }
                    }
                }
                mList?.add(mColumn)
            }

            // Runs only after mList is complete, so the history result that follows can bind the
            // table.
            setChart()
        }
    }

    /**
     * Routes the three range tabs; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.daltalix.fhrinstruments.R.id.tvSenven -> {
                selectBtn7()
            }
            com.daltalix.fhrinstruments.R.id.tvThirty -> {
                selectBtn30()
            }
            com.daltalix.fhrinstruments.R.id.tvNinety -> {
                selectBtn90()
            }
            else -> {

            }
        }
    }

    /**
     * 九十天
     */

    private fun selectBtn90() {
        // Does nothing if 90 is already selected. Otherwise it clears all tabs, highlights this
        // one, hides viewThirty, shows viewSenven and re-requests the history.
        if (days != 90) {
            days = 90
            setNoCheck()
            binding.llToptitle.tvNinety.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.fragment_tv_form_back)
            binding.llToptitle.viewThirty.visibility = View.INVISIBLE
            binding.llToptitle.viewSenven.visibility = View.VISIBLE
            setChart()
        }
    }

    /**
     * 三十天
     */
    private fun selectBtn30() {
        // Does nothing if 30 is already selected. Otherwise it highlights this tab, hides both
        // separators and re-requests the history.
        if (days != 30) {
            days = 30
            setNoCheck()
            binding.llToptitle.tvThirty.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.fragment_tv_form_back)
            binding.llToptitle.viewThirty.visibility = View.INVISIBLE
            binding.llToptitle.viewSenven.visibility = View.INVISIBLE
            setChart()
        }
    }

    /**
     * 七天
     */
    private fun selectBtn7() {
        // Does nothing if 7 is already selected. Otherwise it highlights this tab, hides
        // viewSenven, shows viewThirty and re-requests the history.
        if (days != 7) {
            days = 7
            setNoCheck()
            binding.llToptitle.tvSenven.setBackgroundResource(com.daltalix.fhrinstruments.R.drawable.fragment_tv_form_back)
            binding.llToptitle.viewSenven.visibility = View.INVISIBLE
            binding.llToptitle.viewThirty.visibility = View.VISIBLE
            setChart()
        }
    }

    /**
     * Requests the history with dateType 5 and the selected day count as timeType. The result
     * arrives through the sugarHistoryList observer.
     */
    private fun setChart() {
        val p = SugarData().apply {
            dateType = 5
            timeType = days
        }
        mViewModel.getSugarHistory(p)
    }

    /**
     * Clears every tab highlight and shows both separators. Each caller then highlights its own
     * tab and hides the separators it needs to hide.
     */
    private fun setNoCheck() {
        binding.llToptitle.tvSenven.background = null
        binding.llToptitle.tvThirty.background = null
        binding.llToptitle.tvNinety.background = null
        binding.llToptitle.viewSenven.visibility = View.VISIBLE
        binding.llToptitle.viewThirty.visibility = View.VISIBLE
    }

    /**
     * Converts the date into a tab index through DietUtils and selects that tab.
     */
    fun setSwitchTab(date: String) {
        setIndex(DietUtils.getDateRange7or30or90(date))
    }

    /**
     * Waits 200ms in lifecycleScope, so the work stops when the lifecycle is destroyed. If no
     * history result has arrived yet (monitorsList is null), it calls itself again, retrying every
     * 200ms until the first result. Index 0, 1 and 2 select 7, 30 and 90 days; other values do
     * nothing.
     */
    fun setIndex(index: Int) {
        lifecycleScope.launch {
            delay(200)
            if (monitorsList != null) {
                when (index) {
                    0 -> selectBtn7()
                    1 -> selectBtn30()
                    2 -> selectBtn90()
                }
            } else {
                setIndex(index)
            }
        }
    }
}
