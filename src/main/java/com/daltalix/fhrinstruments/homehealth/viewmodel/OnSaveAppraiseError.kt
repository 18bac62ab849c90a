/*
 * Reassignable suspend handler whose default ignores the value, code and flag it receives.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

var onSaveAppraiseError: suspend (value: Any?, code: Int, flag: Boolean) -> Unit = { value, code, flag ->

}
