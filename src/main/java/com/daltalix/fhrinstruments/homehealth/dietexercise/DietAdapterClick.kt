/*
 * Callbacks a diet list adapter uses to have its host edit an entry or delete one by monitor id.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise

import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList

interface DietAdapterClick {
    fun editDiet(definitionCommonList: DefinitionCommonList?, itemType: Int)
    fun deleteDiet(monitorId: String?)
}
