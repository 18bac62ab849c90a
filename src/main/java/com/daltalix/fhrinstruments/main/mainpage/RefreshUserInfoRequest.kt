/*
 * Fetches main user info for the pregnancy record's hospital id, or an empty id.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.net.HttpRepo

internal val refreshUserInfoAPI = suspend {
	HttpRepo.homeHealthService.getMainUserInfo(AccountHelper.pregnancyInfo?.hospitalId ?: "")
}
