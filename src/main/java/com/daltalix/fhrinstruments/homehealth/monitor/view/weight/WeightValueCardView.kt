/*
 * Fills a weight measurement card from WeightValueCardData: time, an optional status chip, the
 * value with a fixed kg unit, and one BMI/gain line. statusColor is parsed with Color.parseColor
 * for the chip background, the value colour and the unit colour. It must therefore be a string
 * parseColor accepts, or bind throws IllegalArgumentException. The chip's rounded background comes
 * from the setCustomRoundedBackground extension declared inside this class, which is callable only
 * within its scope.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.daltalix.common.ext.dp2px
import com.daltalix.fhrinstruments.databinding.ViewWeightDetailValueCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.weight.WeightValueCardData

class WeightValueCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewWeightDetailValueCardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bind(data: WeightValueCardData) {
        binding.tvTime.text = data.time

        binding.tvStatus.text = data.status
        // An empty status hides the chip with GONE. statusColor is still parsed on the next line,
        // so a bad colour fails even when the chip is hidden.
        binding.tvStatus.visibility = if (data.status.isEmpty()) View.GONE else View.VISIBLE
        binding.tvStatus.setCustomRoundedBackground(data.statusColor)

        binding.tvValue.text = data.value

        binding.tvValue.text = data.value
        binding.tvValue.setTextColor(Color.parseColor(data.statusColor))

        // The unit is always kg, whatever the data holds.
        binding.tvUnit.text = "kg"
        binding.tvUnit.setTextColor(Color.parseColor(data.statusColor))

        val bmi = data.bmi
        val increasedWeight = data.increasedWeight

        val tv = binding.tvBmi

        // Format text and visibility based on input state
        when {
            // Four cases, chosen by blankness. With bmi "22.1" and gain "" only the second branch
            // matches, giving "BMI22.1". Whitespace-only strings count as absent.
            bmi.isNotBlank() && increasedWeight.isNotBlank() -> {
                tv.text = "BMI$bmi    孕期增长${increasedWeight}kg"
                tv.isVisible = true
            }

            bmi.isNotBlank() -> {
                tv.text = "BMI$bmi"
                tv.isVisible = true
            }

            increasedWeight.isNotBlank() -> {
                tv.text = "孕期已增长${increasedWeight}kg"
                tv.isVisible = true
            }

            else -> {
                // Hidden only when both values are blank; the previous text stays set but is not
                // shown.
                tv.isVisible = false
            }
        }
    }

    /**
     * Each call creates a new GradientDrawable, replaces the background and overwrites all four
     * paddings with the given values. A stroke width of 0 draws no border.
     */
    fun View.setCustomRoundedBackground(
        color: String,
        cornerRadius: Float = 100f.dp2px().toFloat(),
        strokeWidth: Int = 0,
        strokeColor: Int = Color.TRANSPARENT,
        verticalPadding: Int = 4f.dp2px(),
        horizontalPadding: Int = 8f.dp2px()
    ) {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor(color))
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
        }
        background = drawable
        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

}
