/*
 * Fetches the member home page for the current pregnancy record, sending empty strings when none
 * is loaded; code and msg must be non-null and go to the shared response handler before data is
 * returned.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.common.bean.MemberHomePage
import com.daltalix.common.newNet.responseCodeExceptionHandler
import com.daltalix.fhrinstruments.net.HttpRepo
import kotlinx.coroutines.CoroutineScope

val doctorVipMyDataAPI: suspend (CoroutineScope) -> MemberHomePage? = { scope ->
	val apiResult = HttpRepo.homeHealthService.getMemberHomePage(AccountHelper.pregnancyInfo?.hospitalId
		?: "",
		AccountHelper.pregnancyInfo?.id ?: "")
	responseCodeExceptionHandler(apiResult.code!!, apiResult.msg!!)
	apiResult.data
}
