/*
 * Reassignable suspend handler whose default discards the message, code and flag passed in.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

var onWeightHomePageDataError: suspend (msg: String, code: Int, flag: Boolean) -> Unit = { msg, code, flag ->

}
