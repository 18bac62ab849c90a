/*
 * Shows a screen with a title, a back control and a vertical list of strings. initData sets the
 * title and back colour, fills stringName, binds each entry to a row through an anonymous
 * CommonAdapter, then attaches that adapter and an item decoration to the binding's RecyclerView.
 * The companion start function launches the screen from any non-null context.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityAddmedicationReminderBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class AddMedicationReminderActivity :
    BaseVMActivity<ActivityAddmedicationReminderBinding, HomeHealthViewModel>(
        ActivityAddmedicationReminderBinding::inflate
    ) {

    /**
     * Both lateinit properties are assigned only in initData, so reading them before it runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var commonAdapter: CommonAdapter<String>
    lateinit var stringName: MutableList<String>

    /**
     * Gives the base class the view model type to use with this screen's binding.
     */
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.addmedicationReminder)
        setToptitleBack(getColorExt(R.color.white))
        // Placeholder list entries
        stringName = ArrayList()
        stringName.add("dsdds")
        stringName.add("dsdds")
        stringName.add("dsdds")
        stringName.add("dsdds")
        stringName.add("dsdds")
        stringName.add("dsdds")
        stringName.add("dsdds")


        // The adapter is built over the stringName list itself, so the rows follow its seven
        // entries.
        commonAdapter =
            object : CommonAdapter<String>(
                this@AddMedicationReminderActivity,
                R.layout.addmedication_reminder_item, stringName
            ) {
                // Runs once for each bound row and writes that row's string into tvName.
                override fun convert(holder: ViewHolder, model: String, position: Int) {
                    holder.setText(R.id.tvName, model)
                    holder.itemView.setOnClickListener {

                    }
                }

            }

        // LinearLayoutManager defaults to vertical orientation, so rows stack top to bottom.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = commonAdapter
        binding.recyclerView.addItemDecoration(
            ItemDecorationPowerful(
                1,
                getColorExt(com.daltalix.common.R.color.color_00000000),
                Tools.dp2px(this, 10f)
            )
        )

    }


    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // Because of the safe call, a null context starts nothing and throws nothing.
            context?.startActivity(
                Intent(
                    context,
                    AddMedicationReminderActivity::class.java
                )
            )
        }
    }
}
