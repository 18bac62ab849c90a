/*
 * Shows blood sugar history as two swipeable pages: a ViewPager2 fed by BSFragmentStateAdapter,
 * with two tab buttons above it. initViewVB wires the pager, the buttons and a page-change
 * callback that restyles the tabs. initDataVB then gives the adapter its fragment list and may
 * jump to the page named by the "tab" intent extra.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.fhrinstruments.databinding.ActivityBloodSugarHomeBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.bean.TabTitleBean

class BloodsugarHomeHistoryActivity : BaseNewVMActivity<ActivityBloodSugarHomeBinding, HomeHealthViewModel>(ActivityBloodSugarHomeBinding::inflate) {

    val mAdapter by lazy {
        BSFragmentStateAdapter(this)
    }

    private val titles = arrayListOf<CustomTabEntity>()

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun ActivityBloodSugarHomeBinding.initViewVB() {

        setToptitleBack(getColorExt(com.daltalix.common.R.color.white))
        setTopTitle("血糖记录")

        viewPager.adapter = mAdapter

        // The limit of 3 exceeds the two pages, so both fragments stay alive once created.
        viewPager.offscreenPageLimit = 3

        titles.add(TabTitleBean("指血血糖"))
        titles.add(TabTitleBean("动态血糖"))


        btnTab1.setOnClickListener {
            viewPager.setCurrentItem(0)
        }

        btnTab2.setOnClickListener {
            viewPager.setCurrentItem(1)
        }


        // Tab styling follows page selection, so it updates the same way for swipes and for button
        // clicks.
        viewPager.registerOnPageChangeCallback(pageChangeListener)



    }

    override fun ActivityBloodSugarHomeBinding.initDataVB() {
        val pages = listOf(
            BloodGlucoseHistoryFragment(),
            DyBloodSugarFragment()
        )

        // The setter calls notifyDataSetChanged, and this must happen before the setCurrentItem
        // below, because ViewPager2 ignores a jump while the adapter has zero items.
        mAdapter.fragments = pages


        // A missing extra gives -1. For example, tab=1 opens the second page, while -1, 0 or 2
        // leave the first.
        val item = intent.getIntExtra("tab", -1)

        // Only a later tab is selected explicitly; the first page is shown by default
        if (item in 1 until 2) {
            viewPager.setCurrentItem(item)
        }


    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {

        }

        override fun onPageSelected(position: Int) {

            // Any position other than 0 is styled as the second tab.
            if (position == 0) {
                binding.tvTab1.setTextColor(Color.parseColor("#FFFF406F"))
                binding.tvTab2.setTextColor(Color.parseColor("#333333"))

                binding.line1.visibility = View.VISIBLE
                binding.line2.visibility = View.GONE
            } else {
                binding.tvTab1.setTextColor(Color.parseColor("#333333"))
                binding.tvTab2.setTextColor(Color.parseColor("#FFFF406F"))
                binding.line1.visibility = View.GONE
                binding.line2.visibility = View.VISIBLE
            }

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    class BSFragmentStateAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        private val _fragments: MutableList<Fragment> = mutableListOf()

        /**
         * Reads return a copy. Assigning replaces the whole list and refreshes the pager.
         */
        var fragments: List<Fragment>
            get() = _fragments.toList()
            set(value) {
                _fragments.clear()
                _fragments.addAll(value)
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = _fragments.size

        /**
         * Returns the stored instance rather than building a new one, so the position must be
         * below the list size.
         */
        override fun createFragment(position: Int): Fragment {
            return _fragments[position]
        }
    }


}
