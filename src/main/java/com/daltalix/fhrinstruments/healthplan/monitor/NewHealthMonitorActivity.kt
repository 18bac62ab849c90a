/*
 * Shows a health monitoring plan for one entry of a HealthMonitorBean list passed in the intent,
 * with one tab per entry when there is more than one. initData reads the extras and styles the two
 * tables. setSelect then copies type, orderId and sessionId from the entry at currentPosition and
 * asks HealthPlanViewModel for the plan detail. The observed monitorData fills the name, time and
 * description texts. Choosing another tab updates currentPosition and runs setSelect again, and
 * the save button opens a measuring screen picked by the selected entry's type.
 */
package com.daltalix.fhrinstruments.healthplan.monitor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.aleyn.router.LRouter
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.google.android.material.tabs.TabLayout
import com.daltalix.common.R
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.spToPx
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.databinding.ActivityNewHealthMonitorLayoutBinding
import com.daltalix.fhrinstruments.fhr.activity.FhrHomeActivity
import com.daltalix.fhrinstruments.healthplan.HealthPlanViewModel
import com.daltalix.fhrinstruments.healthplan.bean.HealthMonitorBean
import com.daltalix.fhrinstruments.healthplan.bean.MonitorTemplateEntity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHomeActivity

@Deprecated("废弃")
class NewHealthMonitorActivity :
    BaseVMActivity<ActivityNewHealthMonitorLayoutBinding, HealthPlanViewModel>(ActivityNewHealthMonitorLayoutBinding::inflate) {

    /**
     * Bean from the "hmb" extra. When the extra is missing it stays null, no tabs are built, and
     * the view model gets null arguments.
     */
    private var hmb: HealthMonitorBean? = null
    /**
     * Index into hmb.list of the shown entry, shared by setSelect, tab selection and
     * goAddMonitorActivity, which all index the list with it.
     */
    private var currentPosition = 0

    /**
     * Starts at 1 and is overwritten by setSelect with the selected entry's type, which may be
     * null.
     */
    private var type: Int? = 1
    private var orderId: String? = null
    private var sessionId: String? = null

    override fun viewModelClass(): Class<HealthPlanViewModel> {
        return HealthPlanViewModel::class.java
    }

    override fun initData() {
        setTopTitle("监测方案")
        hmb = intent.getParcelableExtra("hmb")
        currentPosition = intent.getIntExtra("currentPosition", 0)

        // Both tables are configured before setSelect assigns type, so both read its initial value
        // of 1.
        initTableView()
        initTargetTable()
        setSelect()
        setTabs()
        binding.btnSave.setOnClickListener(this)
    }

    private fun setSelect() {
        val bean = hmb?.list
        // With no bean or no list the entry is null, so type, orderId and sessionId all become
        // null and the label icon is cleared.
        val monitorBean = if (hmb == null || bean == null) {
            null
        } else {
            bean[currentPosition]
        }
        type = monitorBean?.type
        orderId = monitorBean?.orderId
        sessionId = monitorBean?.sessionId
        // The detail comes back through monitorData, which observe passes to setData.
        mViewModel.getNewPlanDetail(type, orderId, sessionId)
        binding.ivLabel1.apply {
            // Types 1 to 4 match the blood sugar, blood pressure, weight and fetal heart cases
            // routed in goAddMonitorActivity. Any other value, null included, clears the image
            // with resource 0.
            when (type) {
                1 -> setImageResource(R.mipmap.icon_label_xuetang)
                2 -> setImageResource(R.mipmap.icon_label_xueya)
                3 -> setImageResource(R.mipmap.icon_label_tizhong)
                4 -> setImageResource(R.mipmap.icon_label_taixin)
                else -> setImageResource(0)
            }
        }
    }

    private fun setTabs() {
        // Cleared first so the tabs are rebuilt from hmb.list alone.
        binding.tabLayout.removeAllTabs()
        var tabCount = 0
        hmb?.list?.forEach { item ->
            tabCount++
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(item.name))
            // After 500 ms the tab at currentPosition is selected, which reaches the listener
            // below. Any exception from that select is swallowed.
            binding.tabLayout.postDelayed({
                try {
                    binding.tabLayout.getTabAt(currentPosition)?.select()
                } catch (e: java.lang.Exception) {
                }
            }, 500)

            binding.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position = tab?.position ?: 0
                    // The guard skips reloading when the already shown position is selected again.
                    // For example, with currentPosition 2, the delayed select of tab 2 compares 2
                    // with 2 and requests nothing.
                    if (position != currentPosition) {
                        currentPosition = position
                        setSelect()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
        // With one entry or none there is nothing to switch between, so the tab bar is hidden.
        if (tabCount > 1) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.monitorData.observe(this) {
            setData(it)

        }
    }

    private fun setData(it: MonitorTemplateEntity?) {
        // A null entity or null fields show empty strings instead of leaving the previous entry's
        // text.
        binding.tvLabel1.text = it?.name ?: ""
        binding.tvLabelTime1.text = it?.createTime ?: ""
        binding.tvDescription.text = it?.monitorConfig?.monitorDes ?: ""
    }

    private fun initTableView() {
        val config = binding.tabView.config
        config.minTableWidth = 336.toPx()
        config.isShowYSequence = false
        config.isShowXSequence = false
        config.isShowTableTitle = false
        config.columnTitleStyle = FontStyle().setTextSize(11.spToPx()).setTextColor(getCol(R.color.color_888485))
        config.columnTitleHorizontalPadding = 0
        // The header gets 15 dp vertical padding only when type is not 1.
        config.columnTitleVerticalPadding = if (type != 1) 15.toPx() else 0
        config.verticalPadding = 0
        config.horizontalPadding = 0
        config.contentStyle = FontStyle().setTextSize(11.spToPx()).setTextColor(getCol(R.color.color_888485))
        config.columnTitleBackground = BaseBackgroundFormat(getCol(R.color.color_FCFBFB))
        config.contentCellBackgroundFormat = object : BaseCellBackgroundFormat<CellInfo<*>>() {
            override fun getBackGroundColor(t: CellInfo<*>?): Int {
                if (t == null) return 0
                // A cell whose value is the string "1" gets the pink highlight before striping is
                // checked. Other cells on odd rows (1, 3, 5) get the light stripe, and even rows
                // return 0.
                if (t.value == "1") {
                    return Color.parseColor("#FFEEF2")
                }
                if (t.row % 2 == 1) {
                    return getCol(R.color.color_FCFBFB)
                }
                return 0
            }
        }
        binding.tabView.setCanVerticalScroll(false)
    }

    private fun initTargetTable() {
        // For type 4 the whole target group is hidden and its table is left unstyled.
        if (type == 4) {
            binding.groupTarget.visibility = View.GONE
            return
        }
        val config = binding.targetTabView.config
        config.minTableWidth = 336.toPx()
        config.isShowYSequence = false
        config.isShowXSequence = false
        config.isShowTableTitle = false
        config.columnTitleStyle = FontStyle().setTextSize(13.spToPx()).setTextColor(getCol(R.color.color_888485))
        config.columnTitleHorizontalPadding = 0
        // Unlike the first table, header and content cells here both get 15 dp vertical padding
        // and 13 sp text.
        config.columnTitleVerticalPadding = 15.toPx()
        config.verticalPadding = 15.toPx()
        config.horizontalPadding = 0
        config.contentStyle = FontStyle().setTextSize(13.spToPx()).setTextColor(getCol(R.color.textback))
        config.columnTitleBackground = BaseBackgroundFormat(getCol(R.color.color_FCFBFB))
        config.contentCellBackgroundFormat = object : BaseCellBackgroundFormat<CellInfo<*>>() {
            override fun getBackGroundColor(t: CellInfo<*>?): Int {
                if (t == null) return 0
                if (t.row % 2 == 1) {
                    return getCol(R.color.color_FCFBFB)
                }
                return 0
            }
        }
        binding.targetTabView.setCanVerticalScroll(false)
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The app module's R is used here because R in this file refers to
            // com.daltalix.common.R.
            com.daltalix.fhrinstruments.R.id.btn_save ->
                goAddMonitorActivity()
        }
    }

    private fun goAddMonitorActivity() {
        val currentBean = hmb?.list?.get(currentPosition)
        // Each branch checks type for null before comparing. A type outside 1 to 4, or a missing
        // bean or list, opens nothing.
        if (currentBean?.type != null && currentBean.type == 1) {
            //血糖
            LRouter.build("/blood_sugar/main").navigation(this)
        } else if (currentBean?.type != null && currentBean.type == 2) {
            //血压
            LRouter.build("/blood_pressure/main").navigation(this)
        } else if (currentBean?.type != null && currentBean.type == 3) {
            //体重
            WeightHomeActivity.start(this)
        } else if (currentBean?.type != null && currentBean.type == 4) {
            //胎心
            FhrHomeActivity.start(this)
        }
    }

    companion object {

        const val COLUMN_ID_MORNING = 16
        const val COLUMN_ID_NIGHT = 18
        const val COLUMN_ID_MIDDLE = 17
        const val COLUMN_ID_WEEK = 20

        /**
         * The extra keys here must match the ones initData reads. A null context starts nothing.
         */
        @JvmStatic
        fun start(context: Context?, hmb: HealthMonitorBean, currentPosition: Int) {
            context?.startActivity(
                Intent(context, NewHealthMonitorActivity::class.java)
                    .putExtra("hmb", hmb)
                    .putExtra("currentPosition", currentPosition)
            )
        }
    }
}
