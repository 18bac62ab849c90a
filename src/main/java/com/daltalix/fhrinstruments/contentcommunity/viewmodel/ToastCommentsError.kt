/*
 * Shows the message of a failed comments request as a toast.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun toastCommentsError(message: String, errCode: Int, secondLevel: Boolean){
    toast(message)
}
