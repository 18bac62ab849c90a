/*
 * Shows check reports as tabs with pages: the activity is started with an id extra, asks
 * CheckViewModel for a list of rounds, then builds one tab and one ViewPager2 page per round. Each
 * page is a RecyclerView with its own CheckItemAdapter, filled lazily. getCheckDetail is requested
 * with the page position only while that page's adapter is empty, and checkReportData answers with
 * a pair of position and items that is written back into the matching page. Tab selection and page
 * changes both set currentPosition and move each other, keeping the tab row and pager in step.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.TypeItemDecoration
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.databinding.ActivityTabTopRecyclerLayoutReportBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanEntity

/**
 * 产检档案
 */
class CheckReportActivity :
    BaseNewVMPregnancyActivity<ActivityTabTopRecyclerLayoutReportBinding, CheckViewModel>(
        ActivityTabTopRecyclerLayoutReportBinding::inflate
    ) {

    companion object {
        @JvmStatic
        fun start(context: Context?, id: String?) {
            val intent = Intent(context, CheckReportActivity::class.java)
            intent.putExtra("id", id)
            context?.startActivity(intent)
        }
    }

    /**
     * Round id from the launching intent. setTitleTab selects the tab whose entity id equals it.
     */
    var id: String? = null

    /**
     * Index of the selected tab and page, shared by the page callback, the tab listener and the
     * delayed reselect.
     */
    private var currentPosition = 0
    private val pageAdapter = MyPageAdapter()

    /**
     * One page of the pager: the round it shows plus its own item adapter, so each page keeps its
     * loaded items when it is rebound.
     */
    private data class PageItem(
        var titleItem: CheckPlanEntity,
        var adapter: CheckItemAdapter = CheckItemAdapter()
    )

    private class MyPageAdapter :
        BaseQuickAdapter<PageItem, BaseViewHolder>(com.daltalix.common.R.layout.recycler_view_layout) {
        // Binds a page by using its itemView as the RecyclerView. Decoration is requested only
        // when the view has none, so rebinding after notifyItemChanged does not stack decorations.
        override fun convert(holder: BaseViewHolder, item: PageItem) {
            val recyclerView = holder.itemView as RecyclerView
            val rvUtils = RvUtils.with(context)
            if (recyclerView.itemDecorationCount == 0) {
                rvUtils.itemDecoration(
                    TypeItemDecoration(
                        10.toPx(),
                        intArrayOf(0),
                        10.toPx(),
                        30.toPx()
                    )
                )
            }
            rvUtils.adapter(item.adapter)
                .into(recyclerView)
        }

    }

    fun initData22() {
        binding.emptyViewLayout.emptyViewTitle.text = "暂无产检报告单"
        setTopTitle("产检报告")
        setToptitleBack(-1)
        binding.viewPager.adapter = pageAdapter
        id = intent.getStringExtra("id")
        // On each page change the matching tab is selected. If that page has no items yet, its
        // details are requested with the page position so the reply can be routed back to it.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                binding?.tabLayout?.getTabAt(currentPosition)?.select()
                pageAdapter.data.getOrNull(position)?.let {
                    if (it.adapter.data.isEmpty()) {
                        mViewModel.getCheckDetail(
                            it.titleItem.id,
                            it.titleItem.hospitalRoundId,
                            position = position,
                            isReport = true
                        )
                    }
                }
            }
        })
        setAdapterEmpty(pageAdapter)
    }

    override fun ActivityTabTopRecyclerLayoutReportBinding.initViewVB() {
        initData22()
    }

    override fun ActivityTabTopRecyclerLayoutReportBinding.initDataVB() {
        // Loads the round list only when no pages exist, so a repeated call does not rebuild the
        // pager.
        if (pageAdapter.data.size == 0) {
            mViewModel.getCheckList("4,5", checkReport = true)
        }
    }

    override fun observe() {
        super.observe()
        // A null result or one with no rounds shows the empty view. Otherwise the tabs are built
        // before the pages.
        mViewModel.checkPlanData.observe(this) {
            if (it == null) {
                binding.emptyViewLayout.linear.visibility = View.VISIBLE
            } else {
                binding.emptyViewLayout.linear.visibility = View.GONE
                if (it.rounds.isNullOrEmpty()) {
                    binding.emptyViewLayout.linear.visibility = View.VISIBLE
                } else {
                    setTitleTab(it.rounds?.toMutableList())
                    setTitleData(it.rounds?.toMutableList())
                }
            }
        }
        mViewModel.checkReportData.observe(this) {
            // first is the page position sent with getCheckDetail and second is the item list. A
            // null list clears the page, and a position with no page is ignored.
            pageAdapter.data.getOrNull(it.first)
                ?.let { item ->
                    item.adapter.setNewInstance(it.second?.toMutableList() ?: mutableListOf())
                    pageAdapter.notifyItemChanged(it.first)
                }
        }
    }

    private fun setTitleData(summary: MutableList<CheckPlanEntity>?) {
        binding.tabLayout.setGone(summary.isNullOrEmpty())
        // Each round becomes a new PageItem with a fresh empty adapter, so items loaded earlier
        // are dropped.
        pageAdapter.setNewInstance(summary?.map { PageItem(it) }?.toMutableList() ?: mutableListOf())
        if (pageAdapter.data.isNotEmpty()) {
            // Moves to page 0 and requests its details if it is empty, so the first page is filled
            // without waiting for a page change.
            binding.viewPager.setCurrentItem(0)
            pageAdapter.data.getOrNull(0)?.let {
                if (it.adapter.data.isEmpty()) {
                    mViewModel.getCheckDetail(
                        it.titleItem.id,
                        it.titleItem.hospitalRoundId,
                        position = 0,
                        isReport = true
                    )
                }
            }
        }
    }

    private fun setTitleTab(summary: MutableList<CheckPlanEntity>?) {
        binding.tabLayout.setGone(summary.isNullOrEmpty())
        binding.tabLayout.removeAllTabs()
        summary?.forEachIndexed { index, item ->
            Log.e("CheckReportActivity", "setTitleTab" + item.id)
            // For example, with rounds whose ids are a, b, c and id equal to b, currentPosition
            // becomes 1, and the delayed reselect then selects tab 1.
            if (item.id == id) {
                currentPosition = index
                binding.viewPager.setCurrentItem(currentPosition)
            }
            // Tab text has two lines. The first holds the round name (1 when null), with a marker
            // when type is 2, at font size 16. The second holds the week range.
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(
                    SpanUtils().appendLine(
                        "第${item.name ?: 1}次" + if (item.type == 2) "(复检)" else ""
                    ).setFontSize(16, true)
                        .append("孕${item.beginWeek}~孕${item.endWeek}周")
                        .create()
                )
            )
            // select the current tab again once the tabs have been laid out
            binding.tabLayout.postDelayed({
                try {
                    binding?.tabLayout?.getTabAt(currentPosition)?.select()
                } catch (e: Exception) {

                }
            }, 500)
            binding.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab maps to position 0.
                    currentPosition = tab?.position ?: 0
                    binding.viewPager.setCurrentItem(currentPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }

    override fun viewModelClass(): Class<CheckViewModel> {
        return CheckViewModel::class.java
    }
}
