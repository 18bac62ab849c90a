/*
 * A RecyclerView adapter that lists SugarTypes names inside an AlertDialog. Tapping a row copies
 * that type's name and numeric value into the owning BloodSugarManagementFragment. It then calls
 * the fragment's save with the fragment's current sugarValue and the timestamp given to the
 * adapter, and closes the dialog.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class SugarTypeAdapter(
    list: MutableList<SugarTypes>,
    private var fragment: BloodSugarManagementFragment,
    private var timeStamp:String?,
    private var alertDialog: AlertDialog,
    context: Context,
    layoutId: Int
) :
    CommonAdapter<SugarTypes>(context, layoutId, list) {
    override fun convert(holder: ViewHolder, model: SugarTypes, position: Int) {
        holder.setText(R.id.tv_foodName, model.name)
        holder.itemView.setOnClickListener {
            // Both fragment fields are set before saveOrUpdateMonitorData runs, so the values are
            // already in place when it executes.
            fragment.sugarName = model.name
            fragment.type = model.valueList.toInt()
            // A null timeStamp is passed as an empty string, and sugarValue is converted to Double
            // at the moment of the tap.
            fragment.saveOrUpdateMonitorData(fragment.sugarValue.toDouble(), 1,timeStamp?:"")
            alertDialog.dismiss()
        }
    }


}
