/*
 * Reports a failed user record fetch by passing only its message to toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

fun onUserRecordInfoError(msg: String, code: Int, flag: Boolean) = msg.toast()
