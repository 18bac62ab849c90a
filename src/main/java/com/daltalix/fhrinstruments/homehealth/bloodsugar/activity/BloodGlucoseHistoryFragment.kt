/*
 * Hosts the same four-page blood glucose record pager as an embeddable fragment. initData builds
 * the titles and pages in matching order, pairs them in BloodHistoryViewPagerAdapter on the child
 * fragment manager, and binds the tab strip. Unlike the activity, it reads no arguments to pick a
 * tab, and a date arrives only through setSwitchTab, which forwards it to the form page.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodGlucoseHistoryBinding
import com.daltalix.fhrinstruments.homehealth.bloodsugar.adapter.BloodHistoryViewPagerAdapter
import com.daltalix.fhrinstruments.homehealth.fragment.ChartFragment
import com.daltalix.fhrinstruments.homehealth.fragment.FormFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.fragment.StatisticsFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class BloodGlucoseHistoryFragment :
    BaseVMFragment<ActivityBloodGlucoseHistoryBinding, HomeHealthViewModel>(ActivityBloodGlucoseHistoryBinding::inflate) {

    var stringList: MutableList<String>? = null
    var bloodHistoryViewPagerAdapter: BloodHistoryViewPagerAdapter? = null
    lateinit var chartFragment: ChartFragment
    var fragmentList: MutableList<Fragment>? = null
    lateinit var journalFragment: JournalFragment
    lateinit var statisticsFragment: StatisticsFragment
    /**
     * Created when this fragment is constructed, not in initData, so setSwitchTab can reach it
     * even before initData has run.
     */
    var formFragment: FormFragment = FormFragment()

    protected fun setStatusBarColor() = resources.getColor(R.color.white)

    override fun initData() {
        // Titles and pages are added in the same order, so each index pairs a tab title with its
        // page.
        stringList = ArrayList()
        stringList?.add(getString(com.daltalix.common.R.string.form))
        stringList?.add(getString(com.daltalix.common.R.string.trend_chart))
        stringList?.add(getString(com.daltalix.common.R.string.journal))
        stringList?.add(getString(com.daltalix.common.R.string.statistics))
        fragmentList = ArrayList()
        chartFragment = ChartFragment()
        journalFragment = JournalFragment()
        val bundle = Bundle()
        // The statistics page gets the same argument as in the activity: "position" set to 5.
        bundle.putInt("position", 5)
        statisticsFragment = StatisticsFragment()
        statisticsFragment.arguments = bundle
        fragmentList?.add(formFragment)
        fragmentList?.add(chartFragment)
        fragmentList?.add(journalFragment)
        fragmentList?.add(statisticsFragment)
        // childFragmentManager keeps the pages nested under this fragment, so their lifecycle
        // follows this fragment instead of the host activity.
        bloodHistoryViewPagerAdapter = BloodHistoryViewPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            stringList,
            fragmentList
        )
        binding.vp.adapter = bloodHistoryViewPagerAdapter
        binding.tab.setViewPager(binding.vp)
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Passes the date only to the form page; the pager's current item stays as it is.
     */
    fun setSwitchTab(date: String) {
        formFragment.setSwitchTab(date)
    }
}
