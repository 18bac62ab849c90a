/*
 * Renders a collapsible card of labeled key-value lines from AiHealthArchiveCardData, with a
 * header that shows or hides a content container and rotates an arrow. bind fills every line and
 * applies the caller's expanded flag without animation. A header tap flips the shared
 * currentExpanded flag, animates the arrow, and then reports the new state through the expand
 * listener. reset puts the card back into a collapsed, dash-filled state, ready for reuse. Each
 * line is a spannable string with a bold 13dip key and a bold 12dip grey value.
 */
package com.daltalix.ai.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.daltalix.ai.databinding.ViewAiHealthArchiveCardBinding
import com.daltalix.common.R

class AiHealthArchiveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * bind, reset and setExpanded all write this flag, and the header click reads it to work out
     * the next state.
     */
    private var currentExpanded: Boolean = false
    private var onDetailClick: (() -> Unit)? = null
    private var onExpandChanged: ((Boolean) -> Unit)? = null

    private val binding: ViewAiHealthArchiveCardBinding =
        ViewAiHealthArchiveCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnExpandChangedListener(listener: ((Boolean) -> Unit)?) {
        onExpandChanged = listener
    }

    fun setOnDetailClickListener(listener: (() -> Unit)?) {
        onDetailClick = listener
    }

    init {
        // The state is flipped before the listener runs, so the listener gets the new value: a
        // collapsed card (false) becomes true and the callback receives true.
        binding.llHeader.setOnClickListener {
            setExpanded(!currentExpanded, animate = true)
            onExpandChanged?.invoke(currentExpanded)
        }
        binding.btnArchiveDetail.setOnClickListener { onDetailClick?.invoke() }
    }

    /**
     * The caller owns the expanded state and passes it in on each bind, so expansion survives
     * rebinding. No listener is notified here.
     */
    fun bind(data: AiHealthArchiveCardData, expanded: Boolean) {
        currentExpanded = expanded
        binding.tvStatusValue.text = buildNormalKeyValueText("孕育状态：", data.pregnancyStatusText.orDash())
        // When absent, the week line is hidden entirely rather than showing a dash, unlike the
        // other fields.
        if (data.pregnancyWeekText.isNullOrBlank()) {
            binding.tvWeekValue.visibility = GONE
        } else {
            binding.tvWeekValue.visibility = VISIBLE
            binding.tvWeekValue.text = buildNormalKeyValueText("孕周：", data.pregnancyWeekText ?: "")
        }
        binding.tvHeightValue.text = buildNormalKeyValueText("身高：", data.heightText.withUnit("cm"))
        binding.tvWeightValue.text = buildNormalKeyValueText("体重：", data.weightText.withUnit("kg"))
        binding.tvPastHistory.text = buildPastHistoryText(data.pastHistory)
        // This runs without animation, so a rebound card snaps to its state instead of spinning
        // the arrow.
        applyExpandedState(expanded, animate = false)
    }

    /**
     * Unlike bind, this sets the collapsed visuals directly instead of going through
     * applyExpandedState. The arrow's 90f must therefore match renderArrow's collapsed target.
     */
    fun reset() {
        currentExpanded = false
        binding.tvStatusValue.text = buildNormalKeyValueText("孕育状态：", "--")
        binding.tvWeekValue.text = buildNormalKeyValueText("孕周：", "--")
        binding.tvHeightValue.text = buildNormalKeyValueText("身高：", "--")
        binding.tvWeightValue.text = buildNormalKeyValueText("体重：", "--")
        binding.tvPastHistory.text = buildPastHistoryText(null)
        binding.tvWeekValue.visibility = GONE
        binding.llContentContainer.visibility = GONE
        binding.ivArrow.rotation = 90f
    }

    private fun setExpanded(expanded: Boolean, animate: Boolean) {
        currentExpanded = expanded
        applyExpandedState(expanded, animate)
    }

    private fun applyExpandedState(expanded: Boolean, animate: Boolean) {
        binding.llContentContainer.visibility = if (expanded) VISIBLE else GONE
        renderArrow(expanded, animate)
    }

    private fun renderArrow(expanded: Boolean, animate: Boolean) {
        // Collapsed points at 90 degrees and expanded at -90, so each toggle turns the arrow 180
        // degrees.
        val target = if (expanded) -90f else 90f
        if (!animate) {
            binding.ivArrow.rotation = target
            return
        }
        // Cancelling first stops a rotation still running from a quick double tap from fighting
        // the new one. The new animation starts from whatever angle the arrow has reached.
        binding.ivArrow.animate().cancel()
        binding.ivArrow.animate()
            .rotation(target)
            .setDuration(180)
            .start()
    }

    private fun buildNormalKeyValueText(key: String, value: String): CharSequence {
        val builder = SpannableStringBuilder()
        val keySpan = SpannableString(key).apply {
            // The spans cover 0..length with EXCLUSIVE_EXCLUSIVE, so they style exactly the key
            // text. The true flag makes the size in AbsoluteSizeSpan count in dip.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(13, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val valueSpan = SpannableString(value).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(12, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(keySpan)
        builder.append(valueSpan)
        return builder
    }

    private fun buildPastHistoryText(content: String?): CharSequence {
        // A null or blank history shows a fixed placeholder instead of the dash used by the other
        // fields. Its value colour is color_666666 rather than the color_999999 of the other
        // values.
        val finalValue = if (content.isNullOrBlank()) "待完善" else content
        val builder = SpannableStringBuilder()
        val keySpan = SpannableString("既往病史：").apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(13, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val valueSpan = SpannableString(finalValue).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_666666)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(12, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(keySpan)
        builder.append(valueSpan)
        return builder
    }

    /**
     * Whitespace-only strings count as missing, so "  " is shown as "--".
     */
    private fun String?.orDash(): String = if (isNullOrBlank()) "--" else this

    // Appends the unit unless the text already contains it (case-insensitive).
    private fun String?.withUnit(unit: String): String {
        // For example, "170" with "cm" gives "170cm", "170 CM" comes back unchanged, and null or
        // blank gives "--". The check matches the unit anywhere in the text, not only at the end.
        if (isNullOrBlank()) return "--"
        if (contains(unit, ignoreCase = true)) return this
        return "$this$unit"
    }

}
