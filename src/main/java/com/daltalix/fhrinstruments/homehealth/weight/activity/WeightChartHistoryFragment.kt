/*
 * Loads a weight history list and a weight home-page record, then draws the history as charts and
 * shows or hides the bottom area. `initDataVB` sends two requests, and the two callbacks share no
 * state. On success, the history callback copies the non-null records into `recordList` and builds
 * two `WeightChartViewNew` views from the same result: one fills `llTopLayout`, and one sits
 * inside `scroll`. A task posted on `scroll` then reads `recordList` to choose the starting scroll
 * offset. The home-page callback only sets the visibility of `bottom`.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.FragmentWeightChartHistoryBinding
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.TemperatureHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.view.WeightChartViewNew
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.utils.RequestUtils

/**
 * 体重图表和列表页面
 */

@Deprecated("替换成 H5 的了")
class WeightChartHistoryFragment :
    BaseNewVMFragment<FragmentWeightChartHistoryBinding, HomeHealthViewModel>(FragmentWeightChartHistoryBinding::inflate) {

    var linearLayout: LinearLayout? = null
    /**
     * Assigned only in the history success callback and read later by the posted scroll task, so
     * reading it before a non-empty result arrives throws `UninitializedPropertyAccessException`.
     */
    lateinit var recordList: ArrayList<WeightHistoryData>

    override fun viewModelClass() = HomeHealthViewModel::class.java

    override fun FragmentWeightChartHistoryBinding.initDataVB() {
        // 请求数据
        val data = TemperatureHistoryData()
        // The history query reuses `TemperatureHistoryData` as its request body, with `dateType`
        // and `type` sent as fixed values.
        data.dateType = 4
        data.type = 2

        RequestUtils.selectWeightHistoryData(
            requireActivity(),
            data,
            object : MyObserver<List<WeightHistoryData>>(requireActivity(), false) {
                override fun onSuccess(result: List<WeightHistoryData>?) {
                    // Stops when the fragment is detached, since `requireContext()` and
                    // `requireActivity()` below would throw `IllegalStateException`.
                    if (!this@WeightChartHistoryFragment.isAdded) {
                        return
                    }
                    // A null or empty result leaves both chart containers empty and `recordList`
                    // unassigned.
                    if (result == null || result.size == 0) {
                        return
                    }

                    var pregnancyTimes = 0
                    recordList = ArrayList()

                    // Keeps the result's order while dropping null entries. `pregnancyTimes` is
                    // read only on the first iteration, from the first stored record.
                    for (i in result.indices) {
                        if (result[i] != null) {
                            recordList.add(result[i])
                        }
                        if (i == 0) {
                            pregnancyTimes =
                                if (recordList != null && recordList[i] != null) recordList[i].pregnancyTimes else 0
                        }
                    }
                    // This view gets `true` as its second argument and is handed the raw `result`
                    // rather than `recordList`.
                    val view = WeightChartViewNew(requireContext(), true)
                    view.setSafeWeightList(result)
                    val layoutParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    layoutParams.setMargins(0, 0, 0, 0)
                    this@initDataVB.llTopLayout.addView(view, layoutParams)
                    // This is true for every `pregnancyTimes` other than 3, including the default
                    // 0 used when the first record gives nothing.
                    val multipleBirths = pregnancyTimes != 3
                    // 设置 wightview
                    val chartView = WeightChartViewNew(
                        requireActivity(),
                        false,
                        multipleBirths
                    )
                    // The click callback only logs the touched coordinates and position.
                    chartView.setOnClickView { x, y, position ->
                        Log.e(
                            "vvvvvvv",
                            "x" + x + "y" + y + "position" + position
                        )
                    }
                    chartView.setSafeWeightList(result)
                    val params =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    this@initDataVB.scroll.addView(chartView, params)

                    // Runs on a later main-thread pass, after `chartView` has been added to
                    // `scroll`, and converts a record index to an x offset with `getScroll`.
                    this@initDataVB.scroll.post {
                        if (recordList == null || recordList.size == 0) {
                            return@post
                        }
                        var safeIndex = 0
                        // With four or more records, `safeIndex` becomes the last index that has
                        // `weightData`, minus three when that index exceeds 3. For example, 10
                        // records with the last weight at index 8 give 5, a last weight at index 2
                        // stays 2, and no weights give 0.
                        if (recordList.size > 3) {
                            // 滚动到最后一条有体重数据的记录附近
                            for (i in recordList.indices) {
                                if (recordList[i].weightData != null) {
                                    safeIndex = i
                                }
                            }
                            if (safeIndex > 3) {
                                safeIndex -= 3
                            }
                            this@initDataVB.scroll.scrollTo(chartView.getScroll(safeIndex), 0)
                        }
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    errorMsg.toast()
                }

            }
        )

        val sugarHomePageData =
            SugarHomePageData()
        // The home-page query is sent with a fixed `businessId` of 4.
        sugarHomePageData.businessId = 4

        RequestUtils.getWeightHomePageData(
            requireActivity(),
            sugarHomePageData,
            object : MyObserver<WeightHome>(requireActivity(), false) {
                override fun onSuccess(result: WeightHome?) {
                    // `bottom` is visible only when `showStatus` is 2 and `pregnancyTimes` is not
                    // 3. A null result or any other value hides it, and a failed request leaves it
                    // unchanged.
                    if (result != null && result.showStatus != null && result.showStatus == 2 && result.pregnancyTimes != 3) {
                        this@initDataVB.bottom.visibility = View.VISIBLE
                    } else {
                        this@initDataVB.bottom.visibility = View.GONE
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {}
            }
        )

    }
}
