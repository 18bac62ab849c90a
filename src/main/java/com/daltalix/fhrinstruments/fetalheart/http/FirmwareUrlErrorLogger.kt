/*
 * Error callback that passes only the message to LogCommon.e, under the fixed first argument
 * "mConnectCallback1".
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.utils.log.LogCommon

val firmwareUrlErrorLogger: suspend (String, Int, Boolean) -> Unit = { msg, _, _ ->
    LogCommon.e("mConnectCallback1", msg)
}
