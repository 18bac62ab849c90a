/*
 * Fetches the user's health plans and a monitoring template over HTTP, then turns the template
 * into table models for the com.bin.david.form grid library. getPlanList posts either the plan
 * list or an error message. getPlanDetail and getNewPlanDetail post the raw template to
 * monitorData and pass it to mergeData. mergeData builds one TabData row per date plus an optional
 * measuring-time row, fills each row's measureN fields by reflection, and then picks a column
 * layout by type: blood sugar (1), pressure style (2 and any other value) or fetal heart (4). All
 * results are posted with postValue, so observers receive them on the main thread.
 */
package com.daltalix.fhrinstruments.healthplan

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.draw.TextDrawFormat
import com.bin.david.form.data.format.title.TitleDrawFormat
import com.bin.david.form.data.table.TableData
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.healthplan.bean.HealthPlanInfo
import com.daltalix.fhrinstruments.healthplan.bean.MonitorTemplateEntity
import com.daltalix.fhrinstruments.healthplan.bean.TabData
import com.daltalix.fhrinstruments.healthplan.monitor.table.MonitorTableCellTextDrawFormat
import com.daltalix.fhrinstruments.healthplan.monitor.table.MonitorTableTitleFormat
import com.daltalix.fhrinstruments.net.HttpRepo

class HealthPlanViewModel : BaseViewModel() {
    /**
     * Main grid model, written by whichever of mergeSugar, mergePressure or mergeFHR matches the
     * template type.
     */
    val tableLiveData = MutableLiveData<TableData<TabData>>()

    /**
     * Two-column target table (name and measure1), posted by mergeTargetData or
     * mergePressureTarget; the fetal heart path never posts here, so it keeps any earlier value.
     */
    val targetTableData = MutableLiveData<TableData<TabData>>()
    val healthPlanList = MutableLiveData<MutableList<HealthPlanInfo>?>()
    val healthPlanListStatus = MutableLiveData<String?>()
    val monitorData = MutableLiveData<MonitorTemplateEntity?>()
    /**
     * showLoading is handed straight to launchClient. Success copies the result into a new mutable
     * list, while failure posts only the message and leaves healthPlanList unchanged.
     */
    fun getPlanList(showLoading: Boolean = true) {
        launchClient(
            request = { HttpRepo.homeHealthService.getMyHealthPlan() },
            success = { it, _, _ ->
                healthPlanList.postValue(it.toMutableList())
            },
            error = { message, _, _ ->
                healthPlanListStatus.postValue(message)
            },
            showLoading = showLoading,
        )
    }

