/*
 * Lists measurement periods inside a dialog. Tapping a row stores its name and its valueList as an
 * Int type on the activity. It then saves the activity's current sugerValue with 1 and the
 * dialog's timeStamp, a null one sent as empty, and dismisses the dialog.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import androidx.appcompat.app.AlertDialog
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 血糖测量时段选择列表
 *
 * */
class BloodsugarSugarTypeAdapter(
    val activity: BloodsugarManagementActivity,
    list: List<SugarTypes>?,
    private val timeStamp: String?,
    private val alertDialog: AlertDialog,
    layoutId: Int
) :
    CommonAdapter<SugarTypes>(activity, layoutId, list) {
    override fun convert(holder: ViewHolder, t: SugarTypes, position: Int) {
        holder.setText(R.id.tv_foodName, t.name)
        holder.itemView.setOnClickListener {
            activity.sugarName = t.name;
            activity.type = t.valueList.toInt()
            activity.saveOrUpdateMonitorData(
                activity.sugerValue,
                1,
                timeStamp ?: ""
            )
            alertDialog.dismiss()
        }
    }
}
