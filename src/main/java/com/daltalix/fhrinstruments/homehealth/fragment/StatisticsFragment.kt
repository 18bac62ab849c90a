/*
 * Asks HomeHealthViewModel for monitoring statistics for a date type taken from the fragment
 * arguments. Each emitted result fills the overall rate, a progress bar, the total, normal, high
 * and low counts, and the seven-day and thirty-day rows.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.databinding.FragmentStatisticsBinding
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.zhy.adapter.recyclerview.CommonAdapter

class StatisticsFragment : BaseVMFragment<FragmentStatisticsBinding, HomeHealthViewModel>(FragmentStatisticsBinding::inflate) {

    var commonAdapter: CommonAdapter<*>? = null
    var stringList: List<String>? = null


    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()

        mViewModel.monitorStatisticsList.observe(this) { monitorStatisticsList ->

            binding.standardObtainedRate.text = monitorStatisticsList.total.standardObtainedRate

            // Takes the text before the first "%" and truncates it, so "85.5%" gives "85.5", then
            // 85.5f, then 85. Text that is not numeric throws NumberFormatException.
            val i: Int =
                monitorStatisticsList.total.standardObtainedRate.split("%").component1().toFloat().toInt()
            binding.progressbar2.progress = i

            binding.totalTotal.text = monitorStatisticsList.total.total.toString()
            binding.totalNormal.text = monitorStatisticsList.total.normal.toString()
            binding.totalhigh.text = monitorStatisticsList.total.high.toString()
            binding.totallow.text = monitorStatisticsList.total.low.toString()


            // The two included row layouts share view ids; only these labels and the data source
            // tell the seven-day row from the thirty-day row.
            binding.llseven.tvDay.text = "近7天共测量"
            binding.llseven.date.text = monitorStatisticsList.seven.total.toString()
            binding.llseven.normal.text = monitorStatisticsList.seven.normal.toString()
            binding.llseven.low.text = monitorStatisticsList.seven.low.toString()
            binding.llseven.high.text = monitorStatisticsList.seven.high.toString()
            binding.llthirty.tvDay.text = "近30天共测量"
            binding.llthirty.date.text = monitorStatisticsList.thirty.total.toString()
            binding.llthirty.normal.text = monitorStatisticsList.thirty.normal.toString()
            binding.llthirty.low.text = monitorStatisticsList.thirty.low.toString()
            binding.llthirty.high.text = monitorStatisticsList.thirty.high.toString()
        }
    }

    override fun initData() {

        // Gives 0 when the key is missing and null only when there are no arguments, in which case
        // dateType keeps its Statistics default.
        val position = arguments?.getInt("position", 0)
        val statistics = Statistics().apply {
            position?.let {
                this.dateType = position
            }
        }



        mViewModel.getMonitorStatistics(statistics)
    }
}
