/*
 * Builds a time picker dialog from a custom layout. Each constructor installs a layout callback
 * that puts the title in a label and wires a confirm button, a close icon and an empty background
 * handler. Confirm calls returnData on the built picker and then dismisses it, while close only
 * dismisses. The handlers reach the picker through the timePickerView field, which only build
 * sets, so build must run before any tap can act. build also gives the dialog container an 80
 * pixel bottom margin.
 */
package com.daltalix.common.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.daltalix.common.R

/**
 * 描述：自定义时间选择
 */
class TimePickerBuilderUtils : TimePickerBuilder {
    /**
     * Read inside the layout callback rather than when setLayoutRes is called, which is why each
     * constructor can assign it after registering the callback.
     */
    val title: String
    /**
     * Stays null until build runs, and until then the confirm and close taps do nothing.
     */
    var timePickerView: TimePickerView? = null

    constructor(
        context: Context, listener: OnTimeSelectListener
    ) : super(context, listener) {
        setLayoutRes(
            R.layout.pickerview_custom_time
        ) { v: View? ->
            val tvFinish =
                v?.findViewById<TextView>(R.id.tvFinish)
            val imaClose =
                v?.findViewById<ImageView>(R.id.imaClose)
            // This view gets an empty click listener below, which makes it clickable, so taps on
            // it are consumed there.
            val constraintLayout =
                v?.findViewById<ConstraintLayout>(R.id.constraintLayout)

            val tvName = v?.findViewById<TextView>(R.id.tvName)
            tvName?.text = this.title
            //确定
            tvFinish?.setOnClickListener { v1: View? ->
                timePickerView?.returnData()
                timePickerView?.dismiss()
            }
            //关闭
            imaClose?.setOnClickListener { v1: View? ->
                timePickerView?.dismiss()
            }
            //背景
            constraintLayout?.setOnClickListener { v1: View? -> }
        }
        // Default heading used when no title is passed in.
        this.title = "选择时间"
    }

    constructor(
        context: Context,
        title: String,
        listener: OnTimeSelectListener
    ) : super(context, listener) {
        setLayoutRes(
            R.layout.pickerview_custom_time
        ) { v: View? ->
            val tvFinish =
                v?.findViewById<TextView>(R.id.tvFinish)
            val imaClose =
                v?.findViewById<ImageView>(R.id.imaClose)
            val constraintLayout =
                v?.findViewById<ConstraintLayout>(R.id.constraintLayout)

            val tvName = v?.findViewById<TextView>(R.id.tvName)
            tvName?.text = this.title
            //确定
            tvFinish?.setOnClickListener { v1: View? ->
                timePickerView?.returnData()
                timePickerView?.dismiss()
            }
            //关闭
            imaClose?.setOnClickListener { v1: View? -> timePickerView?.dismiss() }
            //背景
            constraintLayout?.setOnClickListener { v1: View? -> }
        }
        this.title = title
    }

    override fun build(): TimePickerView? {
        // Keeps the built view so the click handlers installed by the layout callback can act on
        // it.
        timePickerView = super.build()

        val dialogRootParams = timePickerView?.getDialogContainerLayout()?.getLayoutParams()
        // The bottom margin is set only when the container uses FrameLayout params.
        var dialogRootParams_ = if (dialogRootParams is FrameLayout.LayoutParams) {
            dialogRootParams
        } else {
            null
        }
        dialogRootParams_?.bottomMargin = 80
        timePickerView?.getDialogContainerLayout()?.setLayoutParams(dialogRootParams_)
        return timePickerView
    }
}
