/*
 * Drives a Chart and its surrounding widgets from an inflated layout: it owns the template and
 * live DataLines, feeds them points, moves the chart's time axis and fills in the value,
 * threshold, progress and abdominal EMG widgets. Adding points or moving the window only changes
 * state; the chart redraws on updateChart or clearChart. clearChart returns the view to its start:
 * empty live line, no threshold, a window of 0 to 20 seconds and zero progress.
 */
package com.daltalix.postpartum.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.daltalix.common.utils.toTimeString
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.databinding.FragmentBiofeedbackBinding
import java.util.Locale
import kotlin.math.max
import kotlin.time.Duration

/**
 * Biofeedback chart of assessment and training: the template line the user follows and the live
 * pelvic-floor line over a sliding time window, the latest value, an optional threshold, the
 * session's progress with elapsed and remaining time, and the abdominal EMG as a vertical bar.
 */
class BiofeedbackChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflating with attachToParent true makes the layout this FrameLayout's child, so no further
     * addView is needed.
     */
    private val binding = FragmentBiofeedbackBinding.inflate(LayoutInflater.from(context), this, true)
    private val chart: Chart get() = binding.vPelvicFloorChart

    private val templateLine = Chart.DataLine().apply {
        width = 8.0F
        color = Color.parseColor("#FFC7D6")
        drawMode = Chart.DataLine.DrawMode.CURVE
    }

    /** the live line; its points may be handed a worker's own list */
    val dataLine = Chart.DataLine().apply {
        width = 4.0F
        color = Color.parseColor("#F9628A")
        points = ArrayList()
    }

    var template: List<DataPoint> = emptyList()
        set(value) {
            field = value
            // The template is copied into a new mutable list, so later changes to the caller's
            // list do not reach the chart.
            templateLine.points = value.toMutableList()
        }

    var dataMaximum: Int
        get() = chart.dataAxisMaximum
        set(value) {
            chart.dataAxisMaximum = value
            // The axis gets about five steps: a maximum of 300 gives an interval of 60, while any
            // maximum below 10 gives 1.
            chart.dataAxisInterval = max(1, value / 5)
        }

    init {
        // The template line is added first, and both lines stay in the chart for the view's life;
        // only their points change.
        chart.dataLines.add(templateLine)
        chart.dataLines.add(dataLine)
        chart.timeAxisInterval = 4
        slidingWindow(0F)
        binding.pbProgress.max = PROGRESS_MAX
    }

    fun showAbdominalView(show: Boolean) {
        binding.verticalProgress.isVisible = show
        binding.tvAbdominalValue.isVisible = show
        binding.ivEmgGuide.isVisible = show
    }

    fun setEmgGuideIvisGone(gone: Boolean) {
        binding.ivEmgGuide.isVisible = !gone
    }

    fun setOnChartClicked(listener: () -> Unit) {
        chart.setOnClickListener { listener() }
    }

    fun addDataPoint(point: DataPoint, text: String) {
        // The point is appended without a redraw; call updateChart once a batch is in.
        dataLine.points.add(point)
        setChartLastValueText(text)
    }

    fun setChartLastValueText(text: String) {
        binding.tvPelvicFloorValue.text = text
    }

    /** abdominal EMG in µV; the bar is full at ABDOMINAL_EMG_MAXIMUM */
    fun setAbdominalEmg(value: Float) {
        // 45 µV fills 45% of the bar; Locale.US keeps a dot as decimal mark, giving "45.0 µV".
        binding.verticalProgress.setProgressValue(value / ABDOMINAL_EMG_MAXIMUM)
        binding.tvAbdominalValue.text = String.format(Locale.US, "%.1f µV", value)
    }

    fun setThreshold(value: Float, text: String, highlight: Boolean = true) {
        chart.thresholdVisibility = true
        chart.thresholdLine = value
        chart.thresholdLineText = text
        chart.thresholdLineHighlight = highlight
    }

    /**
     * Moves the time window so that time (seconds) stands at three quarters of it and the coming
     * part of the template shows.
     */
    fun slidingWindow(time: Float) {
        // With the 20-second window the current time sits 15 seconds in: time 32.7 truncates to 32
        // and gives 17 to 37, while any time below 15 keeps 0 to 20.
        val start = max(0, time.toInt() - WINDOW_SECONDS * 3 / 4)
        chart.timeAxisMinimum = start
        chart.timeAxisMaximum = start + WINDOW_SECONDS
    }

    /** lets the user drag the threshold line; listener gets the new value */
    fun setThresholdControlIsEnable(enable: Boolean) {
        chart.thresholdControlIsEnable = enable
    }

    fun setOnUserChangeThreshold(listener: (Float) -> Unit) {
        chart.onUserChangeThreshold = listener
    }

    fun updateChart() {
        chart.invalidate()
    }

    fun clearChart() {
        // A fresh list replaces the points instead of clearing them, so a list handed to points
        // elsewhere is left as it was.
        dataLine.points = ArrayList()
        chart.thresholdVisibility = false
        slidingWindow(0F)
        binding.pbProgress.progress = 0
        chart.invalidate()
    }

    /**
     * Shows the progress of a session of the given duration; true once elapsed has reached it.
     */
    fun setProgress(elapsed: Duration, duration: Duration): Boolean {
        val done = elapsed >= duration
        binding.pbProgress.progress =
            if (duration.isPositive()) (PROGRESS_MAX * (elapsed / duration)).toInt().coerceIn(0, PROGRESS_MAX) else PROGRESS_MAX
        binding.tvElapsedTime.text = elapsed.toTimeString()
        binding.tvRemainingTime.text = (duration - elapsed).toTimeString()
        return done
    }

    companion object {
        private const val WINDOW_SECONDS = 20
        private const val PROGRESS_MAX = 1000
        private const val ABDOMINAL_EMG_MAXIMUM = 100F
    }
}
