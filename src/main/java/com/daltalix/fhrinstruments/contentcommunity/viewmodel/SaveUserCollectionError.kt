/*
 * Passes the message straight to toast; errorCode and errorDetail are not read.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun saveUserCollectionError(it: String, errorCode: Int, errorDetail: Boolean){
    toast(it)
}
