/*
 * Shows a bottom-anchored dialog with a non-cyclic wheel of the strings in selectList, starting on
 * the entry equal to selectValue. Confirm passes the wheel's current index to listener and closes
 * the dialog, while cancel only closes it.
 */
package com.daltalix.account.ui.perfectdata.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.daltalix.account.R
import com.daltalix.account.databinding.DialogDaysNumPickBinding
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.DensityUtil

/**
 * 天数选择
 */
class SelectDaysDialog(
    val selectList: MutableList<String>,
    val selectValue: String? = "",
    val title: String = "天数",
    val listener: ((Int) -> Unit?)? = null
) : BaseDialog(R.layout.dialog_days_num_pick) {


    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Width is 88% of the screen width, truncated: a 1080px screen gives 950.4, so 950px.
        lp?.width = (DensityUtil.getScreenWidth(BaseApplication.getInstance()) / 100.0 * 88).toInt()
        lp?.y = dp2px(10f)
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        val viewBind = DialogDaysNumPickBinding.bind(view)
        viewBind.apply {
            tvTitle.text = title

            val selectPosition = selectList.indexOfFirst { it == selectValue }
            // A null or missing selectValue gives -1 from indexOfFirst, so the wheel starts on the
            // first item.
            val showNum = if (selectPosition < 0) 0 else selectPosition

            wheelParturition.isCyclic = false
            wheelParturition.setItemsVisibleCount(5)
            wheelParturition.currentItem = showNum

            wheelParturition.adapter = ArrayWheelAdapter(selectList)

            tvCancel.setOnClickListener { dismiss() }

            tvConfirm.setOnClickListener {
                // Passes an index, not the string, so the caller must look it up in selectList.
                listener?.invoke(wheelParturition.currentItem)
                dismiss()
            }
        }
    }
}
