/*
 * Displays the non-null message through toast; errorCode and errorDetail are not read.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun selectContentByCategoryIdError(it: String, errorCode: Int, errorDetail: Boolean){
    toast(it)
}
