/*
 * Builds a deprecated tabbed screen with eight data pages. The order of titles fixes both the tab
 * labels and which fragment getItem returns at each position. Most pages are native fragments.
 * Positions 4 and 5 are WebViewFragments given a NavigateBean under the "params" argument. Intent
 * extras pick the first tab, and a "date" extra overrides that to the finger-blood-sugar page and
 * forwards the date to its kept fragment.
 */
package com.daltalix.fhrinstruments.main.me.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.databinding.ActivityMyDatasLayoutBinding
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportFragment
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodpressureHistoryFragment
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodGlucoseHistoryFragment
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.DyBloodSugarFragment
import com.daltalix.fhrinstruments.homehealth.dietexercise.DietExerciseFragment
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementHistoryListFragment
import com.daltalix.fhrinstruments.homehealth.fragment.JournalFragment
import com.daltalix.fhrinstruments.productive.utils.decoration.SpaceItemDecoration

@Deprecated(message = "没有入口了, 和健康档案合并了")
class MyDatasActivity :
    BaseNewVMPregnancyActivity<ActivityMyDatasLayoutBinding, MyVisitsViewModel>(ActivityMyDatasLayoutBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyDatasActivity::class.java))
        }

        /**
         * Opens the screen on tab 1 and hands date to sugarFragment.
         */
        fun startSugar(context: Context, date: String) {
            context.startActivity(Intent(context, MyDatasActivity::class.java).putExtra("date", date))
        }


        /**
         * tab is used as the pager index; the pager's positions run from 0 to 7.
         */
        fun startTab(context: Context, tab: Int) {
            context.startActivity(Intent(context, MyDatasActivity::class.java).putExtra("tab", tab))
        }

    }

    override fun viewModelClass(): Class<MyVisitsViewModel> {
        return MyVisitsViewModel::class.java
    }

    override fun ActivityMyDatasLayoutBinding.initViewVB() {
        setTopTitle("我的数据")
    }

    private val decoration = SpaceItemDecoration(12f.dp2px(), 10f.dp2px(), true)
    /**
     * Kept in a field so getItem returns this same instance for position 1, and setSwitchTab below
     * reaches the fragment that is shown.
     */
    val sugarFragment = BloodGlucoseHistoryFragment()

    override fun ActivityMyDatasLayoutBinding.initDataVB() {

        // Indexes must match the branches of getItem: 0 fetal heart, 1 sugarFragment, 2 dynamic
        // sugar, 3 blood pressure, 4 and 5 web pages, 6 diet and exercise, 7 fetal movement.
        titles.add("胎心")
        titles.add("指血血糖")
        titles.add("动态血糖")
        titles.add("血压")
        titles.add("血氧")
        titles.add("体重")
        titles.add("饮食运动")
        titles.add("胎动")

        binding.emptyViewLayout.linear.visibility = View.GONE
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            // Each call creates a new fragment, except position 1, which reuses sugarFragment.
            override fun getItem(position: Int): Fragment {

                return when (position) {


                    0 -> {
                        FetalheartRateReportFragment()
                    }
                    1 -> {
                        sugarFragment
                    }
                    2 -> {
                        DyBloodSugarFragment()
                    }
                    3 -> {
                        BloodpressureHistoryFragment()
                    }
                    4 -> {
                        WebViewFragment().apply {

                            val bun = Bundle()
                            bun.putParcelable(
                                "params",
                                NavigateBean(
                                    Constant.H5Path.getFullPathParams("/#/oxygenBloodRecord?clientFlag=1"),
                                    true
                                )
                            )
                            arguments = bun
                        }
                    }
                    5 -> {
                        WebViewFragment().apply {
                            val bun = Bundle()
                            // The weight page URL gets three query values: the host, the token
                            // with a "Bearer " prefix, and the user id.
                            var httpUtil =
                                HttpUriUtils.parse(Constant.getFullPath("#/weightPage"))
                                    .apply {
                                        this.putQuery("url", BaseApplication.instance.netHost)
                                        this.putQuery("token", "Bearer ${AccountHelper.token}")
                                        this.putQuery("userId", AccountHelper.userId)
                                    }
                            bun.putParcelable("params", NavigateBean(httpUtil.urlString, true))
                            arguments = bun
                        }
                    }
                    6 -> {
                        DietExerciseFragment()
                    }
                    7 -> {
                        FetalMovementHistoryListFragment()
                    }


                    else -> {
                        FetalheartRateReportFragment()
                    }
                }
            }
        }
        // ViewPager treats a limit below 1 as 1, so neighbouring pages are still created.
        binding.viewPager.offscreenPageLimit = 0
        // Bound after the adapter is set so the tab strip can read the page count and titles.
        binding.slidingTabLayout.setViewPager(binding.viewPager)

        val date = intent.getStringExtra("date").orEmpty()
        // Defaults to 0, the fetal heart page, when no tab extra is given.
        val tab = intent.getIntExtra("tab", 0)

        binding.viewPager.currentItem = tab
        // A non-empty date wins over tab. For example, startSugar sets only date, so the pager
        // moves from 0 to 1.
        if (date.length > 0) {
            binding.viewPager.currentItem = 1
            sugarFragment.setSwitchTab(date)
        }

    }

    /**
     * Although it is declared below initDataVB, this initializer runs during construction, so the
     * list exists before the titles are added.
     */
    private val titles = ArrayList<String>()


    /**
     * Builds a JournalFragment whose arguments carry businessId under the "businessId" key.
     */
    fun getJournalFragment(businessId: Int): JournalFragment {

        return JournalFragment().apply {
            var bundle = Bundle()
            bundle.putInt("businessId", businessId)
            arguments = bundle
        }
    }

}
