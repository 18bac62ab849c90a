/*
 * Builds a single-choice row of blood-sugar type labels in a FlowLayout, with one TextView per
 * SugarTypes entry, and uses each view's selected state as the selection. addTag creates the views
 * and reports the entry whose checked flag is 1. A tap or setSelectedLabel first clears every
 * child through clearAllSelect and then selects one view. Taps are reported to the OnSelectChanged
 * listener; setSelectedLabel only returns its match.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.common.ext.getDp
import com.daltalix.common.widget.FlowLayout
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import java.util.Locale

class SugarFlowLayout : FlowLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Nullable, so taps before setOnListener still change the selection but notify no one.
     */
    private var listener: OnSelectChanged? = null

    /**
     * Views are appended without removing existing children, so a second call adds a second set of
     * labels. If several entries have checked == 1, each is shown selected and the last one is
     * returned; if none do, null is returned.
     */
    fun addTag(list: List<SugarTypes>): SugarTypes? {

        var selectTag: SugarTypes? = null

        list.forEach { tag ->
            val pointSeekTextView = TextView(context)
            pointSeekTextView.layoutParams =
                    LinearLayout.LayoutParams(76.getDp(), 27.getDp())
            pointSeekTextView.layoutParams = LinearLayout.LayoutParams(76.getDp(), 27.getDp())
            pointSeekTextView.text = tag.name
            pointSeekTextView.textSize = 14f
            pointSeekTextView.gravity = Gravity.CENTER
            pointSeekTextView.setBackgroundResource(R.drawable.select_sugar_label)
            // The colour state list follows the view's selected state, so the text colour changes
            // whenever isSelected is set below.
            pointSeekTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.select_color_normal_333333_selected_f94a75))
            pointSeekTextView.setOnClickListener {
                // Clearing first leaves the tapped view as the only selected child.
                clearAllSelect()
                it.isSelected = true
                listener?.onSelect(tag)
            }
            if (tag.checked == 1) {
                pointSeekTextView.isSelected = true
                selectTag = tag
            }
            // The entry is kept as the view tag so setSelectedLabel can return it from a matching
            // view.
            pointSeekTextView.tag = tag
            addView(pointSeekTextView)
        }
        return selectTag
    }

    fun clearAllSelect() {
        for (i in 0 until childCount) {
            val sequenceChild: View = getChildAt(i)
            sequenceChild.isSelected = false
        }
    }

    fun setOnListener(listener: OnSelectChanged) {
        this.listener = listener
    }

    fun setSelectedLabel(typeName: String?): SugarTypes? {
        if (typeName.isNullOrEmpty()) {
            return null
        }
        for (i in 0 until childCount) {
            val sequenceChild: View = getChildAt(i)
            if (sequenceChild is TextView) {
                // Both sides are uppercased with Locale.ROOT, so the match ignores case on any
                // device locale. For example, a label shown as "Fasting" matches typeName
                // "FASTING血糖". The first match wins, and the listener is not called.
                if (typeName?.uppercase(Locale.ROOT).equals(sequenceChild.text.toString().uppercase(Locale.ROOT) + "血糖", false)) {
                    clearAllSelect()
                    sequenceChild.isSelected = true
                    return sequenceChild.tag as SugarTypes
                }
            }
        }
        return null
    }


    interface OnSelectChanged {
        fun onSelect(sugarType: SugarTypes)
    }
}
