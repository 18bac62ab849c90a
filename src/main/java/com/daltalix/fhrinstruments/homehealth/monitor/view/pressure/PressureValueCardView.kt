/*
 * Shows one blood-pressure reading. bind writes the time, status, systolic, diastolic and pulse
 * strings from PressureValueCardData into fixed rows with constant captions and units. It styles
 * the status chip with a pill-shaped background from setCustomRoundedBackground. That extension is
 * declared inside the class, so it can only be called within this view's scope.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.pressure

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.databinding.ViewPressureDetailValueCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.pressure.PressureValueCardData

class PressureValueCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewPressureDetailValueCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * 设置数据并更新UI
     */
    fun bind(data: PressureValueCardData) {
        binding.apply {
            tvTime.text = data.time
            tvStatus.text = data.status
            // An empty status hides the chip with GONE, so it takes no space, but the background
            // below is still built.
            tvStatus.visibility = if (data.status.length ==0) View.GONE else View.VISIBLE
            // statusColor must be a string Color.parseColor accepts, such as "#FF0000"; otherwise
            // this throws IllegalArgumentException, even when the chip is hidden.
            tvStatus.setCustomRoundedBackground(data.statusColor)
            tvLowValue.text = data.systolic
            tvLow.text = "收缩压"
            tvLowUnit.text = "mmHg"

            tvHighValue.text = data.diastolic
            tvHigh.text = "舒张压"
            tvHighUnit.text = "mmHg"

            tvRateValue.text = data.pulse
            tvRate.text = "脉搏"
            tvRateUnit.text = "次/分"

            bloodCon.visibility = View.VISIBLE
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
        // Default arguments are evaluated on each call, and a new drawable is created every time,
        // so chips never share a background.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.parseColor(color))
        drawable.cornerRadius = cornerRadius
        drawable.setStroke(strokeWidth, strokeColor)
        background = drawable
        // This replaces any padding from the layout: by default dp2px(8f) goes on the left and
        // right and dp2px(4f) on the top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
