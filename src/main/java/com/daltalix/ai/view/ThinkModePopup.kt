/*
 * Lets the user pick a ThinkMode from a popup placed just above an anchor view. showAbove stores
 * the given mode, builds the window if none exists and rebinds the three option rows, so the
 * current mode is highlighted and clicks reach the latest callback. It then either hides the popup
 * or measures and shows it. The singleton keeps the window, the open flag and the selected mode
 * across calls, and the open or closed choice follows isPopupVisible rather than the window's own
 * showing state. Picking a row stores that mode, reports it and closes the popup.
 */
package com.daltalix.ai.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.daltalix.common.R
import com.daltalix.common.utils.log.TimLog

/**
 * Singleton that holds one PopupWindow, built with the context of the show that opens it and
 * released when it is dismissed. showAbove toggles it open and closed.
 */
object ThinkModePopup {

    /**
     * Set to null by the dismiss listener, so the next showAbove inflates a fresh window with that
     * call's context.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Set true only after showAtLocation. It is set false by a row click, by dismiss() and by the
     * hiding branch of showAbove.
     */
    private var isPopupVisible = false
    /**
     * Starts as SMART and is overwritten by every showAbove and every row click.
     */
    private var currentMode: ThinkMode = ThinkMode.SMART

    /**
     * Order must match the smart, deep and quick rows in bindItems, because rows are paired with
     * items by index.
     */
    private val items = listOf(
        ThinkModeItem(
            ThinkMode.SMART,
            "智能思考",
            "智能判断是否使用深度思考",
            R.mipmap.ic_ai_think_mode_smart_normal
        ),
        ThinkModeItem(
            ThinkMode.DEEP,
            "深度思考",
            "通过深度思考提供更精准回答",
            R.mipmap.ic_ai_think_mode_deep_normal
        ),
        ThinkModeItem(
            ThinkMode.FAST,
            "极速模式",
            "直接输出回答，速度更快",
            R.mipmap.ic_ai_think_mode_quick_normal
        )
    )

    private fun createPopupWindow(context: Context): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.daltalix.ai.R.layout.layout_popup_think_mode, null)
        // Not focusable, with the size taken from the content's wrap-content measurement.
        val window = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        // Touches outside the popup dismiss it, and the background set below is part of that.
        window.isOutsideTouchable = true
        window.elevation = 16f
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setOnDismissListener {
            TimLog.i("popup window is dismissed")
            popupWindow = null
        }
        return window
    }

    private fun updateSelectedState(
        isSelected: Boolean,
        icon: ImageView,
        title: TextView,
        desc: TextView
    ) {
        // The selected row uses the accent colour for both the icon tint and the title, and the
        // others use the unselected colour.
        val colorRes =
            if (isSelected) R.color.color_FD566F else com.daltalix.ai.R.color.think_unselected
        icon.setColorFilter(ContextCompat.getColor(icon.context, colorRes))
        title.setTextColor(ContextCompat.getColor(title.context, colorRes))
    }

    private fun bindItems(
        root: View,
        onSelected: (ThinkMode) -> Unit
    ) {
        val groups = listOf(
            root.findViewById<ViewGroup>(com.daltalix.ai.R.id.smart),
            root.findViewById<ViewGroup>(com.daltalix.ai.R.id.deep),
            root.findViewById<ViewGroup>(com.daltalix.ai.R.id.quick)
        )
        // Example: index 1 pairs the deep row with the DEEP item.
        groups.forEachIndexed { index, group ->
            val item = items[index]
            val icon = group.findViewById<ImageView>(com.daltalix.ai.R.id.icon)
            val title = group.findViewById<TextView>(com.daltalix.ai.R.id.title)
            val desc = group.findViewById<TextView>(com.daltalix.ai.R.id.desc)

            icon.setImageResource(item.iconRes)
            title.text = item.title
            desc.text = item.desc

            val selected = item.mode == currentMode
            updateSelectedState(selected, icon, title, desc)

            // The listener is replaced on every bind, so a click reports to the callback from the
            // most recent showAbove.
            group.setOnClickListener {
                currentMode = item.mode
                onSelected(item.mode)
                popupWindow?.dismiss()
                isPopupVisible = false
            }
        }
    }

    fun showAbove(
        context: Context,
        anchor: View,
        newMode: ThinkMode,
        onModeChanged: (ThinkMode) -> Unit
    ) {
        // Stored before bindItems so the highlighted row matches the caller's mode.
        currentMode = newMode
        if (popupWindow == null) {
            popupWindow = createPopupWindow(context)
        }
        val window = popupWindow!!
        val contentView = window.contentView
        // Rebinding runs in both branches, including when the call only closes the popup.
        bindItems(contentView, onModeChanged)

        // A second call while the flag is set closes the popup, so the same button can open and
        // close it.
        if (isPopupVisible) {
            TimLog.i("popup window is show")
            popupWindow?.dismiss()
            isPopupVisible = false
        } else {
            TimLog.i("popup window is not show")
            popupWindow?.contentView?.apply {
                // Measured unconstrained to learn the content height before the window is shown.
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val height = measuredHeight
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                // Shifts the popup 8dp left of the anchor, which is -24px at density 3.
                val offsetX = (-8 * anchor.resources.displayMetrics.density).toInt()
                // The y offset puts the popup's bottom edge on the anchor's top. Example: anchor
                // at y 1800 and height 600 give y 1200.
                popupWindow?.showAtLocation(
                    anchor,
                    0,
                    x + offsetX,
                    y - height
                )
                isPopupVisible = true
            }
        }
    }

    /**
     * Closes the popup and clears the flag, so the next showAbove opens it again.
     */
    fun dismiss() {
        popupWindow?.dismiss()
        isPopupVisible = false
    }
}
