/*
 * Shows the message of a failed conversation request as a toast.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

internal fun toastConversationError(message: String, errCode: Int, secondLevel: Boolean){
    toast(message)
}
