/*
 * Same request as refreshUserInfoAPI: main user info for the current hospital id, empty if absent.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 首页
 */
internal val userInfoAPI = suspend {
	HttpRepo.homeHealthService.getMainUserInfo(AccountHelper.pregnancyInfo?.hospitalId ?: "")
}
