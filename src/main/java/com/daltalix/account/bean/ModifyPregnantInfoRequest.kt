/*
 * Carries an id, emergency contact details, optional pregnancy and delivery counts, a display flag
 * and an optional RiskDTO list, and implements Serializable.
 */
package com.daltalix.account.bean

import java.io.Serializable

data class ModifyPregnantInfoRequest constructor(
    val id:String, var emergencyContact:String, var contactMobile:String, var relationship:Int, var pregnancyNumber:Int? = null,
    var deliveriesNumber:Int? = null, var pretermNum:Int? = null, var eutociaNum:Int? = null, var cesareanSectionNum:Int? = null,
    val display:Int? = null,val list:List<RiskDTO>? = null) : Serializable
