/*
 * Shows the given message as a toast; errorCode and errorDetail are not read.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun saveOrUpdateFollowError(it: String, errorCode: Int, errorDetail: Boolean){
    toast(it)
}
