/*
 * Shows a bottom popup with a non-cyclic wheel of strings and returns the chosen one to a listener
 * set by the caller. The constructor inflates the layout and wires every view, so
 * setReplacePackageDetailLists can be called any time after construction. setSelectReferrers must
 * run before submit is tapped. commodityId holds the current pick: it starts at the first item and
 * changes on each wheel selection.
 */
package com.daltalix.fhrinstruments.shoppingmall.activity

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.daltalix.fhrinstruments.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class RefundInformationDialog(context: Context): BasePopupWindow(context) {
    /**
     * 1、声明控件对象
     */
    lateinit var tvCannel: TextView
    lateinit var submit: TextView
    lateinit var wheelview: WheelView


    /**
     * 默认选中状态为空
     */
    var nameList: List<String>? = null
    var packageType: Int = 0
    /**
     * Passed as the second listener argument; this class never assigns it, so it keeps its initial
     * value.
     */
    var id: String = ""
    var commodityId: String = ""
    var hospitalId: String = ""
    var orderId: String = ""

    /**
     * 获取接口传递列表数据
     */
    fun setReplacePackageDetailLists(lists: List<String>?) {
        nameList = lists
        wheelview.setAdapter(ArrayWheelAdapter(nameList))
        // Preselects the first entry, so pressing submit without scrolling returns it; for
        // ["A","B"] commodityId becomes "A".
        commodityId= nameList?.getOrNull(0).toString()
    }

    /**
     * 声明接口
     */
    interface SelectReferrer {
        fun referrerCheck(name: String, userId: String)
    }


    /**
     * 实例化接口，返回选中类型
     */
    lateinit var selectReferrer: SelectReferrer

    fun setSelectReferrers(selectReferrer: SelectReferrer) {
        this.selectReferrer = selectReferrer
    }

    /**
     * Runs at construction, so every lateinit view exists before the setters are used.
     */
    init {
        setContentView(onCreateContentView())
    }

    /**
     * 创建弹窗布局
     */
    private fun onCreateContentView(): View {
        val inflate = createPopupById(R.layout.dialog_order_replase)
        tvCannel = inflate.findViewById(R.id.tvCannel)
        submit = inflate.findViewById(R.id.submit)
        wheelview = inflate.findViewById(R.id.wheelview)

        wheelview.setCyclic(false)
        wheelview.setTextSize(16f)
        wheelview.setLineSpacingMultiplier(3.0f)
        // Shows five rows with wide spacing, and the wheel does not wrap at either end.
        wheelview.setItemsVisibleCount(5)

        submit.setOnClickListener {
            // The first argument is the selected string, not an id; the popup closes after the
            // listener runs.
            selectReferrer.referrerCheck(commodityId,id)
            dismiss()
        }

        tvCannel.setOnClickListener {
            dismiss()
        }

        // index is the wheel position; picking index 1 of ["A","B"] sets commodityId to "B".
        wheelview.setOnItemSelectedListener { index ->
            commodityId= nameList?.get(index).toString()
        }
        return inflate
    }

    /**
     * 实现从底部弹出
     */
    override fun onCreateShowAnimation(): Animation? {
        // The slide from the bottom edge matches the BOTTOM gravity that the caller sets.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    /**
     * 向底部收起
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }
}
