package com.daltalix.account.ui.perfectdata

import com.daltalix.account.http.HttpRepo

/**
 * 获取用户信息 - 获取用户详情
 */
suspend fun getUserInfoDetail() =
    HttpRepo.accountService.getUserDetail()
