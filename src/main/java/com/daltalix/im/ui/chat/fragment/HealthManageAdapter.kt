/*
 * Renders a list of health-management items as cards in a RecyclerView. Each item's type picks
 * both the layout, through getDefItemViewType and onCreateDefViewHolder, and the binding branch in
 * convert, so the two must list the same type values. Type 4 cards hand off to setMonitorViewData,
 * which switches on the item's id to show the latest reading of one measurement. Every branch sets
 * each optional view's visibility explicitly, because the library reuses holders across items.
 */
package com.daltalix.im.ui.chat.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.isNotNUllOrEmptyExt
import com.daltalix.im.R
import com.daltalix.im.bean.HealthManageItem
import com.daltalix.im.utils.toSmartTime

/**
 * The layout id 0 given to the base class is not used for inflation here, since
 * onCreateDefViewHolder picks the layout from the view type.
 */
class HealthManageAdapter : BaseQuickAdapter<HealthManageItem, BaseViewHolder>(0) {

    init {
        // Taps on tv_more go to the host's child-click listener instead of the item-click
        // listener.
        addChildClickViewIds(R.id.tv_more)
    }

    /**
     * The view type is the item's own type field, so adding a type means adding it both in
     * onCreateDefViewHolder and in convert.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].type

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Types 1, 2, 3, 5, 6 and 15 share the first card layout, and any type not listed here,
            // including 0, gets the title layout.
            1, 2, 3, 5, 6, 15 -> {
                val adapter = createBaseViewHolder(parent, R.layout.item_health_manage_card1)
                adapter
            }

            4 -> createBaseViewHolder(parent, R.layout.item_health_manage_card2)
            7 -> createBaseViewHolder(parent, R.layout.item_health_manage_card3)
            else -> createBaseViewHolder(parent, R.layout.item_health_manage_title)
        }
    }

    override fun isFixedViewType(type: Int): Boolean {
        // In BaseQuickAdapter, fixed view types span the full width in grid and staggered layouts,
        // so title rows (0) and type 7 cards take a whole row.
        return super.isFixedViewType(type) || type == 7 || type == 0
    }

    override fun convert(holder: BaseViewHolder, item: HealthManageItem) {
        // A type that falls to the title layout but has no branch here, for example 8, is inflated
        // but gets no data bound.
        when (item.type) {
            0 -> {
                // tv_more shows only when showRight is true, and a null title or right text is
                // shown as empty.
                holder.setText(R.id.tv_title, item.title ?: "")
                    .setGone(R.id.tv_more, !item.showRight)
                    .setText(R.id.tv_more, item.rightText ?: "")
            }

            1, 2, 3, 5, 6, 15 -> {
                // All optional views start hidden, except tv_empty, which follows noData, so a
                // reused holder starts clean. The checks below then show views again for each
                // type. A null img becomes resource 0.
                holder.setText(R.id.tv_title, item.title ?: "")
                    .setImageResource(R.id.iv_bg, item.img ?: 0)
                    .setGone(R.id.tv_empty, !item.noData)
                    .setGone(R.id.tv_has_record, true)
                    .setGone(R.id.tv_value, true)
                    .setGone(R.id.tv_risk_level, true)
                    .setGone(R.id.tv_look_more, true)
                // "2 until 4" covers types 2 and 3 only. These always show look-more and hide
                // tv_empty, even when noData is true.
                if (item.type in 2 until 4) {
                    holder.setGone(R.id.tv_has_record, true)
                    holder.setGone(R.id.tv_empty, true)
                    holder.setGone(R.id.tv_look_more, false)
                }
                // Types 5 and 6 only add look-more; tv_empty still follows noData. Types 15, and 1
                // without baby info, get no look-more.
                if (item.type in 5 until 7) {
                    holder.setGone(R.id.tv_look_more, false)
                }
                // Baby card: show the baby's name instead of the title
                if (item.type == 1) {
                    val mBabyInfo = item.mBabyInfo
                    // Without baby info, a type 1 card keeps its title and the noData-driven empty
                    // view.
                    if (mBabyInfo != null) {
                        holder.setText(R.id.tv_title, mBabyInfo.name ?: "")
                        holder.setGone(R.id.tv_look_more, false)
                            .setGone(R.id.tv_empty, true)
                            .setGone(R.id.tv_has_record, true)
                            .setGone(R.id.tv_value, true)
                            .setGone(R.id.tv_risk_level, true)
                    }
                }
            }

            4 -> {
                // Monitor card: bgImg is the background, img is the label icon, and the reading
                // comes from setMonitorViewData.
                holder.setText(R.id.tv_title, item.title ?: "")
                    .setImageResource(R.id.iv_bg, item.bgImg ?: 0)
                    .setImageResource(R.id.iv_title_label, item.img ?: 0)
                setMonitorViewData(holder, item)
            }

            7 -> {
                holder.setText(R.id.tv_title, item.title ?: "")
                    .setImageResource(R.id.iv_pic, item.img ?: 0)

            }
        }
    }

    /**
     * Switches on item.id, not item.type. Ids 2, 3, 1, 15, 4 and 5 each read their own data
     * object, and any other id leaves the views as they were. For most ids, a null data object
     * shows tv_empty and hides the value, level and time; a non-null one does the reverse.
     */
    private fun setMonitorViewData(holder: BaseViewHolder, item: HealthManageItem) {
        when (item.id) {
            2 -> {
                // dateTime stays empty when recordTime is null, and the time view is hidden
                // whenever the data object is missing or the formatted time is blank.
                var dateTime: String? = ""

                if (item.pressureDataBo?.recordTime != null) {
                    dateTime = item.pressureDataBo?.recordTime?.toSmartTime()
                }
                // setGone(id, true) hides the view, so tv_empty is visible only when
                // pressureDataBo is null.
                holder.setGone(R.id.tv_empty, item.pressureDataBo != null)
                    .setGone(R.id.tv_more, true)
                    .setGone(R.id.tv_time, item.pressureDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, item.pressureDataBo == null)
                    .setGone(R.id.tv_value, item.pressureDataBo == null)
                    .setText(R.id.tv_value, item.pressureDataBo?.let {
                        // Only when both pressures are null does the value become empty text,
                        // through the elvis. If one is missing it shows as 0; for example high 120
                        // with low null gives "120/0" followed by a smaller "mmHg".
                        if (it.highBloodPressure == null && it.lowBloodPressure == null) {
                            null
                        } else {
                            SpanUtils()
                                .append(String.format("%d/%d", it.highBloodPressure ?: 0, it.lowBloodPressure ?: 0))
                                .setFontSize(16, true)
                                .append("mmHg")
                                .setFontSize(10, true)
                                .create()
                        }
                    } ?: "")
                    .setText(R.id.tv_level, item.pressureDataBo?.monitorResults ?: "")
                    .setTextColorRes(R.id.tv_level, getColorForStatus(item.pressureDataBo?.monitorResultsId))
                    .setText(R.id.tv_time, dateTime ?: "")
                // A color string on the record overrides the default level color set above. Result
                // id 1 still gets the grey resource. Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                item.pressureDataBo?.color?.let {
                    it.isNotNUllOrEmptyExt { color ->
                        if (item.pressureDataBo?.monitorResultsId == 1) {
                            holder.getView<TextView>(R.id.tv_level)
                                .setTextColor(getColorExt(com.daltalix.common.R.color.color_7F8084))
                        } else {
                            holder.getView<TextView>(R.id.tv_level)
                                .setTextColor(Color.parseColor(color))
                        }
                    }
                }
            }

            3 -> {
                var dateTime: String? = ""
                if (item.weightDataBo?.recordTime != null) {
                    dateTime = item.weightDataBo?.recordTime?.toSmartTime()
                }
                // Weight has no risk level, so tv_level is always hidden for this id.
                holder.setGone(R.id.tv_empty, item.weightDataBo != null)
                    .setGone(R.id.tv_more, true)
                    .setGone(R.id.tv_time, item.weightDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, true)
                    .setGone(R.id.tv_value, item.weightDataBo == null)
                    .setText(R.id.tv_value, item.weightDataBo?.let {
                        // A null weight gives empty text, but tv_value stays visible because the
                        // data object itself is present. "%.1f" uses the default locale; for
                        // example 65.0 gives "65.0" and then "kg".
                        it.weight?.let { weight ->
                            SpanUtils()
                                .append(String.format("%.1f", weight))
                                .setFontSize(16, true)
                                .append("kg")
                                .setFontSize(10, true)
                                .create()
                        }
                    } ?: "")
                    .setText(R.id.tv_time, dateTime ?: "")

            }

            1 -> {
                var dateTime: String? = ""

                if (item.sugarDataBo?.recordTime != null) {
                    dateTime = item.sugarDataBo?.recordTime?.toSmartTime()
                }
                // Same visibility rules as pressure, driven by sugarDataBo.
                holder.setGone(R.id.tv_empty, item.sugarDataBo != null)
                    .setGone(R.id.tv_more, true)
                    .setGone(R.id.tv_time, item.sugarDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, item.sugarDataBo == null)
                    .setGone(R.id.tv_value, item.sugarDataBo == null)
                    .setText(R.id.tv_value, item.sugarDataBo?.let {
                        // "%.2f" shows two decimals, so 5.6 becomes "5.60". The unit falls back to
                        // "mmol" when the record has none.
                        it.value?.let { value ->
                            SpanUtils()
                                .append(String.format("%.2f", value))
                                .setFontSize(16, true)
                                .append(it.unit ?: "mmol")
                                .setFontSize(10, true)
                                .create()
                        }
                    } ?: "")
                    .setText(R.id.tv_level, item.sugarDataBo?.result ?: "")
                    .setTextColorRes(R.id.tv_level, getColorForStatus(item.sugarDataBo?.resultId))
                    .setText(R.id.tv_time, dateTime ?: "")
            }

            15 -> {
                var dateTime: String? = ""
                if (item.oxygenInnerDataBo?.recordTime != null) {
                    dateTime = item.oxygenInnerDataBo?.recordTime?.toSmartTime()
                }
                holder.setGone(R.id.tv_empty, item.oxygenInnerDataBo != null)
                    .setGone(R.id.tv_more, true)
                    .setGone(R.id.tv_time, item.oxygenInnerDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, item.oxygenInnerDataBo == null)
                    .setGone(R.id.tv_value, item.oxygenInnerDataBo == null)
                    .setText(R.id.tv_value, item.oxygenInnerDataBo?.let {
                        // The value is oxygen's string form followed by "%", so 98 shows as "98%".
                        if (!TextUtils.isEmpty(it.oxygen.toString())) {
                            SpanUtils()
                                .append(it.oxygen.toString())
                                .setFontSize(16, true)
                                .append("%")
                                .setFontSize(10, true)
                                .create()
                        } else {
                            null
                        }
                    } ?: "")
                    .setText(R.id.tv_level, item.oxygenInnerDataBo?.monitorResults ?: "")
                    .setText(R.id.tv_time, dateTime ?: "")
                // For oxygen, no default color resource is set first. tv_level therefore keeps its
                // previous color unless a color string is present.
                item.oxygenInnerDataBo?.color?.let {
                    it.isNotNUllOrEmptyExt { color ->
                        if (item.oxygenInnerDataBo?.monitorResultsId == 1) {
                            holder.getView<TextView>(R.id.tv_level)
                                .setTextColor(getColorExt(com.daltalix.common.R.color.color_7F8084))
                        } else {
                            holder.getView<TextView>(R.id.tv_level)
                                .setTextColor(Color.parseColor(color))
                        }
                    }
                }
            }

            4 -> {
                var dateTime: String? = ""

                if (item.temperatureDataBo?.recordTime != null) {
                    dateTime = item.temperatureDataBo?.recordTime?.toSmartTime()
                }
                holder.setGone(R.id.tv_empty, item.temperatureDataBo != null)
                    .setGone(R.id.tv_more, true)
                    .setGone(R.id.tv_time, item.temperatureDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, item.temperatureDataBo == null)
                    .setGone(R.id.tv_value, item.temperatureDataBo == null)
                    .setText(R.id.tv_value, item.temperatureDataBo?.let {
                        // "%.1f" gives one decimal, so 36.5 shows as "36.5" followed by "℃".
                        it.value?.let { value ->
                            SpanUtils()
                                .append(String.format("%.1f", value))
                                .setFontSize(16, true)
                                .append("℃")
                                .setFontSize(10, true)
                                .create()
                        }
                    } ?: "")
                    .setText(R.id.tv_level, item.temperatureDataBo?.monitorResults ?: "")
                    .setTextColorRes(R.id.tv_level, getColorForStatus(item.temperatureDataBo?.monitorResultsId))
                    .setText(R.id.tv_time, dateTime ?: "")
            }

            5 -> {
                var dateTime: String? = ""

                // The fetal reading's time comes from the monitor result's endTime, not from a
                // recordTime field.
                if (item.fetalDataBo?.monitorResultDto?.endTime != null) {
                    dateTime = item.fetalDataBo?.monitorResultDto?.endTime?.toSmartTime()
                }
                // For fetal data, tv_empty is always hidden and tv_value is shown but blank.
                // tv_more is hidden when data exists and shown when fetalDataBo is null.
                holder.setGone(R.id.tv_empty, true)
                    .setGone(R.id.tv_more, item.fetalDataBo != null)
                    .setGone(R.id.tv_time, item.fetalDataBo == null || dateTime.isNullOrBlank())
                    .setGone(R.id.tv_level, item.fetalDataBo == null)
                    .setGone(R.id.tv_value, false)
                    .setText(R.id.tv_value, "")
                    .setText(R.id.tv_time, dateTime ?: "")
                    .setText(R.id.tv_level, item.fetalDataBo?.monitorResultDto?.monitorData?.result?.monitorResults ?: "")
                    .setTextColorRes(
                        R.id.tv_level,
                        getColorForStatus(item.fetalDataBo?.monitorResultDto?.monitorData?.result?.monitorResultsId)
                    )
            }
        }
    }

    // Maps a risk level id to the color resource of its label
    private fun getColorForStatus(monitorResultsId: Int?): Int {
        // A null id, for example from a missing data object, falls to else and gets the same grey
        // as id 1.
        return when (monitorResultsId) {
            3 -> com.daltalix.common.R.color.color_FFB25C
            2 -> com.daltalix.common.R.color.color_FF406F
            1 -> com.daltalix.common.R.color.color_7F8084
            else -> com.daltalix.common.R.color.color_7F8084
        }
    }
}
