/*
 * Passes the delete message straight to toast with no extra handling.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun delMonitorDataByMonitorIdToast(msg: String?) {
                            toast(msg)
                        }
