/*
 * Toasts the message only when it is non-null; errorCode and errorDetail go unused.
 */
package com.daltalix.fhrinstruments.contentcommunity.viewmodel

import com.daltalix.common.utils.toast

fun saveMarketPointDetailError(it: String?, errorCode: Int, errorDetail: Boolean){
    it?.let {
        toast(it)
    }

}
