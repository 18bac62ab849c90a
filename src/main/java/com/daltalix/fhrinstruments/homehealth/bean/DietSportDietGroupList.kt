/*
 * Groups definition records under an optional record time, kept as a number and as text.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class DietSportDietGroupList(
    val list:List<DefinitionCommonList>? = null,
    val recordTime:Long? = null,
    val recordTimeStr:String? = null,
)
