/*
 * Shows one health monitoring plan. The plan kind comes from the "type" extra, and orderId and
 * sessionId travel with it to identify the plan. initData reads all three extras first, because
 * the label icon and both table setups branch on type. It then asks HealthPlanViewModel for the
 * plan detail. When monitorData emits, observe passes the result to setData, which fills the name,
 * time and description labels. The two tables are styled locally: the period table highlights
 * cells valued "1", and the target table is hidden entirely for type 4.
 */
package com.daltalix.fhrinstruments.healthplan.monitor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.spToPx
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.databinding.ActivityHealthMonitorLayoutBinding
import com.daltalix.fhrinstruments.healthplan.HealthPlanViewModel
import com.daltalix.fhrinstruments.healthplan.bean.MonitorTemplateEntity

/**
 * 方案配置设置
 */
@Deprecated("废弃")
class HealthMonitorActivity : BaseVMActivity<ActivityHealthMonitorLayoutBinding, HealthPlanViewModel>(ActivityHealthMonitorLayoutBinding::inflate) {
    /**
     * Defaults to 1 and is overwritten from the intent before any table setup reads it.
     */
    private var type = 1 //类型（1：血糖监测方案、2：血压监测方案3：体重监测方案、4：胎心监测方案）
    private var orderId: String? = null
    private var sessionId: String? = null

    override fun viewModelClass(): Class<HealthPlanViewModel> {
        return HealthPlanViewModel::class.java
    }

    override fun initData() {
        setTopTitle("监测方案")

        // A missing extra yields 1, so the screen falls back to the blood-glucose layout.
        type = intent.getIntExtra("type", 1)
        orderId = intent.getStringExtra("orderId")
        sessionId = intent.getStringExtra("sessionId")

        // Types 1 to 4 pick their own label icon, and any other value passes resource id 0.
        binding.ivLabel1.setImageResource(when (type) {
            1 -> com.daltalix.common.R.mipmap.icon_label_xuetang
            2 -> com.daltalix.common.R.mipmap.icon_label_xueya
            3 -> com.daltalix.common.R.mipmap.icon_label_tizhong
            4 -> com.daltalix.common.R.mipmap.icon_label_taixin
            else -> 0
        })

        // Both tables are configured before the detail request, and the request passes the same
        // type that chose the icon.
        initTableView()
        initTargetTable()
        mViewModel.getPlanDetail(type, orderId, sessionId)
    }

    override fun observe() {
        super.observe()
        // Every emission, including null, goes straight to setData, so later results overwrite
        // earlier text.
        mViewModel.monitorData.observe(this) {
            setData(it)
        }
    }

    /**
     * 设置数据
     */
    private fun setData(entity: MonitorTemplateEntity?) {
        // A null entity or null field becomes an empty string, which clears any previous text
        // instead of keeping it.
        binding.tvLabel1.text = entity?.name ?: ""
        binding.tvLabelTime1.text = entity?.createTime ?: ""
        binding.tvDescription.text = entity?.monitorConfig?.monitorDes ?: ""
    }

    /**
     * 设置周期表格
     */
    private fun initTableView() {
        binding.tabView.config.apply {
            minTableWidth = 336.toPx()
            isShowYSequence = false
            isShowXSequence = false
            isShowTableTitle = false
            columnTitleStyle = FontStyle().setTextSize(11.spToPx()).setTextColor(getCol(com.daltalix.common.R.color.color_888485))
            columnTitleHorizontalPadding = 0
            // Only blood glucose (type 1) removes the column-title vertical padding, and other
            // types get 15.
            columnTitleVerticalPadding = if (type == 1)0 else 15.toPx()
            verticalPadding = 0
            horizontalPadding = 0
            contentStyle = FontStyle().setTextSize(11.spToPx()).setTextColor(getCol(com.daltalix.common.R.color.color_888485))
            columnTitleBackground = BaseBackgroundFormat(getCol(com.daltalix.common.R.color.color_FCFBFB))
            // A cell whose value is the string "1" is tinted pink whatever its row. Otherwise odd
            // rows get the light stripe, so a "0" cell in row 3 is striped and one in row 2 is
            // transparent.
            contentCellBackgroundFormat = object : BaseCellBackgroundFormat<CellInfo<*>?>() {
                override fun getBackGroundColor(t: CellInfo<*>?): Int {
                    if (t == null) return Color.TRANSPARENT

                    return if (t.value == "1") {
                        Color.parseColor("#FFEEF2")
                    } else {
                        if (t.row % 2 == 1)
                            getCol(com.daltalix.common.R.color.color_FCFBFB)
                        else Color.TRANSPARENT
                    }
                }
            }
        }
        // The table itself never scrolls vertically.
        binding.tabView.setCanVerticalScroll(false)
    }

    /**
     * 体重、血压、血糖才显示
     */
    private fun initTargetTable() {
        // Fetal heart rate (type 4) has no target table, so the group is hidden and no config is
        // applied.
        if (type == 4) {
            binding.groupTarget.visibility = View.GONE
            return
        }
        binding.targetTabView.config.apply {
            minTableWidth = 336.toPx()
            isShowYSequence = false
            isShowXSequence = false
            isShowTableTitle = false
            columnTitleStyle = FontStyle().setTextSize(13.spToPx()).setTextColor(getCol(com.daltalix.common.R.color.color_888485))
            columnTitleHorizontalPadding = 0
            columnTitleVerticalPadding = 15.toPx()
            // Unlike the period table, content rows get 15 vertical padding and larger 13sp text.
            verticalPadding = 15.toPx()
            horizontalPadding = 0
            contentStyle = FontStyle().setTextSize(13.spToPx()).setTextColor(getCol(com.daltalix.common.R.color.textback))
            columnTitleBackground = BaseBackgroundFormat(getCol(com.daltalix.common.R.color.color_FCFBFB))
            contentCellBackgroundFormat = object : BaseCellBackgroundFormat<CellInfo<*>?>() {
                override fun getBackGroundColor(t: CellInfo<*>?): Int {
                    if (t == null) return Color.TRANSPARENT
                    // Only zebra striping applies here, with no value-based highlight.
                    return if (t.row % 2 == 1)
                            getCol(com.daltalix.common.R.color.color_FCFBFB)
                    else Color.TRANSPARENT
                }
            }

        }
        binding.targetTabView.setCanVerticalScroll(false)
    }


    companion object {
        //（16：早餐前,17：早餐后2小时,18：晚餐后2小时,20：一周内（七天）任意一天）
        const val COLUMN_ID_MORNING = 16
        /**
         * Column ids as listed in the comment above: 17 is two hours after breakfast, 18 two hours
         * after dinner, and 20 any day within a week.
         */
        const val COLUMN_ID_MIDDLE = 17
        const val COLUMN_ID_NIGHT = 18
        const val COLUMN_ID_WEEK = 20


        /**
         * 启动该activity
         * @param type 类型（1：血糖监测方案、2：血压监测方案3：体重监测方案、4：胎心监测方案）
         */
        @JvmStatic
        fun start(context: Context?, type: Int, orderId: String?, sessionId: String?) {
            // Packs the same three extra keys that initData reads back.
            val intent = Intent(context, HealthMonitorActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("orderId", orderId)
                    .putExtra("sessionId", sessionId)
            // A null context means no activity is started.
            context?.startActivity(intent)
        }
    }
}
