/*
 * Describes one sport entry; measure defaults to false, and name and image can still be changed
 * after construction.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class SportInfo(
    val sportType:Int? = null,
    val sportTime:String? = null,
    val consumption:String? = null,
    val measure:Boolean? =false,
    val notifiTime:String? = null,
    var name:String? = null,
    var image:String? = null
) {

}
