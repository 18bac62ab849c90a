/*
 * Shows one diet plan's detail as a sectioned list and prepares the status bar, the list and the
 * back button before any data arrives. The screen starts from either a passed DietPlanEntity or a
 * scheme id; when an entity is present it is merged into the view model, and a present id asks the
 * view model for the energy analysis. Each emission of dietDetailData first tells the item
 * decoration which positions sit just before title rows, then replaces the adapter's whole list,
 * so spacing and rows stay in step.
 */
package com.daltalix.fhrinstruments.healthplan.detail

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.PositionItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.databinding.ActivityDietPlanDetailLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.DietPlanEntity

class DietPlanDetailActivity : BaseVMActivity<ActivityDietPlanDetailLayoutBinding, DietPlanDetailViewModel>(ActivityDietPlanDetailLayoutBinding::inflate) {

    var diningSchemeId: String? = null

    private val mAdapter = DietPlanDetailAdapter()


    /**
     * Sizes are converted with toPx; which positions get the special spacing is set later through
     * setPosition in observe.
     */
    private val itemDecoration = PositionItemDecoration(
        10.toPx(),
        space1 = 10.toPx(),
        space2 = 30.toPx()
    )

    override fun viewModelClass(): Class<DietPlanDetailViewModel> {
        return DietPlanDetailViewModel::class.java
    }

    override fun userBaseLayout(): Boolean {
        return false
    }

    override fun initData() {
        StatusBarUtils.setTranslucentBar(window)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        StatusBarUtils.setImageViewFitStatusBar(binding.ivBg)

        RvUtils.with(this)
            .itemDecoration(itemDecoration)
            .adapter(mAdapter)
            .into(binding.recyclerView)
        // These fixed indices are read by the adapter only while it binds type 3 rows.
        mAdapter.setTitleList(listOf(1, 8, 15))
        binding.ivBack.setOnClickListener {
            finish()
        }
        diningSchemeId = intent.getStringExtra("diningSchemeId")
        // Both extras are read on every launch, but each companion launcher puts only one of them,
        // so normally just one branch below runs.
        val dietData = intent.getParcelableExtra<DietPlanEntity>("dietData")
        if (dietData != null) {
            mViewModel.mergeData(dietData)
        }

        //请求详情接口
        diningSchemeId?.let {
            mViewModel.getDiningSchemeEnergyAnalysis(it)
        }

    }

    override fun observe() {
        super.observe()
        mViewModel.dietDetailData.observe(this) {
            // 记录每个标题项前一项的位置
            val positionList =
                it?.mapIndexedNotNull { index, item ->
                    if (item.type == 1 && index > 0) index - 1 else null
                }
            itemDecoration.setPosition(positionList)
            // Null data clears the list with an empty mutable list instead of keeping old rows.
            mAdapter.setNewInstance(it?.toMutableList() ?: mutableListOf())
        }

    }

    companion object {

        @JvmStatic
        fun start(context: Context?, dietData: DietPlanEntity? = null) {
            context?.startActivity(Intent(context, DietPlanDetailActivity::class.java)
                .putExtra("dietData", dietData)
            )
        }
        @JvmStatic
        fun startActivity(context: Context?, diningSchemeId: String? = null) {
            context?.startActivity(Intent(context, DietPlanDetailActivity::class.java)
                .putExtra("diningSchemeId", diningSchemeId)
            )
        }
    }
}
