package com.daltalix.fhrinstruments.homehealth.dialog

import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

/**
 * Single-method callback of AddDietDialog that receives the saved DefinitionCommonList, or null
 * when the dialog had none.
 */
fun interface OnclickSave {
    fun setOnclick(list:DefinitionCommonList?)
}
