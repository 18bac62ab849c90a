/*
 * Reports a failed user data update by passing only its message to toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

fun onModifyUserDataError(msg: String, code: Int, flag: Boolean) = msg.toast()
