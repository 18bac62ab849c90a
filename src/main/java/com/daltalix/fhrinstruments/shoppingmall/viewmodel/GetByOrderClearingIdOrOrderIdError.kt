/*
 * Error callback for the order settlement lookup that writes the message to LogCommon at error
 * level under a fixed tag instead of toasting it.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

internal class GetByOrderClearingIdOrOrderIdError
constructor() : suspend (String, Int, Boolean) -> Unit {
    override suspend operator fun invoke(msg: String, code: Int, isNetError: Boolean) {
        LogCommon.e("getHospitalInfo", "getHospitalInfo: $msg")
    }
}
