/*
 * Shows health reports in a ViewPager2 with one tab per report type, and each page is a
 * RecyclerView backed by a per-type HealthReportAdapter. initData builds the pages and tabs,
 * requests each shown type's list and asks whether the month and check-up tabs apply. observe
 * feeds every type's LiveData into its adapter and adds the optional tabs when the answers arrive.
 * Tapping a row opens its report in WebActivity.
 */
package com.daltalix.fhrinstruments.healthplan.report

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.web.WebActivity
import com.daltalix.fhrinstruments.databinding.ActivityHealthReportLayoutBinding
import com.daltalix.fhrinstruments.healthplan.report.HealthReportViewModel.Companion.TYPE_CHECK_UP
import com.daltalix.fhrinstruments.healthplan.report.HealthReportViewModel.Companion.TYPE_MDT
import com.daltalix.fhrinstruments.healthplan.report.HealthReportViewModel.Companion.TYPE_MONTH
import com.daltalix.fhrinstruments.healthplan.report.HealthReportViewModel.Companion.TYPE_WEEK
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.common.utils.HttpUriUtils
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 健康报告：周报、月报、体检报告、多学科报告，一类一页
 */
class HealthReportActivity :
    BaseVMActivity<ActivityHealthReportLayoutBinding, HealthReportViewModel>(ActivityHealthReportLayoutBinding::inflate) {

    /**
     * The report types shown as tabs. The month and check-up tabs join only when the server says
     * they have content.
     */
    private val types = mutableListOf(TYPE_WEEK, TYPE_MDT)
    /**
     * One adapter per type means a list that arrives before its page exists fills the same adapter
     * the page attaches later.
     */
    private val adapters = mutableMapOf<Int, HealthReportAdapter>()

    override fun viewModelClass(): Class<HealthReportViewModel> = HealthReportViewModel::class.java

    override fun initData() {
        setTopTitle("健康报告")
        binding.viewPager2.adapter = PageAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = when (types[position]) {
                TYPE_WEEK -> "周报"
                TYPE_MONTH -> "月报"
                TYPE_CHECK_UP -> "体检报告"
                else -> "多学科报告"
            }
        }.attach()
        // Only the week and MDT lists are requested here; month and check-up lists are requested
        // in addType once their tabs exist.
        types.forEach { mViewModel.getReportList(it) }
        mViewModel.getIsShowMonthPage()
        mViewModel.getReportDisplayTable()
    }

    override fun observe() {
        super.observe()
        // All four types are observed up front, including those not yet shown as tabs, so their
        // lists land in the cached adapters whenever they arrive.
        listOf(TYPE_WEEK, TYPE_MONTH, TYPE_CHECK_UP, TYPE_MDT).forEach { type ->
            mViewModel.getLiveData(type).observe(this) {
                adapterOf(type).setNewInstance(it?.toMutableList())
            }
        }
        // Only an explicit true adds the month tab; false or null leaves the tabs as they are.
        mViewModel.isShowMonthPage.observe(this) { if (it == true) addType(TYPE_MONTH) }
        // A value of 1 shows the check-up reports.
        mViewModel.isShowCheckUpBean.observe(this) { if (it == 1) addType(TYPE_CHECK_UP) }
    }

    private fun addType(type: Int) {
        if (types.contains(type)) return
        // Inserting before the last entry keeps MDT at the end: [WEEK, MDT] becomes [WEEK, MONTH,
        // MDT], and the month and check-up tabs take their order from which answer arrives first.
        types.add(types.size - 1, type)
        // A full refresh rebuilds the pages, and the attached TabLayoutMediator re-reads the tab
        // titles.
        binding.viewPager2.adapter?.notifyDataSetChanged()
        mViewModel.getReportList(type)
    }

    private fun adapterOf(type: Int): HealthReportAdapter = adapters.getOrPut(type) {
        HealthReportAdapter().apply {
            // getItemOrNull skips a position that is no longer in the list.
            setOnItemClickListener { _, _, position -> getItemOrNull(position)?.let { openReport(type, it.id) } }
        }
    }

    /**
     * Opens a report's H5 page; the weekly, monthly and MDT reports have one.
     */
    private fun openReport(type: Int, reportId: String?) {
        // Rows without an id open nothing.
        if (reportId.isNullOrEmpty()) return
        val path = when (type) {
            TYPE_WEEK -> Constant.H5Path.HOME_WEEK_REPORT
            TYPE_MONTH -> Constant.H5Path.HOME_HEALTH_REPORT
            TYPE_MDT -> Constant.H5Path.MULTIPLE_SUBJECT_REPORT
            else -> return
        }
        // The URL is the H5 host plus the type's path with reportId added as a query parameter,
        // passed through JumpUtils.getWebUrl before WebActivity starts.
        val uri = HttpUriUtils.parse(BaseApplication.instance.h5NetHost + path)
        uri.putQuery("reportId", reportId)
        WebActivity.start(this, JumpUtils.getWebUrl(uri.urlString))
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = types.size

        /**
         * The report type doubles as the view type, so onCreateViewHolder knows which adapter the
         * page gets, and a holder is reused only for a page of the same type.
         */
        override fun getItemViewType(position: Int): Int = types[position]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val list = RecyclerView(parent.context).apply {
                // ViewPager2 requires every page to match its parent in both directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
                adapter = adapterOf(viewType)
            }
            return object : RecyclerView.ViewHolder(list) {}
        }

        /**
         * There is nothing to bind, because a page's adapter is fixed by its view type when it is
         * created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, HealthReportActivity::class.java))
        }
    }
}
