/*
 * Shows the given message, which may be null, through the shared toast helper.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun delMonitorDataByMonitorIdMoveToast(msg: String?) {
                                toast(msg)
                            }
