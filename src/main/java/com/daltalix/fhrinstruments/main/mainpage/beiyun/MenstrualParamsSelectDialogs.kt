/*
 * Shows a bottom-anchored, screen-wide dialog with a five-column grid of dictionary entries. It
 * picks the list by type, preselects the entry whose name equals selectText, and reports the
 * chosen entry through callback. Tapping an item only moves the adapter's selectPosition and
 * redraws the grid. Nothing is reported until the confirm button is pressed, and cancel dismisses
 * without calling callback.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.DialogMenstrualParamsSelectBinding

class MenstrualParamsSelectDialogs(
    val type: Int,
    val title: String,
    val selectText: String,
    val callback: (DictionaryChildren?) -> Unit
) : BaseDialog(R.layout.dialog_menstrual_params_select) {

    /**
     * Each list loads lazily on first access, so initData fetches only the list that matches type.
     */
    val modelPainLevel: List<DictionaryChildren>? by lazy {//疼痛级别
        getDictionaryChildrenByID("1960539585856507905")
    }
    val modelColor: List<DictionaryChildren>? by lazy {//颜色
        getDictionaryChildrenByID("1960536721805381633")
    }
    val modelFlow: List<DictionaryChildren>? by lazy {//经量
        getDictionaryChildrenByID("1960536334562070530")
    }

    val mAdapter: MenstrualParamsSelectAdapter by lazy {
        MenstrualParamsSelectAdapter(type)
    }

    override fun setLayoutParams(lp: WindowManager.LayoutParams?) {
        super.setLayoutParams(lp)
        // Replaces the width the base class set, so the sheet spans the full screen.
        lp?.width = DensityUtil.getScreenWidth(BaseApplication.instance)
    }

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)

        val binding = DialogMenstrualParamsSelectBinding.bind(view)
        RvUtils.with(context).adapter(mAdapter).gridLayout(5)
            .into(binding.recycleView)
        binding.tvTitle.text = title
        binding.btnCancle.setOnClickListener {
            dismiss()
        }
        // Dismisses first, then passes the adapter item at selectPosition. With no selection the
        // position is -1, and callback gets whatever getItemOrNull returns for it, which can be
        // null.
        binding.btnOk.setOnClickListener {
            dismiss()
            val selectPosition = mAdapter.selectPosition
            val body = mAdapter.getItemOrNull(selectPosition)
            callback(body)
        }

        // A type other than 1, 2 or 3 leaves the adapter with no data and selectPosition
        // unchanged.
        when(type){
            3 -> {//疼痛级别
                // Keeps only the first match: with names A, B, B and selectText B, the index is 1.
                // No match leaves -1, so nothing is highlighted.
                var index = -1
                modelPainLevel?.forEachIndexed { i, children ->
                    if (index == -1 && children.name == selectText) {
                        index = i
                    }
                }
                // Set before setNewInstance so the first bind already shows the preselected entry.
                mAdapter.selectPosition = index
                mAdapter.setNewInstance(modelPainLevel?.toMutableList())
            }
            2 -> {//颜色
                var index = -1
                modelColor?.forEachIndexed { i, children ->
                    if (index == -1 && children.name == selectText) {
                        index = i
                    }
                }
                mAdapter.selectPosition = index
                mAdapter.setNewInstance(modelColor?.toMutableList())
            }
            1 -> {//经量
                var index = -1
                modelFlow?.forEachIndexed { i, children ->
                    if (index == -1 && children.name == selectText) {
                        index = i
                    }
                }
                mAdapter.selectPosition = index
                mAdapter.setNewInstance(modelFlow?.toMutableList())
            }
        }

        // notifyDataSetChanged redraws every cell, which also clears the previously highlighted
        // one.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectPosition = position
            mAdapter.notifyDataSetChanged()
        }
    }
}
