/*
 * Shows the medication reminder screen: a title, a right-side "add" action that opens
 * AddMedicationReminderActivity, and a vertical list of MedicationReminder rows. Each row displays
 * its reminder's time. initData first creates the backing lists, then builds the adapter over list
 * and attaches it to the RecyclerView with a LinearLayoutManager and spacing decoration.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMedicationReminderBinding
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminder
import com.daltalix.fhrinstruments.homehealth.bean.MedicationReminderList
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.ArrayList

//    用药提醒
class MedicationReminderActivity :
    BaseVMActivity<ActivityMedicationReminderBinding, HomeHealthViewModel>(ActivityMedicationReminderBinding::inflate) {
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    /**
     * The adapter keeps a reference to this list, so it must be assigned before commonAdapter2 is
     * constructed. Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var list: List<MedicationReminder>;

    lateinit var commonAdapter:CommonAdapter<MedicationReminderList>

    lateinit var commonAdapter2:CommonAdapter<MedicationReminder>
    lateinit var medicationReminderLists:List<MedicationReminderList>
    override fun initData() {
        setToptitleBack(getColorExt(R.color.white))
        setTopTitle(com.daltalix.common.R.string.medicationReminder)

        list =  ArrayList()


        medicationReminderLists = ArrayList()
        // The right title text acts as the add button and opens the reminder editor from this
        // activity.
        setRightText(R.string.add, getColorExt(com.daltalix.common.R.color.text_content)) {
            AddMedicationReminderActivity.start(this@MedicationReminderActivity)
        }

        commonAdapter2 = object :CommonAdapter<MedicationReminder>(this,R.layout.activity_medication_reminder_item,list){
            override fun convert(holder: ViewHolder, model: MedicationReminder, position: Int) {
                // Each row binds only the model's time to tvTime.
                holder.setText(R.id.tvTime,model.time)
                val  innerRecyclerView:RecyclerView = holder.convertView.findViewById(R.id.recyclerView)



                holder.itemView.setOnClickListener {


                }
            }

        }

        var linearLayoutManager=LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter=commonAdapter2
        // The spacing argument is 10dp, converted to pixels for the current screen density by
        // Tools.dp2px.
        binding.recyclerView.addItemDecoration(ItemDecorationPowerful(1, getColorExt(com.daltalix.common.R.color.color_00000000),
            Tools.dp2px(this, 10f)
        ))
    }


    companion object {

        @JvmStatic
        fun start(
            context: Context?

        ) {
            // No extras are added, so the screen always starts with empty lists.
            val intent = Intent(context, MedicationReminderActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
