package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.account.http.HttpRepo

/**
 * Description:获取宝宝信息
 */
suspend fun HomeHealthViewModel.getBabyListRequest(pregnantId: String) = HttpRepo.accountService.getBabyList(pregnantId)
