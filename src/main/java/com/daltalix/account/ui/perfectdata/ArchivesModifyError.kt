/*
 * Reports a failed archives update by passing only its message to toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

fun onModifyArchivesError(msg: String, code: Int, flag: Boolean) = msg.toast()
