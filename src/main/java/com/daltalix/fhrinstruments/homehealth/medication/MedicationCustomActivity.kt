/*
 * Lets the user define a custom medicine and returns it to the caller as a DefinitionCommonList
 * result. initData builds two parallel lists of unit names and unit values from one entry of the
 * application's dictionary, and shows the first unit as the default. Tapping the unit row opens
 * CustomMedicationDialog, whose chosen index updates both the stored unit value and its label.
 * Saving checks the name and quantity, packs them with the selected unit into the result Intent,
 * and finishes the activity.
 */
package com.daltalix.fhrinstruments.homehealth.medication

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityMedicationCustomBinding
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList
import com.daltalix.fhrinstruments.homehealth.dialog.CustomMedicationDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.ArrayList

/**
 * 自定义药品
 */
class MedicationCustomActivity :
    BaseVMActivity<ActivityMedicationCustomBinding, HomeHealthViewModel>(ActivityMedicationCustomBinding::inflate) {
    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java
    /**
     * listUnit and listValue are parallel. Index i of one matches index i of the other, since both
     * are filled in the same loop and read with the same dialog index.
     */
    var listUnit: MutableList<String> = ArrayList()
    var listValue: MutableList<Int> = ArrayList()
    /**
     * Holds the numeric value of the selected unit, not its display name. It is what gets saved.
     */
    var unit: Int = 0
    override fun initData() {

        setToptitleBack(getColorExt(R.color.white))
        setTopTitle(getString(com.daltalix.common.R.string.customMedication))
        // If dictionaryList is null, no units are loaded, unit stays 0 and the label keeps its
        // layout text.
        BaseApplication.dictionaryList?.let {
            for (i in it.indices) {
                // Only children of the dictionary entry with exactly this id supply units. Each
                // child's value string is parsed with toInt.
                if (it[i].id == "1382234128262500352") {
                    for (k in it[i].children.indices) {
                        listUnit.add(it[i].children[k].name)
                        listValue.add(it[i].children[k].value.toInt())
                    }
                }
            }
            // Before any dialog choice, the first unit found is the default for both the saved
            // value and the label.
            unit = listValue[0]
            binding.textUnit.text = listUnit[0]
        }

        // Both views route to onClick, which dispatches on the view id.
        binding.medicatCompany.setOnClickListener(this)
        binding.tvSaves.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.medicat_company -> {
                val dialog = CustomMedicationDialog(listUnit).apply {
                    // The callback receives an index into listUnit. For example, picking index 2
                    // sets unit to listValue[2] and the label to listUnit[2].
                    setOnclick {
                        unit = listValue[it]
                        binding.textUnit.text = listUnit[it]
                    }
                }
                dialog.show(supportFragmentManager, "customMedicationDialog")
            }

            R.id.tv_saves -> {

                val edMedicatName = binding.edMedicatName.text.toString().trim()
                val edMedicatNum = binding.edMedicatNum.text.toString().trim()
                if (edMedicatName.isBlank()) {
                    toast("请填写药品名称")
                    return
                }
                // The quantity must parse as a Double, so "2.5" passes while "abc" or an empty
                // field shows a toast and keeps the screen open.
                if (edMedicatNum.toDoubleOrNull() == null) {
                    toast("请填写药品数量")
                    return
                }

                val definitionCommonList = DefinitionCommonList().apply {
                    quantity = edMedicatNum.toDouble()
                    name = edMedicatName
                    id = "0"
                    // The qualified this@ is needed because a bare unit inside apply would resolve
                    // to the DefinitionCommonList's own property.
                    unit = this@MedicationCustomActivity.unit
                }
                val intent = Intent()
                intent.putExtra("definitionCommonList", definitionCommonList)
                // The caller reads the entry under the key "definitionCommonList" with result code
                // 3.
                setResult(3, intent)
                finish()

            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, code: Int = 0) {
            val intent = Intent(context, MedicationCustomActivity::class.java)
            if (context is FragmentActivity) {
                if (code != 0) {
                    context.startActivityForResult(intent, code)
                    return
                }
            }
            context?.startActivity(intent)
        }
    }
}
