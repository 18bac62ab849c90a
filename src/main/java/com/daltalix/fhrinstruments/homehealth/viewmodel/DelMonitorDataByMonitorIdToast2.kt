/*
 * Makes the same pass-through to toast as the other delete message helpers.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

fun delMonitorDataByMonitorIdToast2(msg: String?) {
                            toast(msg)
                        }
