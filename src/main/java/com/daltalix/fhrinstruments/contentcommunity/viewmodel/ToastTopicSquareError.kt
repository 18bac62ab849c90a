/*
 * Shows the message of a failed topic-square request as a toast.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun toastTopicSquareError(message: String, errCode: Int, secondLevel: Boolean){
    toast(message)
}
