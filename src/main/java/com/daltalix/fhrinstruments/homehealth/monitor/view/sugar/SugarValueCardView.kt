/*
 * Shows one blood-sugar reading. bind fills a header from a string template, shows or hides the
 * status chip, and writes the value with a fixed "mmol/L" unit. One statusColor string drives the
 * chip background built by setCustomRoundedBackground and the text color of both the value and its
 * unit.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.sugar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ViewSugarDetailValueCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.sugar.SugarValueCardData

class SugarValueCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewSugarDetailValueCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 设置数据并更新UI
     */
    fun bind(data: SugarValueCardData) {
        binding.apply {

            // The header is the string resource blood_sugar_title_template, given data.time first
            // and data.timing second.
            tvTime.text = context.getString(R.string.blood_sugar_title_template, data.time, data.timing)
            tvStatus.text = data.status
            // An empty status hides the chip with GONE, but its background and the tints below are
            // still applied.
            tvStatus.visibility = if (data.status.length ==0) View.GONE else View.VISIBLE
            tvStatus.setCustomRoundedBackground(data.statusColor)
            tvValue.text =data.value
            // statusColor is parsed three times, so it must be valid for Color.parseColor, such as
            // "#00AA00"; otherwise bind throws IllegalArgumentException.
            tvValue.setTextColor(Color.parseColor(data.statusColor))
            tvUnit.text = "mmol/L"
            tvUnit.setTextColor(Color.parseColor(data.statusColor))
        }
    }

    /**
     * 设置圆角矩形背景及内边距
     */
    fun View.setCustomRoundedBackground(
        color: String,
        cornerRadius: Float = dp2px(100f).toFloat(),
        strokeWidth: Int = 0,
        strokeColor: Int = 0,
        verticalPadding: Int = dp2px(4f),
        horizontalPadding: Int = dp2px(8f)
    ) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.parseColor(color))
        drawable.cornerRadius = cornerRadius
        drawable.setStroke(strokeWidth, strokeColor)
        background = drawable
        // This overrides any padding from the layout, using dp2px(8f) on the left and right and
        // dp2px(4f) on the top and bottom by default.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
