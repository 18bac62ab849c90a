/*
 * Shows a paged list of FAQ questions under a header view and opens a detail screen with the
 * tapped question and answer. initDataVB asks the view model for the first page and registers a
 * load-more listener that asks for the next page through the same call, with true added. Each
 * non-null list that the view model publishes in getFaqListData is appended to the adapter.
 */
package com.daltalix.fhrinstruments.main.vaccinplan

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanIsussesBinding
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanIsussesHeadBinding
import com.daltalix.fhrinstruments.databinding.ActivityVaccinPlanIsussesItemBinding
import com.daltalix.fhrinstruments.main.vaccinplan.bean.IsussesListResult

class VaccinPlanIssusesActivity :
    BaseNewVMActivity<ActivityVaccinPlanIsussesBinding, VaccinPlanViewModel>(
        ActivityVaccinPlanIsussesBinding::inflate
    ) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VaccinPlanIssusesActivity::class.java))
        }
    }

    /**
     * Assigned in initViewVB; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var headBinding: ActivityVaccinPlanIsussesHeadBinding

    override fun viewModelClass(): Class<VaccinPlanViewModel> = VaccinPlanViewModel::class.java

    /**
     * Created on first access and shared by the view setup, the paging calls and the observer, so
     * all of them work on the same list.
     */
    val mAdapter: IsussesAdapter by lazy {
        IsussesAdapter()
    }

    override fun ActivityVaccinPlanIsussesBinding.initViewVB() {
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // The status bar is made translucent, so the root is padded by the status bar height to
        // keep the content below it.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        RvUtils.with(this@VaccinPlanIssusesActivity).adapter(mAdapter).into(recyclerView)
        headBinding = ActivityVaccinPlanIsussesHeadBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(headBinding.root)
        llLeftImg1.setOnClickListener { this@VaccinPlanIssusesActivity.onBackPressed() }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            VaccinPlanIssusesDetailActivity.start(this@VaccinPlanIssusesActivity, item.question, item.answer)
        }
    }

    override fun ActivityVaccinPlanIsussesBinding.initDataVB() {
        mViewModel.getMediaForApp(mAdapter.loadMoreModule)
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getMediaForApp(mAdapter.loadMoreModule, true)
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.getFaqListData.observe(this) {
            if (it != null) {
                // Rows are appended and never replaced, so the list grows by one page with each
                // emission; null emissions are ignored.
                mAdapter.addData(it.toMutableList())
            }
        }
    }

    /**
     * Each row shows only the question; the answer reaches the detail screen through the item
     * click handler.
     */
    class IsussesAdapter :
        BaseQuickAdapter<IsussesListResult, BaseViewHolder>(R.layout.activity_vaccin_plan_isusses_item),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: IsussesListResult) {
            val binding = ActivityVaccinPlanIsussesItemBinding.bind(holder.itemView)
            binding.tvTitle.text = item.question.orEmpty()
        }
    }
}
