/*
 * Builds a two-page pager whose titles come from `stringList`. Page 0 is a
 * `WeightChartHistoryFragment`, and page 1 is a `JournalFragment` given `businessId` 4 in its
 * arguments. `tab` is bound to `vp` once the adapter is set, so its labels follow `getPageTitle`.
 * The layout binding is the blood glucose history one.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalix.common.R
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.fhrinstruments.databinding.ActivityBloodGlucoseHistoryBinding
import com.daltalix.fhrinstruments.homehealth.bloodsugar.adapter.BloodHistoryViewPagerAdapter
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/*
* 体重
* */
@Deprecated("替换成 H5 的了")
class WeightHistoryHomeFragment :
    BaseNewVMFragment<ActivityBloodGlucoseHistoryBinding, HomeHealthViewModel>(ActivityBloodGlucoseHistoryBinding::inflate) {
    override fun viewModelClass() = HomeHealthViewModel::class.java

    var bloodHistoryViewPagerAdapter: BloodHistoryViewPagerAdapter? = null
    var fragmentList: List<Fragment>? = null
    /**
     * The adapter's count and titles both come from this list, so the order of its entries must
     * match the positions handled in `getItem`.
     */
    var stringList: MutableList<String> = ArrayList()

    override fun ActivityBloodGlucoseHistoryBinding.initDataVB() {
        stringList?.add(getString(R.string.trend_chart))
        stringList?.add(getString(R.string.journal))

        binding.run {
            // `FragmentStatePagerAdapter` calls `getItem` whenever it needs a page, so a page can
            // be created again after it has been destroyed.
            vp.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return stringList.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return stringList[position]
                }

                override fun getItem(position: Int): Fragment {
                    when (position) {
                        0 -> {
                            return WeightChartHistoryFragment()
                        }

                        1 -> {
                            // Each creation of page 1 replaces `journalFragment`, and the field
                            // stays unset until that page is first built.
                            journalFragment = JournalFragment()
                            val bundle = Bundle()
                            bundle.putInt("businessId", 4)
                            journalFragment.arguments = bundle
                            return journalFragment
                        }
                    }

                    // Any position other than 0 or 1 falls back to a new chart fragment. With two
                    // titles, only 0 and 1 are requested.
                    return WeightChartHistoryFragment()
                }

            }

            // Attached after the adapter is set, so the tab strip reads the adapter's count and
            // titles.
            tab.setViewPager(vp)

        }

    }

    /**
     * Builds a `JournalFragment` the same way as page 1, but with the `businessId` supplied by the
     * caller.
     */
    fun getJournalFragment(businessId: Int): JournalFragment {
        var fragment = JournalFragment()
        var bundle = Bundle()
        bundle.putInt("businessId", businessId)
        fragment.arguments = bundle
        return fragment;
    }

    lateinit var journalFragment: JournalFragment
}
