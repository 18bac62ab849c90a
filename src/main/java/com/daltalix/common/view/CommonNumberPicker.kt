/*
 * Holds an integer clamped to a min..max range, changed by one on each minus or plus tap.
 * Construction inflates the layout, binds the three views, reads min, max, default and enabled
 * from XML, then draws. After that every change, whether from a tap, setValue or setMinMax, goes
 * through updateValue, which clamps, redraws and notifies the listener only when the value
 * actually moves. updateUI keeps each button enabled only while the view is enabled and the value
 * is not at that button's bound.
 */
package com.daltalix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daltalix.common.R

/**
 * 通用数字选择控件，支持加减步进、范围约束和值变化监听
 *
 * 功能特性：
 * - 支持最小值/最大值范围约束
 * - 点击加减按钮调整数值
 * - 自动禁用达到边界的按钮
 * - 可自定义默认值
 * - 整数类型数值（步进固定为1）
 * - 值变化监听回调
 */
class CommonNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 组件引用
    private val ivMinus: ImageView
    private val ivPlus: ImageView
    private val tvValue: TextView

    // 属性配置
    private var minValue = 0
    private var maxValue = Int.MAX_VALUE
    private var currentValue = 0
    private var onValueChangeListener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_common_number_picker, this, true)

        // The views must be bound before parseAttrs, because it calls the overridden setEnabled,
        // which touches them.
        ivMinus = findViewById(R.id.iv_minus)
        ivPlus = findViewById(R.id.iv_plus)
        tvValue = findViewById(R.id.tv_value)

        parseAttrs(context, attrs)
        initClick()

        updateUI()
    }


    private fun parseAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonNumberPicker)

        // 读取最小值
        minValue = typedArray.getInt(R.styleable.CommonNumberPicker_cnp_minValue, 0)

        // 读取最大值
        maxValue = typedArray.getInt(R.styleable.CommonNumberPicker_cnp_maxValue, Int.MAX_VALUE)

        // 读取默认值，默认为最小值
        currentValue = typedArray.getInt(R.styleable.CommonNumberPicker_cnp_defaultValue, minValue)

        val enabled = typedArray.getBoolean(R.styleable.CommonNumberPicker_cnp_enabled, true)

        typedArray.recycle()

        setEnabled(enabled)

        // 确保默认值在有效范围内
        currentValue = currentValue.coerceIn(minValue, maxValue)
    }

    private fun initClick(){
        ivMinus.setOnClickListener {
            updateValue(currentValue - 1)
        }

        ivPlus.setOnClickListener {
            updateValue(currentValue + 1)
        }
    }

    private fun updateValue(newValue: Int) {
        val coercedValue = newValue.coerceIn(minValue, maxValue)
        // Example: with range 0..5 at 5, plus gives 6, which is clamped back to 5, so nothing
        // redraws and the listener stays silent.
        if (coercedValue != currentValue) {
            currentValue = coercedValue
            updateUI()
            onValueChangeListener?.invoke(currentValue)
        }
    }

    private fun updateUI() {
        // 更新数值显示
        tvValue.text = currentValue.toString()

        // 控制加减按钮的启用状态
        ivMinus.isEnabled = isEnabled && currentValue > minValue
        ivPlus.isEnabled = isEnabled && currentValue < maxValue

        // 更新按钮透明度（禁用时变灰）
        ivMinus.alpha = if (ivMinus.isEnabled) 1.0f else 0.3f
        ivPlus.alpha = if (ivPlus.isEnabled) 1.0f else 0.3f
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // These raw values are overwritten at once by updateUI, which also disables a button
        // sitting at its bound.
        ivMinus.isEnabled = enabled
        ivPlus.isEnabled = enabled
        tvValue.isEnabled = enabled
        updateUI()
    }


    /**
     * 获取当前值
     */
    fun getValue(): Int = currentValue

    /**
     * 设置当前值
     * @param value 要设置的值
     */
    fun setValue(value: Int) {
        updateValue(value)
    }

    /**
     * 设置值范围
     * @param min 最小值
     * @param max 最大值
     */
    fun setMinMax(min: Int, max: Int) {
        require(min <= max) { "minValue must <= maxValue" }
        minValue = min
        maxValue = max
        // 范围变化后，确保当前值仍在有效范围内
        updateValue(currentValue)
    }

    /**
     * 设置值变化监听器
     */
    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        onValueChangeListener = listener
    }
}
