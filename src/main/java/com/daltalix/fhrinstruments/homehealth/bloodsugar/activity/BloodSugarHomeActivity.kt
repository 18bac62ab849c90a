/*
 * Hosts a two-page blood sugar screen built on a ViewPager2 with swiping turned off, so only the
 * two tab buttons change the page. The pages come from BSFragmentStateAdapter. initViewVB wires
 * the pager, the buttons and the page callback, and initDataVB then hands the adapter its two
 * fragments. The adapter's setter refreshes the pager, and that refresh is what makes the pages
 * appear. The page callback recolours the tab labels and swaps the underline views so the tab
 * strip follows the current page. The companion object holds Bluetooth UUID strings, device names
 * and an action string, none of which this file reads.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.fhrinstruments.databinding.ActivityBloodSugarHomeBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.bean.TabTitleBean

class BloodSugarHomeActivity :
    BaseNewVMPregnancyActivity<ActivityBloodSugarHomeBinding, HomeHealthViewModel>(ActivityBloodSugarHomeBinding::inflate) {

    /**
     * Created lazily on first access in initViewVB, with this activity as the FragmentActivity
     * that hosts the pages.
     */
    val mAdapter by lazy { BSFragmentStateAdapter(this) }
    private val titles = arrayListOf<CustomTabEntity>()

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun ActivityBloodSugarHomeBinding.initViewVB() {
        setTopTitle("血糖管理")
        viewPager.apply {
            adapter = mAdapter
            // With only two pages, a limit of 3 keeps both fragments created and attached once
            // they are built.
            offscreenPageLimit = 3
            // Swiping is disabled, so page changes come only from the setCurrentItem calls in the
            // two click listeners below.
            isUserInputEnabled = false
        }
        titles.add(TabTitleBean("指血血糖"))
        titles.add(TabTitleBean("动态血糖"))
        btnTab1.setOnClickListener {
            viewPager.setCurrentItem(0)
        }
        btnTab2.setOnClickListener {
            viewPager.setCurrentItem(1)
        }
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun ActivityBloodSugarHomeBinding.initDataVB() {
        // The list order must match the buttons: index 0 is the page btnTab1 selects and index 1
        // is the page btnTab2 selects. The setter calls notifyDataSetChanged, so the pager stays
        // empty until this runs.
        mAdapter.fragments = listOf(
            BloodSugarManagementFragment(),
            DyBloodSugarFragment()
        )
    }

    val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 highlights tab 1, and every other position highlights tab 2. With two
            // pages, the else branch covers only position 1.
            override fun onPageSelected(position: Int) {
                binding.apply {
                    if (position == 0) {
                        tvTab1.setTextColor(Color.parseColor("#FFFF406F"))
                        tvTab2.setTextColor(Color.parseColor("#333333"))
                        line1.visibility = View.VISIBLE
                        line2.visibility = View.GONE
                    } else {
                        tvTab1.setTextColor(Color.parseColor("#333333"))
                        tvTab2.setTextColor(Color.parseColor("#FFFF406F"))
                        line1.visibility = View.GONE
                        line2.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    class BSFragmentStateAdapter(
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        private val _fragments: MutableList<Fragment> = mutableListOf()

        /**
         * The getter returns a copy, so callers cannot change the backing list. Assigning a new
         * list replaces the contents and refreshes the pager.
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
         * Returns the stored instance rather than building a new one. The position must be below
         * getItemCount, and that count is 0 until fragments is assigned.
         */
        override fun createFragment(position: Int): Fragment = _fragments[position]
    }

    /**
     * Constant strings kept in one place; nothing in this class reads them.
     */
    companion object {
        const val BLOOD_SUGAR_DEVICE_SERVICE_UUID = "0000fc00-0000-1000-8000-00805f9b34fb"
        const val BLOOD_SUGAR_CHARACTERISTIC_UUID = "0000fca1-0000-1000-8000-00805f9b34fb"
        const val BLOOD_SUGAR_DEVICE_NAME1 = "Fmd Blood Sugar"
        const val BLOOD_SUGAR_DEVICE_NAME2 = "ClinkBlood"
        const val METER_SERVICE_UUID = "00001808-0000-1000-8000-00805f9b34fb"
        const val METER_CHARACTER_UUID = "00002a18-0000-1000-8000-00805f9b34fb"
        const val METER_WTER_UUID = "00002a52-0000-1000-8000-00805f9b34fb"
        const val METER = "meter"
        const val SINOCARE_BLOOD_SUGAR_DEVICE_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb"
        const val SINOCARE_BLOOD_SUGAR_CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb"
        const val SINOCARE_BLOOD_SUGAR_DEVICE_NAME = "Sinocare"
        const val ACTION_BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE =
            "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE"
        const val CONTOUR_SERVICE_UUID = "00001808-0000-1000-8000-00805f9b34fb"
        const val CONTOUR_CHARACTER_UUID = "00002a18-0000-1000-8000-00805f9b34fb"
        const val CONTOUR_NAME = "Contour"
    }

}
