/*
 * Carries a report id and its new phone interpret status.
 */
package com.daltalix.im.bean

data class UpdatePhoneInterpretStatusRequest(val 	phoneInterpretStatus:Int,val 	reportId:String)
