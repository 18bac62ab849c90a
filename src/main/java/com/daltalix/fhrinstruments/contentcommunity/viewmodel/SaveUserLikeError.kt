/*
 * Shows the message as a toast unchanged, leaving errorCode and errorDetail unread.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun saveUserLikeError(it: String, errorCode: Int, errorDetail: Boolean){
    toast(it)
}
