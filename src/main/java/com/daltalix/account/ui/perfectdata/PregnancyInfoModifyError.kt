/*
 * Reports a failed pregnancy info update by passing only its message to toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

fun onModifyPregnancyInfoError(msg: String, code: Int, flag: Boolean) = msg.toast()
