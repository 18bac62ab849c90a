/*
 * Wraps a HorizontalRulerView with a label, a value text and a unit text. setParams seeds the
 * ruler and shows the start value. After that, each ruler move runs the listener set up in init,
 * which forwards the raw float, stores it and rewrites the value text. The isDecimal flag only
 * chooses how the text is formatted, as a whole number or as the float itself, and the getters
 * derive int and one-decimal forms from the stored float.
 */
package com.daltalix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.daltalix.common.R
import com.daltalix.common.utils.Tools
import com.daltalix.common.widget.HorizontalRulerView
import kotlin.math.round

/**
 * 通用尺子View
 *
 */
class MetricRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvLabel: TextView
    private val tvValue: TextView
    private val tvUnit: TextView
    private val rulerView: HorizontalRulerView

    private var valueChangedCallback: ((value: Float) -> Unit)? = null

    private var currentIntValue  : Int = 0
    private var currentOneDecimalDoubleValue  : Double = 0.0
    private var currentValue  : Float = 0.0f
    private var isDecimal : Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_metric_ruler, this, true)

        tvLabel = findViewById(R.id.tvLabel)
        tvValue = findViewById(R.id.tvValue)
        tvUnit = findViewById(R.id.tvUnit)
        rulerView = findViewById(R.id.rulerView)

        // The ruler sizing values are given in dp and converted to pixels.
        rulerView.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        )

        rulerView.setValueChangeListener(object : HorizontalRulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                // The callback runs before currentValue is updated, so reading getCurrentValue
                // inside it returns the previous value.
                valueChangedCallback?.invoke(value)
                currentValue = value
                if (isDecimal) {
                    tvValue.text = value.toString()
                } else {
                    // toInt truncates toward zero, so 12.8 shows as 12.
                    tvValue.text = value.toInt().toString()
                }
            }
        })
    }

    fun getCurrentValue(): Float {
        return currentValue
    }

    fun getCurrentOneDecimalDoubleValue() : Double {
        return currentValue.toOneDecimalDouble()
    }

    fun getCurrentIntValue() : Int {
        return currentValue.toInt()
    }

    fun setLabel(prefix: String, suffix: String) {
        tvLabel.text = prefix
        tvUnit.text = suffix
    }

    /**
     * Call this before setParams so the initial text uses the chosen format; the ruler listener
     * also reads the flag on each move.
     */
    fun isDecimal(isDecimal: Boolean){
        this.isDecimal = isDecimal
    }

    fun setParams(defaultValue: Float, minValue: Float, maxValue: Float, spanValue: Int) {
        rulerView.initViewParam(defaultValue, minValue, maxValue, spanValue)
        currentValue = defaultValue
        if (isDecimal) {
            tvValue.text = defaultValue.toString()
        } else {
            tvValue.text = defaultValue.toInt().toString()
        }
    }

    fun getRuler(): HorizontalRulerView = rulerView

    /**
     * 监听尺子变化回调
     *
     * @param callback 回调
     */
    fun setOnValueChanged(callback: ((value: Float) -> Unit)? = null) {
        valueChangedCallback = callback
    }


    // 数值四舍五入，保留一位小数 (数字1.01 则结果为1.0)
    fun Float.toOneDecimalDouble(): Double {
        // Example: 1.26f times 10 is about 12.6, which rounds to 13; divided by 10.0 that gives
        // 1.3.
        val roundedToInt = round(this * 10) / 10.0
        return roundedToInt
    }
}
