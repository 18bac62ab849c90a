/*
 * Loads health-report lists through HttpRepo.homeHealthService with the inherited launchClient and
 * publishes them as LiveData keyed by report type. Week, month and check-up lists share one
 * endpoint. The multidisciplinary list comes from its own endpoint and is first mapped into
 * HealthReportInfo. Both paths end in mergeData, which rewrites item names, groups items by end
 * date and inserts header rows. The result is posted to the LiveData from getLiveData for that
 * type. Two separate flags tell the UI whether the check-up and monthly pages should be shown.
 */
package com.daltalix.fhrinstruments.healthplan.report

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.healthplan.bean.HealthReportInfo
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.kmp.overseas.utils.Logger
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HealthReportViewModel : BaseViewModel() {

    // 体检报告页面是否显示，由接口返回的值决定
    var isShowCheckUpBean = MutableLiveData<Int>()

    // 判断月报页面是否有数据，有数据则显示，否则隐藏
    val isShowMonthPage = MutableLiveData<Boolean>()

    /**
     * One LiveData is created up front for each known type, so observers can attach before any
     * request runs; getLiveData adds entries for other keys on demand.
     */
    val map = mutableMapOf<Int, MutableLiveData<List<HealthReportInfo>?>>(TYPE_WEEK to MutableLiveData(), TYPE_MONTH to MutableLiveData(), TYPE_CHECK_UP to MutableLiveData(), TYPE_MDT to MutableLiveData())

    /**
     * sdf parses server timestamps. The other four formatters build group keys and display names.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val sdf2 = SimpleDateFormat("yyyy-MM", Locale.getDefault())
    val sdf3 = SimpleDateFormat("yyyy", Locale.getDefault())
    val sdf4 = SimpleDateFormat("MM月dd日", Locale.getDefault())
    val sdf5 = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    /**
     * 显示体检报告
     */
    fun getReportDisplayTable() {
        launchClient(
            request = {
                HttpRepo.homeHealthService.getReportDisplayTable()
            },
            success = { data, _, _ ->
                isShowCheckUpBean.postValue(data)
            }
        )
    }

    /**
     * 获取月报
     */
    fun getIsShowMonthPage() {
        // Requests the monthly list with the literal 2, the same value as TYPE_MONTH, but only
        // checks whether it is non-empty; the list itself is never posted.
        launchClient(
            position = TYPE_MONTH,
            request = {
                HttpRepo.homeHealthService.getReportList(2)
            },
            success = { data, _, _ ->
                val flag = !data?.list.isNullOrEmpty()
                isShowMonthPage.postValue(flag)
            }
        )
    }

    /**
     * 获取周报/月报/体检报告
     */
    fun getReportList(type: Int) {
        // Multidisciplinary reports use a different endpoint and response shape, so they are
        // routed away before the generic request.
        if (type == TYPE_MDT) {
            getMdtReportList()
            return
        }
        launchClient(
            position = type,
            request = {
                HttpRepo.homeHealthService.getReportList(type)
            },
            success = { data, reqType, _ ->
                mergeData(data?.list, reqType)
            }
        )
    }

    /**
     * 获取多学科报告
     */
    fun getMdtReportList() {
        launchClient(
            position = TYPE_MDT,
            request = {
                HttpRepo.homeHealthService.getMultiDisciplinaryReportList()
            },
            success = { data, reqType, _ ->
                val reportList = data?.map { item ->
                    HealthReportInfo(
                        id = item.reportId,
                        name = item.reportName,
                        beginTime = item.publishTime,
                        endTime = item.publishTime,
                        type = TYPE_MDT,
                        itemType = 2,
                        reportNameAlias = item.reportIndexName
                    )
                }
                mergeData(reportList, reqType)
            },
            error = { msg, _, _ ->
                Logger.e(msg)
            }
        )
    }

    /**
     * Returns the existing LiveData or creates and stores one, so later calls for the same type
     * share a single instance.
     */
    fun getLiveData(type: Int): MutableLiveData<List<HealthReportInfo>?> {
        var liveData = map[type]
        if (liveData == null) {
            liveData = MutableLiveData()
            map[type] = liveData
        }
        return liveData
    }

    /**
     * Groups items by the end time's year (monthly) or year-month (others), then puts a header
     * item (itemType = 1, name = group key) before each group. groupBy keeps first-seen
     * key order, so group order follows the list order. It also overwrites each item's name in
     * place.
     */
    private fun mergeData(list: List<HealthReportInfo>?, type: Int) {
        val data = list?.groupBy {
            // The ParsePosition overload returns null instead of throwing, so a missing or
            // malformed time yields a null date rather than an exception.
            val beginDate = sdf.parse(it.beginTime ?: "", ParsePosition(0))
            val endDate = sdf.parse(it.endTime ?: "", ParsePosition(0))
            // Multidisciplinary names become the end date as yyyy年MM月dd日 plus a space and the
            // alias; a null or blank alias adds nothing.
            if (it.type != null && it.type == TYPE_MDT) {
                val date = endDate?.let { sdf5.format(endDate) } ?: ""
                it.name = "$date${it.reportNameAlias?.let { alias -> if (alias.isBlank()) "" else " $alias" } ?: ""}"
            } else {
                // Other types show the range as MM月dd日-MM月dd日; if both dates fail to parse, the
                // name is just "-".
                val begin = beginDate?.let { sdf4.format(beginDate) } ?: ""
                val end = endDate?.let { sdf4.format(endDate) } ?: ""
                it.name = "$begin-$end"
            }
            // 按照结束时间分组合并：月报按年，其余按月
            when (type) {
                // Items whose end time fails to parse all fall into a group keyed by the empty
                // string.
                TYPE_MONTH -> {
                    var date2 = ""
                    val calendar = Calendar.getInstance()
                    if (endDate != null) {
                        calendar.time = endDate
                        date2 = sdf3.format(calendar.time)
                    }
                    date2
                }

                else -> {
                    var date2 = ""
                    val calendar = Calendar.getInstance()
                    if (endDate != null) {
                        calendar.time = endDate
                        date2 = sdf2.format(calendar.time)
                    }
                    date2
                }
            }
        }?.flatMap {
            // Each group is flattened as one header row followed by its items in their original
            // order.
            mutableListOf<HealthReportInfo>().also { newList ->
                newList.add(HealthReportInfo(itemType = 1, name = it.key))
                newList.addAll(it.value)
            }
        }
        // When the response list is null, null is posted, which clears any earlier list for that
        // type.
        getLiveData(type).postValue(data)
    }

    /**
     * These codes are also passed as the type argument to the report-list endpoint.
     */
    companion object {
        const val TYPE_WEEK = 1
        const val TYPE_MONTH = 2
        const val TYPE_CHECK_UP = 3
        const val TYPE_MDT = 4
    }
}
