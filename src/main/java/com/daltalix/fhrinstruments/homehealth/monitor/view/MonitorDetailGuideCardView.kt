/*
 * Displays a guide card by copying the title and content of a MonitorDetailGuideCardData into two
 * text views. Each bind overwrites the text from the previous call, so the view can be reused for
 * new data.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltalix.fhrinstruments.databinding.ViewMonitorDetailGuideCardBinding
import com.daltalix.fhrinstruments.homehealth.monitor.data.MonitorDetailGuideCardData

class MonitorDetailGuideCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached at construction, so the child views exist before bind is first called.
     */
    private val binding = ViewMonitorDetailGuideCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(data: MonitorDetailGuideCardData) {
        binding.title.text = data.title
        binding.description.text = data.content

    }
}
