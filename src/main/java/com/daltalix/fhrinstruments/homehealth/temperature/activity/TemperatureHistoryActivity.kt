/*
 * Shows temperature history as two swipeable pages, a trend chart and a journal, with a tab strip
 * above them. initData first sets up the title bar and a light status bar. It then fills the title
 * list and the fragment list in the same order, chart first and journal second, and gives the
 * journal fragment a "businessId" argument of 6. Finally it passes both lists to the pager adapter
 * and binds the tab strip to the pager.
 */
package com.daltalix.fhrinstruments.homehealth.temperature.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityTemperatureHistoryBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.fragment.TemperatureChartFragment
import com.daltalix.fhrinstruments.homehealth.main.adapter.TemperatureHistoryPagerAdapter
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class TemperatureHistoryActivity :
    BaseVMActivity<ActivityTemperatureHistoryBinding, HomeHealthViewModel>(ActivityTemperatureHistoryBinding::inflate) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, TemperatureHistoryActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * These lateinit fields are set only in initData, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringList: MutableList<String>
    lateinit var fragmentList: MutableList<Fragment>
    lateinit var temperatureChartFragment: TemperatureChartFragment
    lateinit var journalFragment: JournalFragment
    var temperatureHistoryPagerAdapter: TemperatureHistoryPagerAdapter? = null

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        setTopLine(8)

        setTopTitle(R.string.temperature_record)

        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        QMUIStatusBarHelper.setStatusBarLightMode(this)

        stringList = ArrayList()
        val trendChart = getString(R.string.trend_chart)
        stringList!!.add(trendChart)
        val journal = getString(R.string.journal)
        stringList!!.add(journal)

        fragmentList = ArrayList()
        temperatureChartFragment = TemperatureChartFragment()
        journalFragment = JournalFragment()
        val bundle = Bundle()
        // The arguments are attached before the fragment is added to the pager, so the journal
        // page gets businessId 6 when it is created.
        bundle.putInt("businessId", 6)
        journalFragment.setArguments(bundle)
        fragmentList.add(temperatureChartFragment)
        fragmentList.add(journalFragment)

        // The adapter gets the activity's supportFragmentManager, so both pages are managed by
        // this activity rather than by a parent fragment.
        temperatureHistoryPagerAdapter =
            TemperatureHistoryPagerAdapter(supportFragmentManager, stringList, fragmentList)

        binding.vp.adapter = temperatureHistoryPagerAdapter

        // The pager gets its adapter before the tab strip is bound to it.
        binding.tab.setViewPager(binding.vp)
    }
}
