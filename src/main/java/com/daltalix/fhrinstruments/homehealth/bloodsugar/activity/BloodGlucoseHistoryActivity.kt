/*
 * Shows the blood glucose record screen as a swipeable pager under a tab strip, with four pages in
 * this order: form, trend chart, journal, statistics. initData builds the title list and the
 * fragment list in matching order, hands both to BloodHistoryViewPagerAdapter, binds the tab strip
 * to the pager, then applies the optional "tab" and "date" intent extras. start launches the
 * screen without adding any extras.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodGlucoseHistoryBinding
import com.daltalix.fhrinstruments.homehealth.bloodsugar.adapter.BloodHistoryViewPagerAdapter
import com.daltalix.fhrinstruments.homehealth.fragment.ChartFragment
import com.daltalix.fhrinstruments.homehealth.fragment.FormFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.fragment.StatisticsFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 血糖历史记录
 */
@Deprecated("废弃")
class BloodGlucoseHistoryActivity :
    BaseVMActivity<ActivityBloodGlucoseHistoryBinding, HomeHealthViewModel>(ActivityBloodGlucoseHistoryBinding::inflate) {

    var stringList: MutableList<String>? = null
    var bloodHistoryViewPagerAdapter: BloodHistoryViewPagerAdapter? = null
    lateinit var chartFragment: ChartFragment
    var fragmentList: MutableList<Fragment>? = null
    lateinit var journalFragment: JournalFragment
    lateinit var statisticsFragment: StatisticsFragment
    /**
     * Created together with the activity rather than in initData, so the instance placed first in
     * fragmentList is the same one that later receives the date from the intent.
     */
    var formFragment: FormFragment = FormFragment()

    protected fun setStatusBarColor() = resources.getColor(R.color.white)

    override fun initData() {
        // Sets up the top bar with a line, the title and a white title background. Light status
        // bar mode then draws the status bar icons dark so they show against the light bar.
        setTopLine(8)
        setTopTitle(com.daltalix.common.R.string.blood_glucose_record)
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The title order must match fragmentList below, so that index 0 "form" labels
        // formFragment and index 3 labels statisticsFragment.
        stringList = ArrayList()
        stringList?.add(getString(com.daltalix.common.R.string.form))
        stringList?.add(getString(com.daltalix.common.R.string.trend_chart))
        stringList?.add(getString(com.daltalix.common.R.string.journal))
        stringList?.add(getString(com.daltalix.common.R.string.statistics))
        fragmentList = ArrayList()
        chartFragment = ChartFragment()
        journalFragment = JournalFragment()
        val bundle = Bundle()
        // Only the statistics page gets an argument: key "position" with value 5.
        bundle.putInt("position", 5)
        statisticsFragment = StatisticsFragment()
        statisticsFragment.arguments = bundle
        fragmentList?.add(formFragment)
        fragmentList?.add(chartFragment)
        fragmentList?.add(journalFragment)
        fragmentList?.add(statisticsFragment)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state, and neighbouring pages kept by the pager stay merely started.
        bloodHistoryViewPagerAdapter = BloodHistoryViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            stringList,
            fragmentList
        )
        binding.vp.adapter = bloodHistoryViewPagerAdapter
        binding.tab.setViewPager(binding.vp)
        // Reads the starting page from the "tab" extra and defaults to 0, the form page; a value
        // of 3, for example, opens statistics.
        binding.vp.currentItem = intent.getIntExtra("tab", 0)
        // A missing or empty "date" extra skips this block. A non-empty date is passed only to the
        // form page and does not change which tab is selected.
        if (intent.getStringExtra("date").orEmpty().isNotEmpty()) {
            formFragment.setSwitchTab(intent.getStringExtra("date") ?: "")
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // No extras are added here, so a screen opened this way starts on the form tab and has
            // no date.
            val starter = Intent(context, BloodGlucoseHistoryActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
