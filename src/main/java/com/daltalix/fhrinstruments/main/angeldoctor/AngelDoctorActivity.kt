/*
 * Shows a two-page pager with two tab buttons above it. The page count comes from the size of
 * list, and the adapter makes AngelDoctorItemFragment for page 0 and
 * AngelDoctorPopularScienceItemFragment for any other page. Tab taps only call setCurrentItem. All
 * tab styling happens in the page-change callback, so a swipe and a tap update the tabs the same
 * way. start passes the status and deliveryTime extras as given, even when they are null.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityAngeldoctorHomeBinding

class AngelDoctorActivity :  BaseNewVMActivity<ActivityAngeldoctorHomeBinding, AngelDoctorViewModel>(ActivityAngeldoctorHomeBinding::inflate) {


    companion object {
        fun start(context: Context, status: String?, deliveryTime: String?) {
            val intent = Intent(context, AngelDoctorActivity::class.java)
                .putExtra("status", status)
                .putExtra("deliveryTime", deliveryTime)
            context.startActivity(intent)
        }
    }




    /**
     * Only the size of this list is used, and it sets the page count; the adapter never displays
     * the titles.
     */
    private val list: List<String> = mutableListOf(
        "名医专家",
        "名医科普",
    )


    /**
     * Lazy, so the adapter is first built when initDataVB assigns it, once the activity exists.
     */
    private val mAdapter by lazy {
        MyFragmentPagerAdapter(this, list)
    }

    class MyFragmentPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val dataList: List<String>
    ) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 maps to the popular-science fragment, so adding a third
            // title would create a second one of those.
            return if (position == 0) AngelDoctorItemFragment() else AngelDoctorPopularScienceItemFragment()
        }
    }

    override fun viewModelClass(): Class<AngelDoctorViewModel> {
        return AngelDoctorViewModel::class.java
    }

    override fun ActivityAngeldoctorHomeBinding.initViewVB() {
    }

    override fun ActivityAngeldoctorHomeBinding.initDataVB() {
        setTopviewGone()
        viewPager.adapter = mAdapter
        // The selected tab gets pink text and its underline; the other tab gets dark grey text and
        // a hidden underline.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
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
        })
        btnTab1.setOnClickListener {
            // ViewPager2 scrolls smoothly here by default, and the tab colours then change through
            // onPageSelected above.
            viewPager.setCurrentItem(0)
        }
        btnTab2.setOnClickListener {
            viewPager.setCurrentItem(1)
        }
        // The back arrow behaves like the system back action.
        llLeftImg1.setOnClickListener { onBackPressed() }

    }
}
