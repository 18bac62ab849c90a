/*
 * Writes a firmware lookup error message to the error log under a fixed tag.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.log.LogCommon

internal fun checkFirmwareUrlByParamError(it: String) {
    LogCommon.e("mConnectCallback1", it)
}
