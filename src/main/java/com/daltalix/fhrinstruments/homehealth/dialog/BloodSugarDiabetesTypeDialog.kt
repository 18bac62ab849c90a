/*
 * Bottom dialog that lists the diabetes-type dictionary entries and marks the one whose value
 * equals selectedType. The entries come from BaseApplication by a fixed id and are shown through
 * DiabetesTypeAdapter. Item taps go to bloodSugarTypeClick and the close icon gets clickListener.
 * The back key closes both the dialog and its activity.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.daltalix.common.base.BaseActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R

/**
 * 血糖 -糖尿病类型 dialog
 */
class BloodSugarDiabetesTypeDialog(private val context: Context, private val selectedType: String) :
    BaseDialog(R.layout.bloodsugar_type_dialog, 0) {

    private var adapter: DiabetesTypeAdapter? = null

    override fun initData(view: View) {
        val rvList = view.findViewById<RecyclerView>(R.id.recycler_view)
        //获取当前编辑的字典数据
        var dictionaryByType = BaseApplication.getDictionaryForId("1422846879313563648")
        // If the lookup or its children is null, the adapter gets a null list and nothing is
        // marked.
        val children = dictionaryByType?.children
        //回显选中项
        if (children != null) {
            for (item in children) {
                // Every item is reassigned, so stale selections are cleared. More than one row
                // ends up selected only if rows share the same value.
                item.isSelected = item.value == selectedType
            }
        }
        adapter = DiabetesTypeAdapter(R.layout.item_blood_sugar_diabetes_type).apply {
            this.setNewInstance(children as MutableList<DictionaryChildren>?)
        }
        RvUtils.with(context)
            .adapter(adapter!!)
            .into(rvList)
        dialog?.window?.run {

            val layoutParams = attributes
            //设置窗体显示位置
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
            attributes = layoutParams


        }
        // The dialog stays open after a tap, and bloodSugarTypeClick is read at tap time.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val itemData = adapter.getItem(position)
            if (itemData is DictionaryChildren) {
                bloodSugarTypeClick?.itemClick(itemData)
            }
        }
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        // clickListener is read only here, so it must be set before initData runs. Set any later,
        // the icon gets no listener.
        clickListener?.let { ivClose.setOnClickListener(it) }
    }

    override fun dialogType() = 1

    var bloodSugarTypeClick: BloodSugarTypeClick? = null
    var clickListener: View.OnClickListener? = null

    /**
     * On back-key release, this dismisses the dialog and finishes the context if it is a
     * BaseActivity. It returns true to consume the event, while the key-down returns false.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            //退出Activity
            dialog.dismiss()
            if (context is BaseActivity) {
                (context as BaseActivity).finish()
            }
            return true
        }
        return false
    }

}