    /**
     * type goes both into the request and into launchClient's position, and the success lambda's
     * second argument is what mergeData receives as the layout type.
     */
    fun getPlanDetail(type: Int, orderId: String? = null, sessionId: String? = null) {
        launchClient(
            position = type,
            request = {
                HttpRepo.homeHealthService.getHealthPlanTemplate(
                    AccountHelper.userId,
                    type,
                    orderId = orderId,
                    sessionId = sessionId
                )
            },
            success = { it, type, _ ->
                monitorData.postValue(it)
                it?.run {
                    // monitorData is posted even when the template is null, but tables are built
                    // only for a non-null template.
                    mergeData(this, type)
                }

            },
            showLoading = true,
        )
    }
    /**
     * Same request as getPlanDetail, but the nullable type goes directly to mergeData, so a null
     * type falls to the pressure layout.
     */
    fun getNewPlanDetail(type: Int?, orderId: String? = null, sessionId: String? = null) {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getHealthPlanTemplate(
                    AccountHelper.userId,
                    type,
                    orderId = orderId,
                    sessionId = sessionId
                )
            },
            success = { it, _, _ ->
                monitorData.postValue(it)
                it?.run {
                    mergeData(this, type)
                }

            },
            showLoading = true,
        )
    }

    private fun mergeData(
        monitorData: MonitorTemplateEntity,
        type: Int?
    ) {

        val list: MutableList<TabData> = mutableListOf()


        // 先建立测量数据集合
        monitorData.monitorConfig?.list?.forEachIndexed { configIndex, monitorTemplate ->
            val dateList = monitorData.dateList
            // Config entries are paired with dateList by index. An entry without a matching date
            // is skipped, because return@forEachIndexed only moves on to the next entry.
            val tabData = if (dateList != null && configIndex < dateList.size) {
                TabData(dateList[configIndex])
            } else {
                return@forEachIndexed
            }
            val tabDataClass = tabData::class.java
            // 测量项目
            monitorTemplate.measure?.forEachIndexed { index, isMeasure ->
                val field = tabDataClass.getDeclaredField("measure${index + 1}")
                // Without this, set throws IllegalAccessException on non-public fields.
                field.isAccessible = true
                val value = if (isMeasure) "1" else "0"

                field.set(tabData, value)
            }

            list.add(tabData)

        }
        // 测量时间行
        monitorData.monitorTemplate?.find { "rowTimePeri" == it?.code || "fetalHeartCycleTime" == it?.code }
            ?.let {
                // Only the first template item with code rowTimePeri or fetalHeartCycleTime is
                // used. Its values become a single extra row appended after all date rows.
                val tabR = TabData("测量\n时间")
                val tabDataRClass = tabR::class.java
                it.valueLists?.forEachIndexed { v, value ->
                    val field = tabDataRClass.getDeclaredField("measure${v + 1}")
                    field.isAccessible = true
                    field.set(tabR, value)
                }

                list.add(tabR)
            }
        // Type 2 and any unlisted value, including null, share mergePressure; only 1 and 4 get
        // their own layouts.
        when (type) {
            1 -> mergeSugar(monitorData, list)
            2 -> mergePressure(monitorData, list, type)
            4 -> mergeFHR(monitorData, list)
            else -> {
                mergePressure(monitorData, list, type)
            }
        }


    }

    //血糖
    private fun mergeSugar(monitorTemplate: MonitorTemplateEntity, list: List<TabData>) {
        // The template item with code "column" lists the time-slot values. Without it no table is
        // posted, and mergeTargetData is never reached.
        val titleList = monitorTemplate.monitorTemplate?.find { it?.code == "column" }?.valueLists ?: listOf()
        Log.e("mergeSugar", "mergeSugar$titleList")
        if (titleList.isEmpty()) {
            return
        }
        val columnList = ArrayList<Column<*>>()
        val title = Column<TabData>("周期", "name", TextDrawFormat<TabData>()).apply {
            // Measure columns take ids 1..n, so 20 stays distinct from them while there are fewer
            // than 20 slots.
            id = 20
        }
        columnList.add(title)
        val monitorTimeType =
            BaseApplication.getDictionaryForId("1392401386955739136")
        val morningBeforeEat =
            BaseApplication.getDictionaryForId("1394846533899390976")

        // index is 1-based so that the nth slot title maps to field measure n, matching how
        // mergeData filled the rows.
        for (index in 1..titleList.size) {
            val timeType = titleList.getOrNull(index - 1) ?: continue

            val title = Column<TabData>(
                monitorTimeType?.children?.find { timeType == it.value }?.name ?: "",
                "measure$index",
                MonitorTableCellTextDrawFormat(true)
            ).apply {
                id = index
            }

            // list 分组
            val group = morningBeforeEat?.children?.find { it.value.contains(timeType) }
            group?.run {
                // The name gets a line break after two characters; substring(1) starts at the
                // second character, so "ABCD" becomes "AB\nBCD".
                if (title.columnName.length >= 2) {
                    title.columnName =
                        title.columnName.substring(0, 2) + "\n" + title.columnName.substring(1)
                }
                // A group header is created once per group name, and later slots in the same group
                // become its children. Slots with no matching group are added as top-level
                // columns.
                columnList.find { it.columnName == group.name }?.run {
                    this.addChildren(title)
                } ?: columnList.add(Column<TabData>(group.name, arrayListOf<Column<*>>(title)))

            } ?: columnList.add(title)

        }

        val tableData = TableData<TabData>("", list, columnList).apply {
            titleDrawFormat = MonitorTableTitleFormat(true)
        }
        tableLiveData.postValue(tableData)
        mergeTargetData(monitorTemplate, 1)


    }

    private fun mergeTargetData(monitorTemplate: MonitorTemplateEntity, type: Int) {

        val monitorTimeType =
            BaseApplication.getDictionaryForId("1392401386955739136")


        // Each "column" value becomes a row with its dictionary name and the control index at the
        // same position; a missing index leaves measure1 null.
        val targetList = monitorTemplate.monitorTemplate?.find { it?.code == "column" }?.valueLists?.mapIndexed { index, id ->
            val name = monitorTimeType?.children?.find {
                id == it.value
            }?.name ?: ""
            TabData(name, monitorTemplate.monitorConfig?.monitorControlIndex?.getOrNull(index))
        }


        // No target table is posted when the template has no "column" item.
        targetList?.let {
            val timeColumn: Column<TabData> = Column("测量时间段", "name")
            val targetColumn: Column<TabData> = Column("控糖目标（mmol/L）", "measure1")
            targetTableData.postValue(TableData<TabData>("", it, timeColumn, targetColumn).apply {
                titleDrawFormat = TitleDrawFormat()
            })
        }

    }

    //血压及其他类型
    private fun mergePressure(
        monitorTemplate: MonitorTemplateEntity,
        list: List<TabData>,
        type: Int?
    ) {
        // 标题
        val titleList = monitorTemplate.monitorTemplate?.find { it?.code == "column" }?.valueLists ?: listOf()
        // Returning here also skips mergePressureTarget, so no target table is posted either.
        if (titleList.isEmpty()) return
        // 只要不是星期的标题
        val data = titleList.filter { "星期" != it }


        val columnList = ArrayList<Column<*>>()
        for (index in data.indices) {
            val title = data[index]
            if (index == 0) {
                columnList.add(Column<TabData>(title, "name", TextDrawFormat<TabData>()).apply {
                    id = index
                })
            } else {
                columnList.add(Column<TabData>(title, "measure$index", MonitorTableCellTextDrawFormat(true)).apply {
                    id = index
                })


            }
        }


        if (columnList.isNotEmpty()) {
            val tableData = TableData<TabData>("", list, columnList.toList()).apply {
                titleDrawFormat = MonitorTableTitleFormat(false)
            }
            tableLiveData.postValue(tableData)
        }

        // 患者控制目标
        mergePressureTarget(monitorTemplate, type)


    }

    private fun mergePressureTarget(monitorTemplate: MonitorTemplateEntity, type: Int?) {
        // One target row is built per monitorIndexName entry; a value missing at the same index
        // gives null.
        monitorTemplate.monitorConfig?.monitorIndexName?.let { indexName ->

            val targetList = indexName.mapIndexed { index, name ->
                TabData(name, monitorTemplate.monitorConfig.monitorIndexValue?.getOrNull(index))
            }

            val timeColumn: Column<TabData> = Column("测量项目", "name")
            val targetColumn: Column<TabData> = Column(
                when (type) {
                    2 -> "控制目标（mmHg）"
                    else -> "控制目标（kg）"
                }, "measure1"
            )
            targetTableData.postValue(TableData<TabData>("", targetList, timeColumn, targetColumn).apply {
                titleDrawFormat = TitleDrawFormat()
            })
        }
    }

    //胎心包
    private fun mergeFHR(monitorTemplate: MonitorTemplateEntity, list: List<TabData>) {
        // 标题

        val columnList = ArrayList<Column<*>>()
        // The fetal heart layout ignores the template's "column" item and always shows two
        // columns, the row label and measure1. It posts no target table.
        val continued = Column<TabData>("", "name", TextDrawFormat<TabData>()).apply {
            id = 20
        }
        val numberOfTimes = Column<TabData>("测量", "measure1", MonitorTableCellTextDrawFormat(true)).apply {
            id = 1
        }
        columnList.add(continued)
        columnList.add(numberOfTimes)

        val tableData = TableData<TabData>("", list, columnList).apply {
            titleDrawFormat = MonitorTableTitleFormat(false)
        }
        tableLiveData.postValue(tableData)


    }

    companion object
}
