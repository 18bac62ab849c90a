/*
 * Deprecated three-tab history screen for blood pressure. initView styles the title bar and status
 * bar. initData builds parallel title and fragment lists for trend chart, journal and statistics,
 * hands both lists to a TemperatureHistoryPagerAdapter and binds the tab strip to the pager.
 * Titles and fragments pair by index, so the two lists must be kept in the same order. The
 * lateinit fragment fields are assigned only in initData, and reading them before it runs throws
 * UninitializedPropertyAccessException.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityWeightHistoryBinding
import com.daltalix.fhrinstruments.homehealth.fragment.BloodPressureChartFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.main.adapter.TemperatureHistoryPagerAdapter
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 *  废弃, 新版本只有日志列表
 */

@Deprecated(message = "废弃, 新版本只有日志列表", replaceWith = ReplaceWith("BloodPressureJournalActivity"))
class BloodPressureHistoryActivity : BaseVMActivity<ActivityWeightHistoryBinding, HomeHealthViewModel>(ActivityWeightHistoryBinding::inflate) {

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        @JvmStatic fun start(context: Context?) {
            val intent = Intent(context, BloodPressureHistoryActivity::class.java)
            context?.startActivity(intent)
        }
    }
    lateinit var stringList: MutableList<String>
    lateinit var fragmentList: MutableList<Fragment>
    lateinit var bloodPressureChartFragment: BloodPressureChartFragment
    lateinit var journalFragment: JournalFragment
    lateinit var statisticsFragment: BPtatisticsFragment
    /**
     * Null until initData assigns it.
     */
    var temperatureHistoryPagerAdapter: TemperatureHistoryPagerAdapter? = null

    override fun initView() {
        setTopLine(8)
        setTopTitle(com.daltalix.fhrinstruments.R.string.bloodpressure_record)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))
        // Switches the status bar to light mode, which uses dark icons.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        // Title order here must match fragment order at the adds below: index 0 trend chart, 1
        // journal, 2 statistics.
        stringList = ArrayList()
        stringList.add(getString(R.string.trend_chart))
        stringList.add(getString(R.string.journal))
        stringList.add(getString(R.string.statistics))
        fragmentList = ArrayList()
        bloodPressureChartFragment = BloodPressureChartFragment()
        journalFragment = JournalFragment()
        val bundle = Bundle()
        // This is the same businessId value that BloodPressureJournalActivity passes to its
        // JournalFragment.
        bundle.putInt("businessId", 2)
        journalFragment.arguments = bundle
        val bundle1 = Bundle()
        // bundle1 is given only to the statistics fragment.
        bundle1.putInt("position", 2)
        statisticsFragment = BPtatisticsFragment()
        statisticsFragment.arguments = bundle1
        fragmentList.add(bloodPressureChartFragment)
        fragmentList.add(journalFragment)
        fragmentList.add(statisticsFragment)
        temperatureHistoryPagerAdapter = TemperatureHistoryPagerAdapter(supportFragmentManager, stringList, fragmentList)
        binding.vp.adapter = temperatureHistoryPagerAdapter
        // The tab strip is bound only after the pager has its adapter.
        binding.tab.setViewPager(binding.vp)
    }


}
