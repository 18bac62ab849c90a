/*
 * Fills a jaundice reading card with time, a status pill, value, unit and position, and tints the
 * pill background, value and unit with the single statusColor string. Color.parseColor throws
 * IllegalArgumentException for a string it cannot parse, so statusColor must be a valid color
 * before bind is called. The pill background comes from setCustomRoundedBackground, an extension
 * visible only inside this class.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.jaundice

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.databinding.ViewJaundiceDetailValueCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.jaundice.JaundiceValueCardData

class JaundiceValueCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewJaundiceDetailValueCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: JaundiceValueCardData) {
        // 时间
        binding.tvTime.text = data.time
        
        // 状态
        binding.tvStatus.text = data.status
        // An empty status hides the pill with GONE so it takes no space, but its background is
        // still replaced below.
        if (data.status.isEmpty()) {
            binding.tvStatus.visibility = GONE
        } else {
            binding.tvStatus.visibility = VISIBLE
        }
        binding.tvStatus.setCustomRoundedBackground(data.statusColor)
        
        // 数值
        binding.tvValue.text = data.value
        binding.tvValue.setTextColor(Color.parseColor(data.statusColor))
        
        // 单位
        binding.tvUnit.text = data.unit
        binding.tvUnit.setTextColor(Color.parseColor(data.statusColor))
        
        // position
        binding.tvPosition.text = data.position.toString()
        // Position is shown in its string form and hidden only when that string is empty.
        if (data.position.toString().isEmpty()) {
            binding.tvPosition.visibility = GONE
        } else {
            binding.tvPosition.visibility = VISIBLE
        }
    }

    /**
     * Replaces the background with a filled rectangle. The default 100dp radius rounds the ends of
     * short views into a pill, and a zero stroke width draws no border. The padding set here
     * overrides any padding from the layout.
     */
    fun View.setCustomRoundedBackground(
        color: String,
        cornerRadius: Float = 100f.dp2px().toFloat(),
        strokeWidth: Int = 0,
        strokeColor: Int = 0,
        verticalPadding: Int = 4f.dp2px(),
        horizontalPadding: Int = 8f.dp2px(),
    ) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(color))
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
        this.background = drawable
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

}
