/*
 * Passes the callback true only when the account's hospital id matches the fetched xibeiId.
 */
package com.daltalix.fhrinstruments.main.mainpage

import android.util.Log
import com.daltalix.account.AccountHelper

class XibeiCheck(private val callback: (Boolean) -> Unit) {

    suspend operator fun invoke(xibeiId: String, code: Int, resInvalid: Boolean) {
        val hospitalId = AccountHelper.pregnancyInfo?.hospitalId
        Log.e("qqzzxx", "getIsXibei，hospitalId: $hospitalId  西北医院id: $xibeiId")
        // A null or blank account hospital id gives false, even when xibeiId is blank too.
        callback.invoke(!hospitalId.isNullOrBlank() && xibeiId == hospitalId)
    }
}
