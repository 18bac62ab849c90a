/*
 * A vertical form of five number pickers, each limited to 0–10, for the pregnancy, birth, early,
 * eutocia and cesarean counts. The counts live in an immutable PregnancyState that is replaced on
 * every change. Picker listeners and setData write the state. A change to the pregnancy or birth
 * count runs adjustDerivedState, which zeroes dependent counts, and then render, which only sets
 * visibility from the state and the isXiBeiHospital flag. setConfig only re-renders, so call it
 * before setData if the hospital rule should apply to the loaded counts. getValue copies the state
 * out.
 */
package com.daltalix.fhrinstruments.fhr.view.pregnancy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.daltalix.common.view.CommonNumberPicker
import com.daltalix.fhrinstruments.R

class CompletePregnancyInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val earlyContainer: RelativeLayout
    private val eutociaContainer: RelativeLayout
    private val cesareanContainer: RelativeLayout

    private val pregnantPicker: CommonNumberPicker
    private val birthPicker: CommonNumberPicker
    private val earlyPicker: CommonNumberPicker
    private val eutociaPicker: CommonNumberPicker
    private val cesareanPicker: CommonNumberPicker

    private val birthLine: View
    private val earlyLine: View
    private val deliveryLine: View

    private val starEutocia: View
    private val starCesarean: View

    /**
     * When true, the delivery rows stay visible and their counts survive a birth count of 0, and
     * the stars are shown; false until setConfig.
     */
    private var isXiBeiHospital = false
    /**
     * Source of what getValue returns; pickers display it but are never read back.
     */
    private var state = PregnancyState()

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(
            R.layout.view_complete_pregnancy_info,
            this,
            true
        )

        earlyContainer = findViewById(R.id.earlyContainer)
        eutociaContainer = findViewById(R.id.EutociaContainer)
        cesareanContainer = findViewById(R.id.cesareanContainer)

        pregnantPicker = findViewById(R.id.edi_no1)
        birthPicker = findViewById(R.id.edi_no2)
        earlyPicker = findViewById(R.id.earlyCount)
        eutociaPicker = findViewById(R.id.edi_no3)
        cesareanPicker = findViewById(R.id.edi_no4)

        birthLine = findViewById(R.id.birthLine)
        earlyLine = findViewById(R.id.earlyLine)
        deliveryLine = findViewById(R.id.eutociaLine)

        starEutocia = findViewById(R.id.starXiBeiEutocia)
        starCesarean = findViewById(R.id.starXiBeiCesarean)

        // With the default all-zero state and the flag false, this first render hides the early
        // row, the delivery rows and both lines, and makes the stars invisible.
        bindPickers()
        render()
    }

    private fun bindPickers() {

        pregnantPicker.setMinMax(0, 10)
        birthPicker.setMinMax(0, 10)
        earlyPicker.setMinMax(0, 10)
        eutociaPicker.setMinMax(0, 10)
        cesareanPicker.setMinMax(0, 10)

        // pregnant / birth 会影响整体结构，必须重新 render
        pregnantPicker.setOnValueChangeListener { newVal ->
            state = state.copy(pregnantCount = newVal.toInt())
            // Zeroing runs before render, so a row's count is already 0 when that row disappears.
            adjustDerivedState()
            render()
        }

        birthPicker.setOnValueChangeListener { newVal ->
            state = state.copy(birthCount = newVal.toInt())
            adjustDerivedState()
            render()
        }

        // early / delivery 只需要记录
        earlyPicker.setOnValueChangeListener { newVal ->
            state = state.copy(earlyCount = newVal.toInt())
        }

        eutociaPicker.setOnValueChangeListener { newVal ->
            state = state.copy(eutociaCount = newVal.toInt())
        }

        cesareanPicker.setOnValueChangeListener { newVal ->
            state = state.copy(cesareanCount = newVal.toInt())
        }
    }

    private fun adjustDerivedState() {

        // pregnantCount < 3 → earlyCount = 0
        if (state.pregnantCount < 3) {
            state = state.copy(earlyCount = 0)
            // Keeps the picker display in step with the zeroed state.
            resetEarly()
        }

        // 未启用 isXiBeiHospital 时：birthCount < 1 → 分娩方式清零
        if (!isXiBeiHospital && state.birthCount < 1) {
            state = state.copy(
                eutociaCount = 0,
                cesareanCount = 0
            )
            resetDelivery()
        }
    }

    /* ================================
     * UI 纯渲染，不做数据判断
     * ================================ */
    private fun render() {

        // Equivalent to pregnantCount >= 3, matching adjustDerivedState.
        val showEarly = state.pregnantCount > 2

        val showDelivery =
            if (isXiBeiHospital) true
            else state.birthCount > 0

        earlyContainer.visibility = if (showEarly) View.VISIBLE else View.GONE

        eutociaContainer.visibility = if (showDelivery) View.VISIBLE else View.GONE
        cesareanContainer.visibility = if (showDelivery) View.VISIBLE else View.GONE
        deliveryLine.visibility = if (showDelivery) View.VISIBLE else View.GONE

        // The line under the birth row is shown whenever any row below it is.
        birthLine.visibility =
            if (showEarly || showDelivery) View.VISIBLE else View.GONE

        // Divides the early and delivery rows, so it is shown only when both are visible.
        earlyLine.visibility =
            if (showEarly && showDelivery) View.VISIBLE else View.GONE

        // INVISIBLE keeps the star's space, so the row layout does not shift between modes.
        starEutocia.visibility =
            if (isXiBeiHospital) View.VISIBLE else View.INVISIBLE

        starCesarean.visibility =
            if (isXiBeiHospital) View.VISIBLE else View.INVISIBLE
    }

    private fun resetEarly() {
        earlyPicker.setValue(0)
    }

    private fun resetDelivery() {
        eutociaPicker.setValue(0)
        cesareanPicker.setValue(0)
    }

    /**
     * Neither clears nor restores counts; only visibility changes.
     */
    fun setConfig(isXiBei: Boolean) {
        isXiBeiHospital = isXiBei
        render()
    }

    fun setData(result: PregnancyResult) {

        // Positional arguments follow PregnancyState's field order.
        state = PregnancyState(
            result.pregnantCount,
            result.birthCount,
            result.earlyCount,
            result.eutociaCount,
            result.cesareanCount
        )

        pregnantPicker.setValue(result.pregnantCount)
        birthPicker.setValue(result.birthCount)
        earlyPicker.setValue(result.earlyCount)
        eutociaPicker.setValue(result.eutociaCount)
        cesareanPicker.setValue(result.cesareanCount)

        // Loaded values that break the rules are zeroed in both state and pickers. For example,
        // pregnant 1 with early 2 ends with early 0.
        adjustDerivedState()
        render()
    }

    /**
     * Built from the state, not from the pickers.
     */
    fun getValue(): PregnancyResult {
        return PregnancyResult(
            pregnantCount = state.pregnantCount,
            birthCount = state.birthCount,
            earlyCount = state.earlyCount,
            eutociaCount = state.eutociaCount,
            cesareanCount = state.cesareanCount
        )
    }
}
