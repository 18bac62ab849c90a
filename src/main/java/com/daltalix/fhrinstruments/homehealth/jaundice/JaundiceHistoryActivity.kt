/*
 * Opens a two-tab screen for one newborn's jaundice records: a trend chart tab and a journal tab.
 * Each tab's fragment gets the newborn id read from the launching intent. start() stores the id
 * under the extra key "bodyId", and initData() reads it back under that same key, so the two must
 * stay in sync. The title and fragment lists are filled in the same order, so title i labels
 * fragment i in the pager adapter.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceHistoryBinding
import com.daltalix.fhrinstruments.homehealth.fragment.JaundiceChartFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.main.adapter.TemperatureHistoryPagerAdapter

class JaundiceHistoryActivity :
    BaseVMActivity<ActivityJaundiceHistoryBinding, BaseViewModel>(ActivityJaundiceHistoryBinding::inflate) {

    var newbornId: String? = null

    companion object {
        
        @JvmStatic
        fun start(context: Context?, newbornId: String?) {
            context?.startActivity(
                Intent(
                    context,
                    JaundiceHistoryActivity::class.java
                ).putExtra("bodyId", newbornId)
            )
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {
        newbornId = intent.getStringExtra("bodyId")
        setTopLine(View.GONE)
        setTopTitle(R.string.jaundice_record)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        val tabTitles = mutableListOf<String>()
        tabTitles.add(getString(R.string.trend_chart))
        tabTitles.add(getString(R.string.journal))

        val fragments = mutableListOf<Fragment>()
        fragments.add(JaundiceChartFragment().apply {
            arguments = Bundle().apply {
                putString("newbornId", newbornId)
            }
        })
        // The journal fragment gets businessId 7 along with the id, while the chart fragment above
        // gets only the id.
        fragments.add(JournalFragment().apply {
            arguments = Bundle().apply {
                putInt("businessId", 7)
                putString("newbornId", newbornId)

            }
        })

        val adapter = TemperatureHistoryPagerAdapter(supportFragmentManager, tabTitles, fragments)
        // The pager gets its adapter before the tab strip is bound to it.
        binding.vp.adapter = adapter
        binding.tab.setViewPager(binding.vp)

    }
}
