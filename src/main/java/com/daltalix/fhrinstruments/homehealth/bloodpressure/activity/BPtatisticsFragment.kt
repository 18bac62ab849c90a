/*
 * Shows blood-pressure measurement counts. initData builds a Statistics request whose dateType
 * comes from the fragment's position argument and asks the view model to load it. observe fills
 * the screen each time monitorStatisticsList emits. Each emission sets the overall attainment rate
 * and its progress bar, the overall counts by normal, normal-high, high and low, and the same
 * counts for the last 7 and 30 days.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import androidx.lifecycle.Observer
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.databinding.FragmentStatisticsBpBinding
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.zhy.adapter.recyclerview.CommonAdapter

/**
 * 血压
 */
class BPtatisticsFragment :
    BaseVMFragment<FragmentStatisticsBpBinding, HomeHealthViewModel>(FragmentStatisticsBpBinding::inflate) {

    var stringList: List<String>? = null
    var commonAdapter: CommonAdapter<*>? = null

    override fun observe() {
        super.observe()
        mViewModel.monitorStatisticsList
            .observe(this, Observer {
                binding.standardObtainedRate.text = it.total.standardObtainedRate

                // The rate arrives as text such as "85.7%". The part before % is parsed and
                // truncated, so progress becomes 85. If that part is not a number, the parse
                // throws.
                val standardObtainedRate = it.total.standardObtainedRate
                val standardObtainedRateFloat: Int =
                    standardObtainedRate.split("%")[0].toFloat().toInt()
                binding.progressbar2.progress = standardObtainedRateFloat

                //统计当前状态
                binding.totalTotal.text = it.total.total.toString()
                binding.totalNormal.text = it.total.normal.toString()
                binding.normalIsHigh.text = it.total.normalHigh.toString()
                binding.totalhigh.text = it.total.high.toString()
                binding.totallow.text = it.total.low.toString()

                //近七天
                binding.llseven.tvDay.text = "近7天共测量"
                binding.llseven.date.text = it.seven.total.toString()
                binding.llseven.normal.text = it.seven.normal.toString()
                binding.llseven.normalIsHigh.text = it.seven.normalHigh.toString()
                binding.llseven.low.text = it.seven.low.toString()
                binding.llseven.high.text = it.seven.high.toString()

                //30天
                binding.llthirty.tvDay.text = "近30天共测量"
                binding.llthirty.date.text = it.thirty.total.toString()
                binding.llthirty.normal.text = it.thirty.normal.toString()
                binding.llthirty.normalIsHigh.text = it.thirty.normalHigh.toString()
                binding.llthirty.low.text = it.thirty.low.toString()
                binding.llthirty.high.text = it.thirty.high.toString()
            })
    }

    override fun initData() {
        val statistics = Statistics()
        // Without arguments, dateType keeps the Statistics default. With arguments but no position
        // key, it becomes 0.
        arguments?.getInt("position", 0)?.let {
            statistics.dateType = it
        }
        mViewModel.getMonitorStatistics(statistics)
    }


    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }
}
