/*
 * Suspending pass-through to productiveHealthService.isExistChanKangData that returns whatever
 * that call returns.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun checkExistChanKangData() =
    HttpRepoPostPartum.productiveHealthService.isExistChanKangData()
