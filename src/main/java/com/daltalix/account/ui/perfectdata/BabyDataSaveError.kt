/*
 * Reports a failed baby data save by passing only its message to toast.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

fun onSaveBabyDataError(msg: String, code: Int, flag: Boolean) = msg.toast()
