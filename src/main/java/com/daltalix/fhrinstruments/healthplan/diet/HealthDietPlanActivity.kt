/*
 * Shows this week's diet plan with one tab per day from Monday to Sunday, preselecting today.
 * Selecting a tab asks the view model for that day's data, using the date in dateStrings and the
 * order and session ids from the intent. listData then replaces the adapter contents. Row buttons
 * act only on today's tab: marking a meal eaten calls saveDietStatus, and saveSuccess, which
 * carries the row index, shows SaveFoodDialog and sets that row's completion flag.
 */
package com.daltalix.fhrinstruments.healthplan.diet

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.format
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityHealthDietPlanLayoutBinding
import com.daltalix.fhrinstruments.databinding.TabItemHealthPlanDetailBinding
import com.daltalix.fhrinstruments.healthplan.detail.DietPlanDetailActivity
import com.daltalix.fhrinstruments.healthplan.detail.DishesDetailActivity
import com.daltalix.fhrinstruments.homehealth.dietexercise.AddDietActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class HealthDietPlanActivity :
    BaseVMActivity<ActivityHealthDietPlanLayoutBinding, HealthDietPlanViewModel>(ActivityHealthDietPlanLayoutBinding::inflate) {
    companion object {

        private const val TAG = "HealthDietPlanActivity"
        /**
         * Tab labels for indexes 0 to 6, with Monday first, matching the index scheme in
         * initTabLayout.
         */
        private val weekString =
            arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

        /**
         * Both extras may be null and are passed unchanged to every getData call; a null context
         * starts nothing.
         */
        @JvmStatic
        fun start(context: Context?, orderId: String? = null, sessionId: String? = null) {
            context?.startActivity(
                Intent(context, HealthDietPlanActivity::class.java)
                    .putExtra("orderId", orderId)
                    .putExtra("sessionId", sessionId)
            )
        }

    }

    override fun userBaseLayout(): Boolean {
        return false
    }
    private var orderId: String? = null

    private var sessionId: String? = null
    /**
     * Today's tab index, from 0 for Monday to 6 for Sunday.
     */
    private var todayTabIndex = 0
    private val mAdapter = DietPlanAdapter()
    /**
     * Maps each tab index to its date as yyyy-MM-dd, filled once in initTabLayout.
     */
    private val dateStrings = SparseArray<String>()
    /**
     * The selected tab's index, set in onTabSelected and read by btn_look.
     */
    private var position = 0
    override fun viewModelClass(): Class<HealthDietPlanViewModel> {
        return HealthDietPlanViewModel::class.java
    }

    override fun initData() {
        StatusBarUtils.setTranslucentBar(window)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        StatusBarUtils.setImageViewFitStatusBar(binding.tvBg)
        orderId = intent.getStringExtra("orderId")
        sessionId = intent.getStringExtra("sessionId")
        binding.ivBack.setOnClickListener { finish() }
        // Adding today's tab as selected fires the listener registered inside, which starts the
        // first data load.
        initTabLayout()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            DietItemDecoration(
                10.toPx(),
                10.toPx(),
                40.toPx()
            )
        )
        binding.recyclerView.adapter = mAdapter
        // Child clicks are ignored unless today's tab is selected, so other days' meals cannot be
        // marked or added to.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (todayTabIndex != binding.tabLayout.getSelectedTabPosition()) {
                return@setOnItemChildClickListener
            }
            val bean = mAdapter.data[i]
            when (view.id) {
                R.id.btn_eat -> {
                    // A missing recipe counts as flag 0, so only a flag of exactly 1 skips the
                    // save. The row index is passed along so that saveSuccess can update that row.
                    if (bean.recipe?.completeFalg ?: 0 != 1) {
                        mViewModel.saveDietStatus(bean.recipe, i)
                    }
                }

                R.id.tv_other -> {
                    AddDietActivity.start(
                        this,
                        bean.mealCode,
                        Calendar.getInstance().time.format("yyyy-MM-dd")
                    )
                }

                R.id.btn_look -> {
                    // Here position is the selected tab index held in the field, not the row
                    // index.
                    DietPlanDetailActivity.start(
                        this,
                        mViewModel.getDietData(position)
                    )
                }
            }
        }
        // Only rows of type 1 open dish details. This lambda's position is the row index and
        // shadows the field.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            if (item.type == 1) {
                DishesDetailActivity.start(this, item.recipe)
            }
        }
    }


    override fun observe() {
        super.observe()
        mViewModel.listData.observe(this) {
            mAdapter.setNewInstance(it.toMutableList())
        }
        mViewModel.saveSuccess.observe(this) {
            it?.let {
                showEatDialog()
                // The emitted row index is used to set the flag in place and redraw only that row,
                // with no reload. An out-of-range index changes nothing.
                mAdapter.getItemOrNull(it)?.apply {
                    recipe?.run {
                        completeFalg = 1
                        mAdapter.notifyItemChanged(it)
                    }
                }
            }
        }
    }


    /**
     * 初始化日期TabLayout
     */
    private fun initTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                position = tab?.position ?: 0
                mViewModel.getData(position, dateStrings.get(position), orderId, sessionId)
                // The adapter is put in today mode only on today's tab.
                mAdapter.isToday(position == todayTabIndex)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        LogCommon.e(TAG, "initTabLayout: " + calendar[Calendar.DAY_OF_MONTH])
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0 through
        // Saturday=5 and Sunday=-1, which is remapped to 6. For example, Wednesday is 4, giving
        // index 2.
        var index = calendar[Calendar.DAY_OF_WEEK] - 2
        if (index == -1) {
            index = 6
        }
        todayTabIndex = index
        // Steps back to this week's Monday, so Wednesday the 15th with index 2 lands on Monday the
        // 13th.
        calendar.add(Calendar.DAY_OF_YEAR, -index)
        LogCommon.e(TAG, "initTabLayout2: " + calendar[Calendar.DAY_OF_MONTH])
        // 0-6 周一-》周日
        for (i in 0..6) {
            // The first pass stays on Monday and each later pass moves one day on, giving Monday
            // to Sunday across month or year ends.
            calendar.add(Calendar.DAY_OF_YEAR, if (i == 0) 0 else 1)
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            LogCommon.e(TAG, "initTabLayout3: $dayOfMonth")
            dateStrings.put(i, format.format(calendar.time))
            val tabViewBinding =
                TabItemHealthPlanDetailBinding.inflate(
                    layoutInflater, binding.tabLayout, false
                )
            tabViewBinding.tvDay.text = dayOfMonth.toString()
            tabViewBinding.tvWeekday.text = weekString[i]
            val tab = binding.tabLayout.newTab()
            tab.customView = tabViewBinding.root
            // Only the tab whose index equals today's is selected as it is added.
            binding.tabLayout.addTab(tab, index == i)
        }

    }

    private fun showEatDialog() {
        SaveFoodDialog().show(supportFragmentManager, "SaveFoodDialog")
    }
}
