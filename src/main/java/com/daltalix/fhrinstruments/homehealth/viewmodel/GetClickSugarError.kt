/*
 * Shows the message of a failed diet-suggestion lookup by code as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun HomeHealthViewModel.getClickSugarError(message: String, code: Int, flag: Boolean) = toast(message)
