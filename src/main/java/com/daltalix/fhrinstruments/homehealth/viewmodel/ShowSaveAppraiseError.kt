/*
 * Reassignable suspend handler whose default only toasts the given message; code and flag go
 * unused.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

var showSaveAppraiseError: suspend (msg: String, code: Int, flag: Boolean) -> Unit = { msg, code, flag ->
    toast(msg)
}
