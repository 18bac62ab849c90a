/*
 * Shows the message of a failed sugar-record existence check as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun HomeHealthViewModel.existsSugarRecordError(message: String, code: Int, flag: Boolean) = toast(message)
