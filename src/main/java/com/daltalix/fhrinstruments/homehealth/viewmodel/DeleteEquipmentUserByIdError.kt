/*
 * Shows the message of a failed equipment-user deletion as a toast.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun HomeHealthViewModel.deleteEquipmentUserByIdError(message: String, code: Int, flag: Boolean) = toast(message)
