package com.daltalix.fhrinstruments.homehealth.dialog

import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

/**
 * Single-method callback that receives a DefinitionCommonList from whoever invokes it.
 */
interface OnclickSave {
    fun setOnclick(list:DefinitionCommonList)
}
