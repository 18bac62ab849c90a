/*
 * Shows the message of a failed baby-list fetch as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun HomeHealthViewModel.getBabyListError(message: String, code: Int, flag: Boolean) = toast(message)
