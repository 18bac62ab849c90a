/*
 * Sends a bind-user request to the productive health service.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.base.BaseApplication
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.home.bean.AddUserBybindUerRequest

/**
 * The request body is built only from getHospatilId on the application instance, so no user data
 * is passed.
 */
internal suspend fun addUserBybindUser() = HttpRepoPostPartum.productiveHealthService.addUserBybindUser(AddUserBybindUerRequest(BaseApplication.getInstance().getHospatilId()));
