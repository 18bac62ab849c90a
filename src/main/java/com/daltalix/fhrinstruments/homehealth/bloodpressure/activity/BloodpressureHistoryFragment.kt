/*
 * Shows blood pressure history as three swipeable tabs: a trend chart, a journal and statistics.
 * The tab titles come from string resources, and the adapter's page count is the size of that
 * title list. The pager creates each page's fragment on demand. The journal fragment gets
 * businessId 2 and the statistics fragment gets position 2 as arguments. The tab strip is bound to
 * the pager only after the adapter is set.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.databinding.ActivityWeightHistoryBinding
import com.daltalix.fhrinstruments.homehealth.fragment.BloodPressureChartFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.main.adapter.TemperatureHistoryPagerAdapter
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.ArrayList

class BloodpressureHistoryFragment :
    BaseVMFragment<ActivityWeightHistoryBinding, HomeHealthViewModel>(
        ActivityWeightHistoryBinding::inflate
    ) {
    var temperatureHistoryPagerAdapter: TemperatureHistoryPagerAdapter? = null
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java
    /**
     * Filled in initData; its size sets the page count, so adding a title without a matching
     * getItem branch makes that page show another chart.
     */
    lateinit var stringList: MutableList<String>
    lateinit var fragmentList: MutableList<Fragment>
    lateinit var bloodPressureChartFragment: BloodPressureChartFragment
    /**
     * These lateinit fields are assigned only when the pager asks for their page; reading them
     * earlier throws.
     */
    lateinit var journalFragment: JournalFragment
    lateinit var statisticsFragment: BPtatisticsFragment

    override fun initView() {
    }

    override fun initData() {
        stringList = ArrayList()
        stringList.add(getString(R.string.trend_chart))
        stringList.add(getString(R.string.journal))
        stringList.add(getString(R.string.statistics))

        binding.vp.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return stringList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return stringList[position]
            }


            // A fragment is created on each call, so the fields above hold the newest instance
            // made by the state adapter.
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> BloodPressureChartFragment()

                    1 -> {
                        journalFragment = JournalFragment()
                        val bundle = Bundle()
                        bundle.putInt("businessId", 2)
                        journalFragment.arguments = bundle
                        journalFragment
                    }

                    2 -> {
                        val bundle = Bundle()
                        bundle.putInt("position", 2)
                        statisticsFragment = BPtatisticsFragment()
                        statisticsFragment.arguments = bundle
                        statisticsFragment
                    }

                    else -> BloodPressureChartFragment()
                }

            }
        }
        // The pager must already have its adapter here so the tab strip can read the titles and
        // the count.
        binding.tab.setViewPager(binding.vp)
    }
}
